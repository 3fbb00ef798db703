/*
 * Registers fake packages with Robolectric's package manager and checks isPackageStopped against
 * them. It expects true for FLAG_STOPPED, and false both for a running package and for a name
 * never installed, which takes the NameNotFoundException path.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientLibraryUtilsTest {
    /**
     * The flags are set on the ApplicationInfo because that is what isPackageStopped reads through
     * getApplicationInfo.
     */
    private static void install(Context context, String packageName, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void tellsWhetherAnInstalledPackageIsStopped() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install(context, "com.example.running", 0);
        assertTrue(ClientLibraryUtils.isPackageStopped(context, "com.example.stopped"));
        assertFalse(ClientLibraryUtils.isPackageStopped(context, "com.example.running"));
        assertFalse(ClientLibraryUtils.isPackageStopped(context, "com.example.missing"));
    }
}
