/*
 * Shows a fixed layout titled "Speed Tester" and has no other logic.
 */
package zenvitec.wifiroutersetting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SpeedTester extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_tester);
        setTitle("Speed Tester");
    }

}
