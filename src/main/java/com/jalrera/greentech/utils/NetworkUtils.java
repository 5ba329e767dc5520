/*
 * Reads the active network from ConnectivityManager to say whether the device is online and over
 * which transport; for screens it also shows the shared no-internet dialog through
 * CommonFunc.commonDialog when offline.
 */
package com.jalrera.greentech.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.R;

/**
 * Whether the device is online, and over what.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected, not just present, so one that is still connecting answers
        // false.
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", "OTHER", or "NA" when offline. */
    public static String getNetworkConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NA";
        }
        // Only WiFi and mobile are named; Ethernet, VPN and any other type report "OTHER".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }

    /** True when online; otherwise shows the no-internet dialog and answers false. */
    public static boolean checkInternetAndOpenDialog(Context context, AppCompatActivity activity, View anchor) {
        if (isConnected(context)) {
            return true;
        }
        // The activity is passed on, so no dialog is shown while it is finishing; the anchor is
        // passed on as well.
        CommonFunc.commonDialog(context, context.getString(R.string.noInternetAlert),
                context.getString(R.string.noInternetMessage), true, activity, anchor);
        return false;
    }
}
