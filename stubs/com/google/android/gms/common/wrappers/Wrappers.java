// Stand-in for a Play Services internal (see PackageManagerWrapper): it hands out the wrapper.
package com.google.android.gms.common.wrappers;

import android.content.Context;

public class Wrappers {
    public static PackageManagerWrapper packageManager(Context context) {
        return new PackageManagerWrapper(context);
    }
}
