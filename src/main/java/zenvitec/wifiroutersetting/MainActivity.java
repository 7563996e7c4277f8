/*
 * Runs the home screen, where each handler named in the layout starts another activity and then,
 * for most, tries to show an interstitial ad. The Google interstitial is created and loaded in
 * onCreate and reloads itself after every close. The Facebook one is rebuilt and loaded on every
 * onResume. AdLoadingTask shows a progress dialog for about five seconds at start-up and then
 * tries the Facebook ad. Screens that need Wi-Fi open only when the Wi-Fi network reports
 * connected; otherwise a toast asks the user to connect.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends AppCompatActivity {

    /**
     * Replaced by a new instance on each onResume, so a show call uses whatever the latest load
     * produced.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Created once in onCreate and reused; its listener requests the next ad after each close.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private void loadFbInterstitial() {

        // The placement id comes from string resources, and the field now points to this new
        // instance.
        fbInterstitial = new InterstitialAd(MainActivity.this,getResources().getString(R.string.fb_interstitial));
        fbInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Load a new interstitial.
        fbInterstitial.loadAd();

    }
    private void showFbInterstitial() {

        // Showing is skipped silently when no ad is ready yet, so callers never wait for a load.
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }

    }

    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

                // Asking for a new ad as soon as the old one closes keeps one ready for the next
                // show call.
                loadAdMobRequest();
            }
        });
        return interstitialAd;
    }
    private void loadAdMobRequest() {
        // Requires adMobInterstitial to be set; onCreate assigns it before the first call.
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }
    private void showAdMobInterstitial() {
        // Same guard as the Facebook path: if no ad has loaded, nothing happens.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Full Screen Mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Admob Ad
        adMobInterstitial = createAdMobInterstitial();
        // Called only after createAdMobInterstitial has filled the field, so loadAdMobRequest
        // finds it non-null.
        loadAdMobRequest();

        // The task gets this activity so its progress dialog has a window to attach to.
        new AdLoadingTask(this).execute();

    }

    @Override
    protected void onResume() {
        // The Facebook ad is reloaded here, so a fresh one is requested each time the user returns
        // to this screen.
        super.onResume();

        // Loading Fb interstitial Ad
        loadFbInterstitial();
    }


    @SuppressLint("WrongConstant")
    public void openAdminWeb(View view) {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        // TYPE_WIFI checks only the Wi-Fi network, so a connection over mobile data alone does not
        // pass.
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiInfo.isConnected()) {
            // The ad is requested right after starting the screen, without waiting for that screen
            // to appear.
            startActivity(new Intent(MainActivity.this, RouterSetup.class));
            showAdMobInterstitial();
        } else {
            Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
        }
    }

    public void openAppSettings(View view) {
        // No connectivity check here, because the settings screen only edits local preferences.
        startActivity(new Intent(MainActivity.this, AppSettings.class));

        showFbInterstitial();


    }

    public void openIpConfig(View view) {
        startActivity(new Intent(MainActivity.this, IpConfig.class));

        showFbInterstitial();
    }

    public void openSpeedTester(View view) {
        // URL_Loader reads the page address from the "link" extra in its onCreate.
        Intent intent = new Intent(MainActivity.this, URL_Loader.class);
        intent.putExtra("link", "http://routertools.example/apps/router_setup/speedtest");
        startActivity(intent);
    }

    public void openSpeedTesterOptions(View view) {
        // No check here; SpeedTestOptions checks the network before each test it opens.
        startActivity(new Intent(MainActivity.this, SpeedTestOptions.class));
        showAdMobInterstitial();
    }

    @SuppressLint("WrongConstant")
    public void openWifiInfo(View view) {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Same Wi-Fi gate as openAdminWeb.
        if (wifiInfo.isConnected()) {
            startActivity(new Intent(this, MyWifiInfo.class));

            showAdMobInterstitial();


        } else {
            Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    public void openWifiList(View view) {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Same Wi-Fi gate, followed by the Facebook ad instead of the Google one.
        if (wifiInfo.isConnected()) {
            startActivity(new Intent(this, AllWifiList.class));

            showFbInterstitial();


        } else {
            Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Waits a fixed time on a background thread while a progress dialog covers the screen. It then
     * tries the Facebook interstitial on the main thread through onPostExecute.
     */
    private class AdLoadingTask extends AsyncTask<String, Void, String> {

        private Activity activity;
        private ProgressDialog progressDialog;


        public AdLoadingTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            // Five sleeps of 1000 ms give a wait of about 5 seconds.
            int ITERATIONS = 5;
            int SLEEP_TIME_MILLIS = 1000;

            for (int i = 0; i < ITERATIONS; i++) {
                try {
                    Thread.sleep(SLEEP_TIME_MILLIS);
                } catch (InterruptedException e) {
                    // Thread.interrupted() clears the interrupt flag and the loop goes on, so an
                    // interrupt cuts one sleep short but not the whole wait.
                    Thread.interrupted();
                }
            }

            progressDialog.dismiss();

            return "Executed";

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            onLoaded(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so progressDialog is set before the
            // background code reads it.
            progressDialog = ProgressDialog.show(activity,
                    "Please wait ", "Ads is loading...");
        }

        protected void onLoaded(String result) {

            // Shows the ad only if the load started in onResume has finished by the end of the
            // wait.
            showFbInterstitial();

        }

    }


}
