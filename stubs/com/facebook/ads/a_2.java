/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

/** An ad, as the interstitial listener l receives it. */
public interface a_2 {
}
