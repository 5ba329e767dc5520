package com.jalrera.greentech.utils;

import android.os.Build;

import java.io.File;

/**
 * Whether the device looks rooted: a test-keys build or an su binary on the usual paths.
 */
public class RootUtil {
    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
