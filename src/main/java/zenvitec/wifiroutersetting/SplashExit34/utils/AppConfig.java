/*
 * Lazily created, process-wide single instance; getInstance is synchronized so that concurrent
 * first calls still create only one.
 */
package zenvitec.wifiroutersetting.SplashExit34.utils;

import android.content.Context;

/** The app's single configuration object, made on the first call. */
public class AppConfig {

    private static AppConfig instance;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
