/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

/** An error, as an ad's listener receives it. */
public class AdError {

    private final String message;

    /**
     * Takes only a message; the SDK's AdError also carries an error code.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
