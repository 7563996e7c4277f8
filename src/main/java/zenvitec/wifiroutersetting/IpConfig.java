/*
 * Shows the current Wi-Fi DHCP lease. onCreate reads DhcpInfo once from WifiManager and appends
 * each address after the label already in its TextView. NetworkUtils.format turns each address
 * into text. The values are not refreshed while the screen stays open.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class IpConfig extends AppCompatActivity {

    WifiManager wifiManager;
    TextView ipText, dnsText, dns2Text, gatewayText, netmaskText, serverText;
    final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_config);
        ipText = findViewById(R.id.tvIP);
        dnsText = findViewById(R.id.tvDNS);
        dns2Text = findViewById(R.id.tvDNS2);
        gatewayText = findViewById(R.id.tvGateway);
        netmaskText = findViewById(R.id.tvNetMask);
        serverText = findViewById(R.id.tvServerAddress);
        // The application context is used for the Wi-Fi service, so the manager is not tied to
        // this activity.
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        DhcpInfo d = wifiManager.getDhcpInfo();

        // append keeps the layout's label in front of the value; each DhcpInfo field is a packed
        // int address passed straight to NetworkUtils.format.
        ipText.append(NetworkUtils.format(d.ipAddress));
        dnsText.append(NetworkUtils.format(d.dns1));
        dns2Text.append(NetworkUtils.format(d.dns2));
        gatewayText.append(NetworkUtils.format(d.gateway));
        netmaskText.append(NetworkUtils.format(d.netmask));
        serverText.append(NetworkUtils.format(d.serverAddress));
    }
}
