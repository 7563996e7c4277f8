/*
 * Robolectric tests for the router and wifi screens, all reached from the dashboard that
 * Screens.dashboard opens. A fake DhcpInfo is installed before each test, and connectWifi marks
 * wifi as connected, so tests that skip it see the wifi screens refuse to open. Each test taps
 * buttons with Screens.tap, opens the started activity, and checks texts, toasts, page loads or
 * web auth answers; answerAuth drives the router page's web client directly. IP values are ints
 * stored lowest byte first, matching NetworkUtils.format.
 */
package zenvitec.wifiroutersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvitec.wifiroutersetting.Screens.backGoesBackInPageThenLeaves;
import static zenvitec.wifiroutersetting.Screens.dashboard;
import static zenvitec.wifiroutersetting.Screens.open;
import static zenvitec.wifiroutersetting.Screens.start;
import static zenvitec.wifiroutersetting.Screens.tap;
import static zenvitec.wifiroutersetting.Screens.tapShowsOnlyToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouterAndWifiTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /**
     * JUnit creates a new instance for each test, so every test gets its own DhcpInfo; the
     * managers come from the shared Robolectric application.
     */
    private final DhcpInfo dhcp = new DhcpInfo();

    @Before
    public void setUp() {
        dhcp.ipAddress = 0x0500007f; // 127.0.0.5, lowest byte first
        dhcp.gateway = 0x0100007f;
        dhcp.dns1 = 0x0200007f;
        // The top byte 0xc8 has its sign bit set, so this value checks that format prints 200
        // rather than a negative number.
        dhcp.dns2 = 0xc800007f;
        dhcp.serverAddress = 0x0100007f;
        // The bytes ff ff ff 00, read lowest first, give 255.255.255.0.
        dhcp.netmask = 0x00ffffff;
        // Installed before any screen is built, so that screens reading DHCP data see these
        // values.
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    private void connectWifi() {
        // Registers a connected network for TYPE_WIFI; without this call, the wifi screens show
        // the connect-first toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the auth request for the host as the page would ask it; returns what was answered. */
    private static String answerAuth(WebView webView, String host) {
        List<String> answer = new ArrayList<>();
        // Calls the page's own WebViewClient as the WebView would, with a handler that records a
        // proceed as user/password or a cancel; the realm passed is fixed.
        shadowOf(webView).getWebViewClient().onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer.add(username + "/" + password);
            }

            @Override
            public void cancel() {
                answer.add("cancelled");
            }
        }, host, "router");
        // If the client neither proceeds nor cancels, the list stays empty and get(0) throws,
        // which fails the test.
        return answer.get(0);
    }

    @Test
    public void wifiScreensNeedWifi() throws Exception {
        // There is no connectWifi here, so each of the three buttons must show the toast and start
        // nothing.
        tapShowsOnlyToast(dashboard(), "Please connect to the wifi first.",
                R.id.openAdminWeb, R.id.openWifiInfo, R.id.openWifiList);
    }

    @Test
    public void routerSetupOpensGatewayWithSavedCredentials() throws Exception {
        connectWifi();
        MainActivity main = dashboard();
        RouterSetup setup = open(tap(main, R.id.openAdminWeb));
        WebView page = setup.findViewById(R.id.mainWebView);
        // The page opens the gateway taken from the fake DHCP data.
        assertEquals("http://127.0.0.1", shadowOf(page).getLastLoadedUrl());
        // The default credentials are answered only for the gateway host; any other host is
        // cancelled.
        assertEquals("admin/admin", answerAuth(page, "127.0.0.1"));
        assertEquals("cancelled", answerAuth(page, "127.0.0.9"));

        // The other-browser button hands the same gateway address to an ACTION_VIEW intent.
        Intent other = tap(setup, R.id.otherBrowser);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(Uri.parse("http://127.0.0.1"), other.getData());

        AppSettings settings = open(tap(main, R.id.openAppSettings));
        ((EditText) settings.findViewById(R.id.etUsername)).setText("root");
        ((EditText) settings.findViewById(R.id.etPassword)).setText("s3cret");
        tap(settings, R.id.btnChangePass);
        assertEquals("Password Changed.Now You can Access Router Setup Page. :)", ShadowToast.getTextOfLatestToast());

        // A fresh RouterSetup is opened, and the test expects it to answer the gateway with the
        // credentials just saved.
        setup = open(tap(main, R.id.openAdminWeb));
        assertEquals("root/s3cret", answerAuth(setup.findViewById(R.id.mainWebView), "127.0.0.1"));
    }

    @Test
    public void routerSetupBackGoesBackInPageHistoryFirst() throws Exception {
        connectWifi();
        RouterSetup setup = open(tap(dashboard(), R.id.openAdminWeb));
        backGoesBackInPageThenLeaves(setup, shadowOf((WebView) setup.findViewById(R.id.mainWebView)));
    }

    @Test
    public void ipConfigShowsDhcpAddresses() throws Exception {
        // There is no connectWifi here: the IP screen opens without wifi and shows only the DHCP
        // values from setUp.
        IpConfig config = open(tap(dashboard(), R.id.openIpConfig));
        assertEquals("IP: 127.0.0.5", text(config, R.id.tvIP));
        assertEquals("DNS 1: 127.0.0.2", text(config, R.id.tvDNS));
        assertEquals("DNS 2: 127.0.0.200", text(config, R.id.tvDNS2));
        assertEquals("Gateway: 127.0.0.1", text(config, R.id.tvGateway));
        assertEquals("Netmask: 255.255.255.0", text(config, R.id.tvNetMask));
        assertEquals("DHCP server: 127.0.0.1", text(config, R.id.tvServerAddress));
    }

    @Test
    public void wifiInfoShowsConnectionAndScanToastsNetworks() throws Exception {
        connectWifi();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setRssi(-60);
        info.setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setNetworkId(3);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        // The connection info is set on the wifi manager before the screen starts, so it is in
        // place when the screen reads it.
        shadowOf(wifi).setConnectionInfo(info);

        // start keeps the controller so that the test can later drive pause, stop and destroy.
        ActivityController<MyWifiInfo> shown = start(tap(dashboard(), R.id.openWifiInfo));
        MyWifiInfo screen = shown.get();
        // The expected text has the SSID in quotes.
        assertEquals("SSID: \"HomeNet\"", text(screen, R.id.tvSSID));
        assertEquals("BSSID: 02:00:00:00:00:01", text(screen, R.id.tvgetBSSID));
        assertEquals("RSSI: -60", text(screen, R.id.tvgetRssi));
        assertEquals("IP: 127.0.0.5", text(screen, R.id.tvgetIpAddress));
        assertEquals("Link speed: 72", text(screen, R.id.tvgetLinkSpeed));
        assertEquals("Network id: 3", text(screen, R.id.tvgetNetworkId));

        ScanResult near = new ScanResult();
        near.SSID = "Cafe";
        near.frequency = 2412;
        shadowOf(wifi).setScanResults(Arrays.asList(near));
        // Reset so that the counts below cover only this scan.
        ShadowToast.reset();
        tap(screen, R.id.showMyWifiInfo);
        assertEquals(1, ShadowToast.shownToastCount());
        // The toast joins SSID and frequency with no separator: Cafe and 2412 give Cafe2412.
        assertEquals("Cafe2412", ShadowToast.getTextOfLatestToast());

        // Another scan toasts each network once, and leaving the screen stops listening.
        tap(screen, R.id.showMyWifiInfo);
        // The count is 2 after two scans of one network; a listener left over from the first tap
        // would make it 3.
        assertEquals(2, ShadowToast.shownToastCount());
        shown.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size());
    }

    @Test
    public void routerListSearchesNamesByPrefixInAnyCase() throws Exception {
        connectWifi();
        AllWifiList list = open(tap(dashboard(), R.id.openWifiList));
        ListView rows = list.findViewById(R.id.allRouterData);
        // The unfiltered list has six routers, and the first row shows TP-Link with its password
        // line.
        assertEquals(6, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("TP-Link", ((TextView) first.findViewById(R.id.txt1)).getText().toString());
        assertEquals("Password: admin", ((TextView) first.findViewById(R.id.txt4)).getText().toString());

        EditText search = list.findViewById(R.id.etSearch);
        // Each step holds the search text, the expected row count and the expected first name: LIN
        // and net match Linksys and Netgear regardless of case, xyz matches none, and an empty
        // text restores all six.
        for (Object[] step : new Object[][] {{"LIN", 1, "Linksys"}, {"net", 1, "Netgear"}, {"xyz", 0}, {"", 6, "TP-Link"}}) {
            search.setText((String) step[0]);
            int count = (Integer) step[1];
            // Polls up to 200 times at 10 ms, about two seconds, running main-looper work each
            // round, because the filtered result may arrive after setText returns; it stops as
            // soon as the count matches.
            for (int i = 0; i < 200 && rows.getAdapter().getCount() != count; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(count, rows.getAdapter().getCount());
            // With no rows there is no first row to check.
            if (count > 0) {
                View row = rows.getAdapter().getView(0, null, rows);
                assertEquals(step[2], ((TextView) row.findViewById(R.id.txt1)).getText().toString());
            }
        }

        // The back arrow finishes the list screen.
        tap(list, R.id.iv_back);
        assertTrue(list.isFinishing());
    }
}
