/*
 * Offers four speed-test entry points. Each handler first refreshes the active network state and
 * continues only when some network is connected; otherwise it shows a toast. Three of them open
 * URL_Loader with a page under NetworkUtils.baseUrl in the "link" extra, and the fourth opens the
 * SpeedTester screen.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class SpeedTestOptions extends AppCompatActivity {

    final Handler handler = new Handler();
    /**
     * Rewritten by refreshNetworkInfo before every check, so a value left over from an earlier tap
     * is never tested.
     */
    public NetworkInfo activeNetwork;

    @SuppressLint("WrongConstant")
    public void refreshNetworkInfo() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; any connected network counts here, mobile data included,
        // unlike MainActivity's Wi-Fi-only check.
        activeNetwork = cm.getActiveNetworkInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test_options);

        // Fit the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // setStatusBarColor exists only from API 21, so older versions keep the default status
            // bar.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // System bar backgrounds must be enabled and translucent status cleared, or the colour
            // set next has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBAR));
        }
    }

    @SuppressLint("WrongConstant")
    public void openSpeedTester(View view) {
        refreshNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Intent intent = new Intent(SpeedTestOptions.this, URL_Loader.class);
            // The path is joined straight onto NetworkUtils.baseUrl, with no separator added
            // between them.
            intent.putExtra("link", NetworkUtils.baseUrl + "speedtest");
            startActivity(intent);
        } else {
            Toast.makeText(SpeedTestOptions.this, "Opps!! Please Connect To The Internet", Toast.LENGTH_LONG).show();
        }
    }


    @SuppressLint("WrongConstant")
    public void openSpeedTesterBar(View view) {
        refreshNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Intent intent = new Intent(SpeedTestOptions.this, URL_Loader.class);
            // Same check and base address as openSpeedTester, but this one points at the bar page.
            intent.putExtra("link", NetworkUtils.baseUrl + "speedtest/bar.html");
            startActivity(intent);
        } else {
            Toast.makeText(SpeedTestOptions.this, "Opps!! Please Connect To The Internet", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    public void openSpeedTesterChart(View view) {
        refreshNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Intent intent = new Intent(SpeedTestOptions.this, URL_Loader.class);
            // Same check and base address again, pointing at the chart page.
            intent.putExtra("link", NetworkUtils.baseUrl + "speedtest/chart.html");
            startActivity(intent);
        } else {
            Toast.makeText(SpeedTestOptions.this, "Opps!! Please Connect To The Internet", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("WrongConstant")
    public void openSpeedTesterPro(View view) {
        refreshNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // No link is passed here; SpeedTester only sets its own layout and title.
            startActivity(new Intent(SpeedTestOptions.this, SpeedTester.class));
        } else {
            Toast.makeText(SpeedTestOptions.this, "Opps!! Please Connect To The Internet", Toast.LENGTH_LONG).show();
        }
    }
}
