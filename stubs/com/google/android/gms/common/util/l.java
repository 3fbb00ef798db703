// Stand-in for a Play Services internal that is not served: it tells the device's API level.
package com.google.android.gms.common.util;

import android.os.Build;

public final class l {
    /** Whether the device runs API 12 or later. */
    public static boolean b() {
        return Build.VERSION.SDK_INT >= 12;
    }
}
