/*
 * Robolectric tests for the start screen that Start.launch opens and for the screens it leads to.
 * Each test launches a fresh start screen, changes one outside condition through Robolectric
 * (write-settings mode, granted permissions, rationale, activity resolution, media store or
 * network) and checks the intents, toasts and dialogs that follow. Storage requests use request
 * code 2000, and the tests call onRequestPermissionsResult themselves, as the system would after a
 * prompt. BackActivity and WebActivity are checked through the intents the start screen starts.
 */
package zenvitec.wifiroutersetting.SplashExit34.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvitec.wifiroutersetting.Screens.noNetwork;
import static zenvitec.wifiroutersetting.Screens.open;
import static zenvitec.wifiroutersetting.Screens.pressBack;
import static zenvitec.wifiroutersetting.Screens.tap;
import static zenvitec.wifiroutersetting.Screens.tapShowsOnlyToast;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import zenvitec.wifiroutersetting.MainActivity;
import zenvitec.wifiroutersetting.R;
import zenvitec.wifiroutersetting.Start;
import zenvitec.wifiroutersetting.SplashExit34.utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class Splash2ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Splash2Activity launch() throws Exception {
        // The cast is needed because these tests read Splash2Activity members such as appNameView.
        return (Splash2Activity) Start.launch();
    }

    @Test
    public void launcherOpensStartScreenWithItsButtons() throws Exception {
        Splash2Activity activity = launch();
        // The title comes from AppConstants.appName.
        assertEquals("Router Setup", activity.appNameView.getText().toString());
        for (int id : new int[] {R.id.iv_start, R.id.iv_moreapps, R.id.iv_rate, R.id.privacy, R.id.llvshare}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void openingAsksToWriteSettingsOnlyWhenNotAllowed() throws Exception {
        // With the default app-op settings, the start screen starts nothing when it opens.
        assertNull(shadowOf(launch()).getNextStartedActivity());

        // MODE_ERRORED for WRITE_SETTINGS makes the app appear not allowed to write settings.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent intent = shadowOf(launch()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The settings page is aimed at this app's own package.
        assertEquals(Uri.parse("package:zenvitec.wifiroutersetting"), intent.getData());
    }

    @Test
    public void startRequestsOnlyMissingStorageAndOpensDashboardOnceGranted() throws Exception {
        // Only read storage is granted, so the request must name write storage alone.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        Splash2Activity activity = launch();
        tap(activity, R.id.iv_start);
        // Nothing opens while a permission is still missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2000, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The grant is made before the result is reported, so the permission state agrees with the
        // granted result.
        activity.onRequestPermissionsResult(2000, request.requestedPermissions, new int[] {PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once storage is granted, start opens the dashboard directly with no new request.
        assertEquals(MainActivity.class.getName(), tap(activity, R.id.iv_start).getComponent().getClassName());
    }

    @Test
    public void storageDenialShowsDialogWhileSystemWouldAskElseToast() throws Exception {
        Splash2Activity activity = launch();
        tap(activity, R.id.iv_start);
        // Nothing is granted, so the request names both permissions; the same array is reused to
        // report both as denied.
        String[] both = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] denied = {PERMISSION_DENIED, PERMISSION_DENIED};

        // Without a rationale, the screen only shows the toast pointing to settings, and no dialog
        // appears.
        activity.onRequestPermissionsResult(2000, both, denied);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Turning the rationale on for write storage makes the screen explain itself with a
        // dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        // Negative runs first, then positive, each after a new denial so that a fresh dialog
        // appears.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(2000, both, denied);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Permission required for this app",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            ShadowActivity.PermissionsRequest after = shadowOf(activity).getLastRequestedPermission();
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                // Negative leaves the last request object unchanged, so no new request was made.
                assertSame(before, after);
            } else {
                // Positive asks again for both permissions with the same code; a different request
                // object shows that a new request was made.
                assertArrayEquals(both, after.requestedPermissions);
                assertEquals(2000, after.requestCode);
                assertTrue(before != after);
            }
        }
    }

    @Test
    public void storeLinksOpenOrToastWhenNothingTakesThem() throws Exception {
        Splash2Activity activity = launch();
        Intent more = tap(activity, R.id.iv_moreapps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(AppConstants.moreAppsLink), more.getData());
        Intent rate = tap(activity, R.id.iv_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(AppConstants.playStoreLink), rate.getData());
        // Rate opens the store in a new, cleared task, and the exact flag set is checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, rate.getFlags());

        // checkActivities(true) makes a start fail when no activity resolves the intent; with no
        // store app registered, both taps must only show a toast.
        shadowOf(app).checkActivities(true);
        tapShowsOnlyToast(activity, "You don't have Google Play installed", R.id.iv_moreapps, R.id.iv_rate);
    }

    @Test
    public void privacyShowsPolicyPage() throws Exception {
        Intent intent = tap(launch(), R.id.privacy);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = open(intent);
        assertEquals(AppConstants.privacyPolicyLink, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTextAndLauncherIcon() throws Exception {
        // The media store is the host's: here it takes the image into a stream.
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        // The first image insert gets id 1, so its URI is the external images URI with 1 appended.
        media.setNextDatabaseIdForInserts(1);
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Bytes written to that URI land in stored, which shows that the icon was written.
        media.registerOutputStream(image, stored);

        // Sharing wraps the send intent in a chooser titled for images.
        Intent chooser = tap(launch(), R.id.llvshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Router Setup Created By :" + AppConstants.playStoreLink, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(stored.size() > 0);

        // When the media store takes no image, the text is shared alone.
        send = tap(launch(), R.id.llvshare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Router Setup Created By :" + AppConstants.playStoreLink, send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void adAreaShowsNativeAdWithNetworkElseBanner() throws Exception {
        Splash2Activity activity = launch();
        View container = activity.findViewById(R.id.native_ad_container);
        // With the default network, the native ad shows with its call-to-action button, and the
        // banner area stays invisible but keeps its space.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.findViewById(R.id.native_ad_call_to_action) != null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());

        noNetwork();
        activity = launch();
        // Offline, a fresh start screen removes the native area from the layout and shows the
        // banner instead.
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void backOpensExitScreenWithNetworkElseLeaves() throws Exception {
        Splash2Activity activity = launch();
        // With network, back opens the exit screen and finishes the start screen.
        pressBack(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        BackActivity exit = open(intent);
        // The exit screen's back-to-start button reopens the start screen.
        assertEquals(Splash2Activity.class.getName(), tap(exit, R.id.backToStart).getComponent().getClassName());
        // A fresh exit screen is opened because backToStart finished the first one.
        exit = open(intent);
        tap(exit, R.id.exitApp);
        // exitApp finishes the screen through finishAffinity.
        assertTrue(exit.isFinishing());

        noNetwork();
        activity = launch();
        pressBack(activity);
        // Offline, back starts nothing and only finishes the start screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
