/* Stand-in for the Facebook Audience Network SDK (not runnable here): no network, no real ads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/** Interstitial ad: loads at once; showing it toasts that it stands in for an ad. */
public class i implements a_2 {

    private final Context context;
    private l listener;
    private boolean loaded;

    public i(Context context, String placementId) {
        this.context = context;
    }

    public void a(l listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        loaded = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up, and closes it. */
    public void c() {
        loaded = false;
        Toast.makeText(context, "Facebook interstitial (stand-in)", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.c(this);
            listener.d(this);
        }
    }
}
