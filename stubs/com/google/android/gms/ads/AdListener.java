/* Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads. */
package com.google.android.gms.ads;

/** Listener of an interstitial. */
public interface AdListener {

    /**
     * An interface here; Google's AdListener is an abstract class.
     */
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();
}
