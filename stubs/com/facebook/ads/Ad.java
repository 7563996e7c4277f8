/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

/** An ad, as its listener receives it. */
public interface Ad {
}
