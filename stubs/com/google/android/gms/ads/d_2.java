/* Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads. */
package com.google.android.gms.ads;

/** An ad request. */
public class d_2 {

    /** Builder of a request. */
    public static class a {

        public d_2 a() {
            return new d_2();
        }
    }
}
