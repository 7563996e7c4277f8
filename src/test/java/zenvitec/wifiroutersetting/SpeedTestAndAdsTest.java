/*
 * Robolectric tests for the speed test pages, the in-page video handling and the dashboard's
 * interstitials. Pages open through URL_Loader intents, whose link extra link() checks, and the
 * offline cases use Screens.noNetwork. The ad test depends on Screens.dashboard holding AsyncTask
 * work back, so that it can run the first held task itself and watch the loading dialog close.
 */
package zenvitec.wifiroutersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvitec.wifiroutersetting.Screens.backGoesBackInPageThenLeaves;
import static zenvitec.wifiroutersetting.Screens.dashboard;
import static zenvitec.wifiroutersetting.Screens.noNetwork;
import static zenvitec.wifiroutersetting.Screens.open;
import static zenvitec.wifiroutersetting.Screens.pressBack;
import static zenvitec.wifiroutersetting.Screens.start;
import static zenvitec.wifiroutersetting.Screens.tap;
import static zenvitec.wifiroutersetting.Screens.tapShowsOnlyToast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestAndAdsTest {

    /**
     * These are the toast texts the dashboard shows when each interstitial appears; the ad test
     * compares against them.
     */
    private static final String FB_AD = "Facebook interstitial (stand-in)";
    private static final String ADMOB_AD = "AdMob interstitial (stand-in)";

    private static String link(Intent intent) {
        // Fails unless the intent opens URL_Loader, then returns its link extra.
        assertEquals(URL_Loader.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("link");
    }

    @Test
    public void speedTesterLoadsItsPageWithJavaScript() throws Exception {
        Intent intent = tap(dashboard(), R.id.openSpeedTester);
        // The dashboard button opens the base speed test page.
        assertEquals("http://routertools.example/apps/router_setup/speedtest", link(intent));
        ActivityController<URL_Loader> shown = start(intent);
        WebView page = shown.get().findViewById(R.id.webView);
        assertEquals(link(intent), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // A brief switch away keeps the page the user went on to.
        page.loadUrl(link(intent) + "/result");
        shown.pause().resume();
        assertEquals(link(intent) + "/result", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void speedTestOptionsOpenTheirPagesOnlyWithNetwork() throws Exception {
        SpeedTestOptions options = open(tap(dashboard(), R.id.openSpeedTesterOptions));
        // Each option maps to a path under NetworkUtils.baseUrl; the fourth option opens the
        // SpeedTester screen directly instead of URL_Loader.
        assertEquals(NetworkUtils.baseUrl + "speedtest", link(tap(options, R.id.openSpeedTester)));
        assertEquals(NetworkUtils.baseUrl + "speedtest/bar.html", link(tap(options, R.id.openSpeedTesterBar)));
        assertEquals(NetworkUtils.baseUrl + "speedtest/chart.html", link(tap(options, R.id.openSpeedTesterChart)));
        assertEquals(SpeedTester.class.getName(), tap(options, R.id.openSpeedTesterPro).getComponent().getClassName());

        // After the network is lost, all four buttons only show a toast.
        noNetwork();
        tapShowsOnlyToast(options, "Opps!! Please Connect To The Internet",
                R.id.openSpeedTester, R.id.openSpeedTesterBar, R.id.openSpeedTesterChart, R.id.openSpeedTesterPro);
    }

    @Test
    public void pageVideoShowsFullScreenOneAtATimeAndBackLeavesItThenHistory() throws Exception {
        URL_Loader loader = open(tap(dashboard(), R.id.openSpeedTester));
        WebView page = loader.findViewById(R.id.webView);
        View container = loader.findViewById(R.id.customViewContainer);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        List<View> hidden = new ArrayList<>();
        View video = new View(loader), second = new View(loader);
        // A second custom view offered while one is showing is refused at once: its hide callback
        // runs immediately and the container keeps the first video.
        chrome.onShowCustomView(video, () -> hidden.add(video));
        chrome.onShowCustomView(second, () -> hidden.add(second));
        // While a custom view shows, the page is hidden and the container is shown.
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(video, ((android.view.ViewGroup) container).getChildAt(0));
        assertEquals(List.of(second), hidden);

        ShadowWebView history = shadowOf(page);
        // History is available, yet back must first close the video: video's callback runs, the
        // page returns and goBack is not called.
        history.setCanGoBack(true);
        pressBack(loader);
        assertEquals(List.of(second, video), hidden);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, history.getGoBackInvocations());

        // With the video gone, back follows the normal page history rule.
        backGoesBackInPageThenLeaves(loader, history);
    }

    @Test
    public void dashboardShowsInterstitialsAsLoaded() throws Exception {
        MainActivity main = dashboard();
        // Opening the dashboard shows a loading dialog at once, before the held ad task has run.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Ads is loading...", shadowOf(loading).getMessage().toString());
        long start = System.currentTimeMillis();
        // The first held AsyncTask runs on the test thread and takes at least 4.9 seconds; the
        // idle then delivers its result on the main looper, which closes the dialog and shows the
        // FB_AD toast.
        Screens.heldTasks.get(0).run();
        ShadowLooper.idleMainLooper();
        assertTrue(System.currentTimeMillis() - start >= 4900);
        assertFalse(loading.isShowing());
        assertEquals(FB_AD, ShadowToast.getTextOfLatestToast());

        // The Facebook ad is used up until the dashboard resumes and loads another.
        ShadowToast.reset();
        // That ad has already been shown, so this tap shows none.
        tap(main, R.id.openIpConfig);
        assertEquals(0, ShadowToast.shownToastCount());
        // Pause and resume go through instrumentation so that the dashboard's resume runs and
        // loads a new ad.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        tap(main, R.id.openIpConfig);
        assertEquals(FB_AD, ShadowToast.getTextOfLatestToast());

        // The AdMob ad is loaded at start and again each time it closes.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(main, R.id.openSpeedTesterOptions);
            assertEquals(ADMOB_AD, ShadowToast.getTextOfLatestToast());
        }
    }
}
