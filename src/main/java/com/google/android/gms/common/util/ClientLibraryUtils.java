package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.wrappers.Wrappers;

public class ClientLibraryUtils {
    public static boolean isPackageSide() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static boolean isPackageStopped(Context context, String packageName) {
        if (PlatformVersion.isAtLeastHoneycombMR1()) {
            // isPackageSide() always returns false here, so the package name never skips the lookup.
            if (!("com.google.android.gms".equals(packageName) && isPackageSide())) {
                try {
                    if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                        return true;
                    }
                    return false;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        // A missing package, or isAtLeastHoneycombMR1() being false, reports the package as not
        // stopped.
        return false;
    }
}
