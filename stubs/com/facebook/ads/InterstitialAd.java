/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/** Interstitial ad: loads at once; showing it toasts that it stands in for an ad. */
public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Calls onAdLoaded before returning; the SDK loads over the network first.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up, and closes it. */
    public void show() {
        loaded = false;
        Toast.makeText(context, "Facebook interstitial (stand-in)", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            // The SDK sends this only when the user closes the ad.
            listener.onInterstitialDismissed(this);
        }
    }
}
