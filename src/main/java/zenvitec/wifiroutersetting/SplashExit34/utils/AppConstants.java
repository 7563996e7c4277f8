/*
 * Shared constants for the start screen: the app name, the store and privacy links, and a bold
 * typeface. screenWidth and screenHeight are mutable statics that any code may set.
 */
package zenvitec.wifiroutersetting.SplashExit34.utils;

import android.content.Context;
import android.graphics.Typeface;

public class AppConstants {

    public static final String appName = "Router Setup";
    public static final String playStoreLink = "market://details?id=zenvitec.wifiroutersetting";
    public static final String moreAppsLink = "market://search?q=pub:zenvitec";
    public static final String privacyPolicyLink = "http://routertools.example/apps/router_setup/privacy_policy.html";

    /**
     * These are zero until some code assigns them.
     */
    public static int screenWidth, screenHeight;

    /** The typeface of the start screen's title. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
