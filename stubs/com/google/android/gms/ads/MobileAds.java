// Stand-in for the ad service's entry point, which cannot run here (see AdView): there is nothing
// to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
