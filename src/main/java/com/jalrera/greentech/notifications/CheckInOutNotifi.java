/*
 * Check-in and check-out notifications share one high-importance channel. Each kind has a fixed
 * id, so showing one replaces the earlier one of that kind, and the two kinds can be shown side by
 * side. Closing one by kind cancels that id.
 */
package com.jalrera.greentech.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.NavigationActivity;

/**
 * The check-in and check-out reminders, one notification of each kind; a tap opens the main screen.
 */
public class CheckInOutNotifi {
    private static final String CHANNEL_ID = "CHECK_IN_OUT_NOTIFI_ID";
    private static final int CHECK_IN_ID = 201;
    private static final int CHECK_OUT_ID = 202;

    public static void show(String message, boolean isCheckIn, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one that already exists changes nothing, so
        // this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Check-in and check-out reminders",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        int id = isCheckIn ? CHECK_IN_ID : CHECK_OUT_ID;
        // The notification id doubles as the request code, keeping the two kinds' PendingIntents
        // apart; FLAG_UPDATE_CURRENT reuses a matching one with the new intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                new Intent(context, NavigationActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification when it is tapped; the title is the check-in or
        // check-out button label.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_ticker_icon)
                .setContentTitle(context.getString(isCheckIn ? R.string.checkin_button_name : R.string.checkout_button_name))
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Cancels by the same id show used, so only the notification of the given kind is removed.
     */
    public static void closeCheckInAndOutWarnningNotification(Context context, boolean isCheckIn) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(isCheckIn ? CHECK_IN_ID : CHECK_OUT_ID);
    }
}
