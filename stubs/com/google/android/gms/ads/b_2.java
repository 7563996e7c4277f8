/* Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads. */
package com.google.android.gms.ads;

/** Listener of the interstitial h. */
public interface b_2 {

    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    /** Closed. */
    void c();
}
