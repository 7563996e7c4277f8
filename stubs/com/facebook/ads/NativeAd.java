/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Native ad: loads at once, with blank texts and no call to action. */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void h() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Whether the ad has a call to action. */
    public boolean j() {
        return false;
    }

    /** Title. */
    public String l() {
        return "";
    }

    /** Body. */
    public String m() {
        return "";
    }

    /** Call to action. */
    public String n() {
        return "";
    }

    /** Social context. */
    public String o() {
        return "";
    }

    /** Sponsored label. */
    public String p() {
        return "";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
    }
}
