/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

/** An error, as NativeAdListener receives it. */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String b() {
        return message;
    }
}
