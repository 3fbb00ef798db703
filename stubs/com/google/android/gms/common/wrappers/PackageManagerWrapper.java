// Stand-in for a Play Services internal: it wraps the PackageManager. The served one comes in a
// library that holds its own ClientLibraryUtils, the class that this app already has.
package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageManagerWrapper {
    private final PackageManager packageManager;

    public PackageManagerWrapper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /** The package's ApplicationInfo; NameNotFoundException where it is not installed. */
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.packageManager.getApplicationInfo(packageName, flags);
    }
}
