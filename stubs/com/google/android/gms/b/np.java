// Stand-in for a Play Services internal that is not served: it wraps the PackageManager.
package com.google.android.gms.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class np {
    private final PackageManager packageManager;

    private np(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public static np b(Context context) {
        return new np(context.getPackageManager());
    }

    /** The package's ApplicationInfo; NameNotFoundException where it is not installed. */
    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.packageManager.getApplicationInfo(packageName, flags);
    }
}
