/*
 * Exit screen whose two public handlers serve the layout's buttons: one closes this task's
 * activities, the other reopens the start screen and finishes this one.
 */
package zenvitec.wifiroutersetting.SplashExit34.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import zenvitec.wifiroutersetting.R;

/** The exit screen that back on the start screen opens: leave the app, or go back to the start. */
public class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
    }

    public void exitApp(View view) {
        // finishAffinity closes this activity together with the ones below it in the task that
        // share its affinity.
        finishAffinity();
    }

    public void backToStart(View view) {
        startActivity(new Intent(this, Splash2Activity.class));
        // Finishing after the start so that back from the start screen does not return to this
        // exit screen.
        finish();
    }
}
