/* Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/** Interstitial ad: loads at once; showing it toasts that it stands in for an ad. */
public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The ID is ignored; the SDK needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            // Called before loadAd returns; the SDK loads asynchronously.
            listener.onAdLoaded();
        }
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up, and closes it. */
    public void show() {
        loaded = false;
        Toast.makeText(context, "AdMob interstitial (stand-in)", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
