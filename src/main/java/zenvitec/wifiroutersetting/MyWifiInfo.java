/*
 * Shows details of the current Wi-Fi connection and can list nearby networks. onCreate fills the
 * text views once, and only when Wi-Fi is on and the supplicant reports a completed association.
 * showMyWifiInfo registers a receiver for scan results and starts a scan, and each result then
 * appears as a toast. The receiver field holds at most one live registration, which onDestroy
 * releases.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class MyWifiInfo extends AppCompatActivity {

    /**
     * Null until the first scan request, then replaced on every later one.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wifi_info);
        setTitle("My Wifi Info");

        TextView tvSSID = findViewById(R.id.tvSSID), tvHiddenSSID = findViewById(R.id.tvgetHiddenSSID), tvBSSID =
                findViewById(R.id.tvgetBSSID),
                tvRssi = findViewById(R.id.tvgetRssi), tvIpAddress =
                        findViewById(R.id.tvgetIpAddress), tvLinkSpeed =
                        findViewById(R.id.tvgetLinkSpeed), tvNetworkId = findViewById(R.id.tvgetNetworkId);

        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, every field keeps only its layout text.
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // WifiInfo Checking
            if (String.valueOf(wifiInfo.getSupplicantState()).equals("COMPLETED")) {
                tvSSID.append(wifiInfo.getSSID());
                tvBSSID.append(wifiInfo.getBSSID());
                // RSSI in dBm and link speed in Mbps are shown as the raw ints WifiInfo returns.
                tvRssi.append(String.valueOf(wifiInfo.getRssi()));
                tvIpAddress.append(NetworkUtils.format(wifiInfo.getIpAddress()));
                tvLinkSpeed.append(String.valueOf(wifiInfo.getLinkSpeed()));
                tvNetworkId.append(String.valueOf(wifiInfo.getNetworkId()));
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void showMyWifiInfo(View view) {
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // A scan is requested only when Wi-Fi is fully enabled, not while it is still being
        // enabled.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {

            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

            // One receiver at a time: a new scan replaces the last one's.
            if (receiver != null) {
                // Unregistering first keeps the field and the registered receiver in step, so
                // onDestroy releases the single live one.
                unregisterReceiver(receiver);
            }
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // wifiManager is the enclosing method's local, captured by the anonymous
                    // receiver because it is effectively final.
                    List<ScanResult> scanResult = wifiManager.getScanResults();

                    for (int i = 0; i < scanResult.size(); i++) {
                        // One short toast per network, with the SSID followed directly by its
                        // frequency in MHz and no separator.
                        Toast.makeText(MyWifiInfo.this, scanResult.get(i).SSID + scanResult.get(i).frequency, Toast.LENGTH_SHORT).show();
                    }
                }

            };

            // The receiver is registered before startScan, so the results broadcast cannot arrive
            // before anyone is listening.
            registerReceiver(receiver, intentFilter);
            wifiManager.startScan();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is released only if a scan was ever requested; otherwise the field is still
        // null.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
