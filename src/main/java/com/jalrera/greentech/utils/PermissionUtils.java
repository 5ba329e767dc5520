/*
 * Checks the app's location, camera and storage permissions through ContextCompat, requests the
 * two storage permissions, and offers a dialog that opens the app's settings page where a
 * permission can still be granted. Each check passes only when all of its permissions are granted,
 * and the camera check also needs both storage permissions.
 */
package com.jalrera.greentech.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks of the app's runtime permissions, and the way to grant them from the app's settings.
 */
public class PermissionUtils {

    private static boolean granted(Context context, String... permissions) {
        // Stops at the first permission that is not granted; an empty list answers true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkLoactionPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean storagePermissioncheck(Activity activity) {
        // Both write and read storage must be granted.
        return granted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkStoragePermission(Activity activity) {
        // Gives the same answer as storagePermissioncheck, which it calls directly.
        return storagePermissioncheck(activity);
    }

    public static boolean checkCameraPermissionAndStoragePermission(Activity activity) {
        // Camera is checked first; storage is looked up only when camera is granted.
        return granted(activity, Manifest.permission.CAMERA) && storagePermissioncheck(activity);
    }

    public static void requestStoragePermissions(Activity activity, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /** Explains what is missing and offers the app's settings page, where it can be granted. */
    public static void openPermissionDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own details page, where a permission
                        // that was denied can be switched on.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
