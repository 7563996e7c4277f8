/*
 * Shows a single screen that loads the privacy policy address from AppConstants into its WebView
 * as soon as the activity is created.
 */
package zenvitec.wifiroutersetting.SplashExit34.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import zenvitec.wifiroutersetting.R;
import zenvitec.wifiroutersetting.SplashExit34.utils.AppConstants;

/** Shows the privacy policy page. */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the WebView lookup returns null.
        setContentView(R.layout.activity_web);
        ((WebView) findViewById(R.id.webView)).loadUrl(AppConstants.privacyPolicyLink);
    }
}
