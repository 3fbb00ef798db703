// Stand-in for the ad service's ad size, which is not served.
package com.google.android.gms.ads;

public final class d_2 {
    /** The banner size that fits the screen's width. */
    public static final d_2 g = new d_2();
}
