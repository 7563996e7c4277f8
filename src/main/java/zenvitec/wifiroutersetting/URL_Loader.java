/*
 * Shows the web page named in the "link" extra inside a WebView and supports full-screen HTML5
 * video. VideoChromeClient moves the page's custom view into customViewContainer and hides the
 * WebView, then reverses this on hide; customView being non-null marks that state. The back key
 * leaves full screen first, then walks the page history, then closes the screen. onStop also
 * closes the activity.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class URL_Loader extends AppCompatActivity {

    /**
     * Null when the launching intent carried no "link" extra.
     */
    String link;
    /**
     * Meaningful only while customView is non-null; it is told when full screen ends.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout customViewContainer;
    private View customView;
    private VideoChromeClient chromeClient;
    private PageWebViewClient webViewClient;
    private WebView webView;
    final Handler handler = new Handler();

    /**
     * customView is set in onShowCustomView and cleared in onHideCustomView, so it tracks the
     * full-screen state.
     */
    public boolean isCustomViewShown() {
        return customView != null;
    }

    public void hideCustomView() {
        // Goes through the chrome client, so the views are restored by the same code the WebView
        // itself calls.
        chromeClient.onHideCustomView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Read once here; this extra is the only source of the page that is loaded.
        link = getIntent().getStringExtra("link");
        setTitle("Router Setup Speed Tester");

        // Fit the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBAR));
        }

        customViewContainer = findViewById(R.id.customViewContainer);
        webView = findViewById(R.id.webView);
        webView.setBackgroundResource(R.drawable.bg);
        webViewClient = new PageWebViewClient();
        webView.setWebViewClient(webViewClient);
        chromeClient = new VideoChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.loadUrl(link);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: full-screen video first, then page history, then the default
        // handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leave full screen video first, then go back in the page history
            if (isCustomViewShown()) {
                hideCustomView();
                return true;
            }
            if (customView == null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the lifecycle on, so the WebView's page processing pauses and resumes with the
        // activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Full-screen video is closed before the page is cleared, so the callback is told and the
        // container emptied.
        if (isCustomViewShown()) {
            hideCustomView();
        }
        webView.loadUrl("");
        // onStop always ends the activity, so returning to the app never shows this page again;
        // opening it again needs a new launch.
        finish();
    }

    class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the default, which lets this WebView load the link itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class VideoChromeClient extends WebChromeClient {
        private View videoProgressView;

        @Override
        public View getVideoLoadingProgressView() {
            // The progress view is inflated on first use and reused for every later video.
            if (videoProgressView == null) {
                videoProgressView = LayoutInflater.from(URL_Loader.this).inflate(R.layout.video_progress, null);
            }
            return videoProgressView;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onHideCustomView() {
            super.onHideCustomView();
            // Does nothing when no view is shown, so a second hide call, such as one from onStop
            // after back, is harmless.
            if (customView != null) {
                webView.setVisibility(View.VISIBLE);
                customViewContainer.setVisibility(View.GONE);
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                // The WebView is told that the video left full screen, then customView is cleared
                // so isCustomViewShown turns false.
                customViewCallback.onCustomViewHidden();
                customView = null;
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            // The orientation hint is dropped, so both forms of the call share one path.
            onShowCustomView(view, callback);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Only one custom view at a time
            if (customView != null) {
                // A second request while one view is shown is refused at once through its own
                // callback, and the first view stays.
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            webView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            // The view is stored in the container and the WebView hidden, so the video fills the
            // space.
            customViewContainer.addView(view);
            customViewCallback = callback;
        }
    }
}
