package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.b.np;

public class b {
    public static boolean a() {
        return false;
    }

    // Tells whether the package carries flag 0x200000 (ApplicationInfo.FLAG_STOPPED).
    @TargetApi(12)
    public static boolean a(Context context, String str) {
        if (l.b()) {
            // a() always returns false here, so the package name never skips the lookup.
            if (!("com.google.android.gms".equals(str) && a())) {
                try {
                    if ((np.b(context).a(str, 0).flags & 2097152) != 0) {
                        return true;
                    }
                    return false;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        // A missing package, or l.b() being false, reports the package as not stopped.
        return false;
    }
}
