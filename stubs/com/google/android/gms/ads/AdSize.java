// Stand-in for the ad service's ad size, which cannot run here (see AdView).
package com.google.android.gms.ads;

public final class AdSize {
    /** The banner size that fits the screen's width. */
    public static final AdSize SMART_BANNER = new AdSize();
}
