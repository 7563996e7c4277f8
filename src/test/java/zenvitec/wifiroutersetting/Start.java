/*
 * Launches the app's launcher activity inside Robolectric and prints its visible view tree.
 * launch() finds the activity through the package manager and drives it to a resumed, visible
 * state. start() prints the activity class, then hands the window's decor view to print(), which
 * walks it depth-first in child order.
 */
package zenvitec.wifiroutersetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would and prints what its screen shows: README's
 * start command runs it, the plain test run leaves it out. The tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Resolves the manifest's MAIN/LAUNCHER activity, sets it up and makes it visible. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity gives null when no activity in the package matches MAIN/LAUNCHER, and
        // this chain then throws NullPointerException.
        String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // Setting the class name on the launcher intent means the activity's getIntent() returns
        // that intent.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                intent.setClassName(context, name)).setup().visible().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println(activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, because the recursion
        // below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // For example, a TextView with no id showing OK prints ": OK", and a layout with id root
        // prints "root".
        if (!id.isEmpty() || view instanceof TextView) {
            System.out.println(id + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
