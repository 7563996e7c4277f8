/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

/** Listener of the interstitial i. */
public interface l {

    /** Loaded. */
    void a(a_2 ad);

    /** Clicked. */
    void b(a_2 ad);

    /** Failed to load. */
    void a(a_2 ad, c error);

    /** Shown. */
    void c(a_2 ad);

    /** Closed. */
    void d(a_2 ad);

    /** Impression logged. */
    void e(a_2 ad);
}
