/*
 * On each alarm it reads the stored check-in flag. When checked in, it starts TrackingService if
 * it is not already running. When checked out, it cancels the alarm that fired it.
 */
package com.jalrera.greentech.broadcast;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalrera.greentech.services.TrackingService;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

/**
 * The hourly alarm set at check-in: while checked in it keeps TrackingService running; once checked out it
 * cancels itself.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceUtils.getIsUserCheckedIn(context)) {
            // Later alarms leave an already running service alone.
            if (!CommonFunc.isServiceRunning(context)) {
                Intent service = new Intent(context, TrackingService.class);
                service.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // From API 26, startForegroundService is required to start a service while the app
                // may be in the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(service);
                } else {
                    context.startService(service);
                }
            }
        } else {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(
                    PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0));
        }
    }
}
