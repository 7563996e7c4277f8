/*
 * Opens the router's web admin page inside a WebView. onCreate reads the saved login from
 * "RouterSetupPref" and takes the DHCP gateway address as the router's host, then loads it over
 * plain HTTP. When that same host asks for HTTP authentication, the saved login is supplied
 * automatically. Back steps through the WebView history before leaving.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RouterSetup extends AppCompatActivity {

    WebView webView;
    WifiManager wifiManager;
    WebSettings webSettings;
    /**
     * Set at the end of onCreate; the auth callback and otherBrowser read it after that.
     */
    String gatewayIp;
    SharedPreferences.Editor prefsEditor;
    final Handler handler = new Handler();
    SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        // Back moves through pages already visited in the router UI and leaves only from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_setup);

        setTitle("Router Setup");


        // Shared Preference for Custom Password
        prefs = this.getSharedPreferences("RouterSetupPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // These defaults apply only when AppSettings never saved a value under the key.
        String username = prefs.getString("usernamekey", "admin");
        String password = prefs.getString("passkey", "admin");
        prefsEditor.commit();


        webView = this.findViewById(R.id.mainWebView);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        webView.getSettings().setBuiltInZoomControls(true);          //// Enabling zoom
        webView.setWebViewClient(new InAppWebViewClient());
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT x.y; Win64; x64; rv:10.0) Gecko/20100101 Firefox/10.0");

        // Answers the router's HTTP auth prompt with the saved credentials
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                                                  HttpAuthHandler handler, String host, String realm) {
                // Credentials go only to a host equal to the gateway string. Any other host gets
                // the default handling, which cancels the prompt. gatewayIp is set before loadUrl
                // runs, so it is filled by the time the first prompt arrives.
                if (gatewayIp != null && gatewayIp.equals(host)) {
                    // username and password were read once in onCreate, so changes made in
                    // AppSettings take effect only when this screen is opened again.
                    handler.proceed(username, password);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }

            }
        });

        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wifiManager.getDhcpInfo();
        gatewayIp = NetworkUtils.format(d.gateway);
        // Loads over plain HTTP on the default port, with the formatted gateway as the whole host.
        webView.loadUrl("http://" + gatewayIp);
    }

    public void otherBrowser(View view) {
        // Hands the same gateway address to whatever app handles ACTION_VIEW for http.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + gatewayIp)));
    }

    private class InAppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView instead of being handed to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
