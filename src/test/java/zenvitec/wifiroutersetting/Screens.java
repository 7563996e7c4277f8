/*
 * Helpers that drive screens in Robolectric tests the way a user would. tap and pressBack run
 * pending main-looper work, and tap returns the next started intent, which start and open turn
 * into a running activity. dashboard resets shared state first: it clears heldTasks, routes
 * AsyncTask work into that list and grants storage, so each test begins from the same dashboard.
 * tapShowsOnlyToast and backGoesBackInPageThenLeaves bundle checks that several tests share.
 */
package zenvitec.wifiroutersetting;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** What the tests do as a user would: tap, press back, follow the screen an intent opens. */
public class Screens {

    /** Taps the view and returns the intent of the activity it started, if any. */
    public static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted before the check for a started activity.
        ShadowLooper.idleMainLooper();
        // Takes the next unread started intent off the activity's queue, or null when none was
        // started, so each tap sees only its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void pressBack(Activity activity) {
        // Both down and up are sent, as a real key press would send them, since back handling may
        // act on either.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** With page history, back goes back in the page and the screen stays; without, back leaves. */
    public static void backGoesBackInPageThenLeaves(Activity activity, ShadowWebView page) {
        // Compared against a baseline, because earlier steps may already have called goBack.
        int before = page.getGoBackInvocations();
        page.setCanGoBack(true);
        pressBack(activity);
        assertEquals(before + 1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.setCanGoBack(false);
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /** Taps each view in turn: none opens anything, each shows the toast. */
    public static void tapShowsOnlyToast(Activity activity, String toast, int... ids) {
        for (int id : ids) {
            // Reset first so that the latest toast comes from this tap; a null intent shows that
            // the tap opened nothing.
            ShadowToast.reset();
            assertNull(tap(activity, id));
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the activity that the intent names, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException if the intent names a class that is not on the test
        // classpath, and NullPointerException if the intent has no component.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create and resume and makes the activity visible, with
        // this intent as its launch intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activity that the intent names, started. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return Screens.<T>start(intent).get();
    }

    /** The device loses its network. */
    public static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network reads as offline to code that checks the active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Background tasks held back by the dashboard's host: a test that wants one runs it. */
    public static final List<Runnable> heldTasks = new ArrayList<>();

    /** The dashboard as the start button opens it, storage granted. */
    public static MainActivity dashboard() throws ClassNotFoundException {
        // Cleared first because the list is static and would otherwise keep tasks from an earlier
        // test.
        heldTasks.clear();
        // AsyncTask work is queued here instead of being run, so tests decide whether and when it
        // runs; SpeedTestAndAdsTest runs the first one.
        ShadowPausedAsyncTask.overrideExecutor(heldTasks::add);
        // Granted up front so that the start button opens the dashboard instead of asking for
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The dashboard is reached through the start screen's button, as a user would reach it.
        return open(tap(Start.launch(), R.id.iv_start));
    }
}
