// Stand-in for the ad service's entry point, which is not served: there is nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public static void a(Context context, String appId) {
    }
}
