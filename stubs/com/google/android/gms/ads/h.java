/* Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/** Interstitial ad: loads at once; showing it toasts that it stands in for an ad. */
public class h {

    private final Context context;
    private b_2 listener;
    private boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up, and closes it. */
    public void b() {
        loaded = false;
        Toast.makeText(context, "AdMob interstitial (stand-in)", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.b();
            listener.c();
        }
    }
}
