package zenvitec.wifiroutersetting.SplashExit34.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zenvitec.wifiroutersetting.R;
import zenvitec.wifiroutersetting.Start;

@RunWith(RobolectricTestRunner.class)
public class Splash2ActivityTest {

    @Test
    public void launcherOpensStartScreenWithItsButtons() throws Exception {
        Splash2Activity activity = (Splash2Activity) Start.launch();
        assertEquals("Router Setup", activity.appNameView.getText().toString());
        for (int id : new int[] {R.id.iv_start, R.id.iv_moreapps, R.id.iv_rate, R.id.privacy, R.id.llvshare}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
