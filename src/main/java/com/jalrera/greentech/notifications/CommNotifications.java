package com.jalrera.greentech.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalrera.greentech.R;
import com.jalrera.greentech.SplashScreen;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.uservalidating.EndOfSubscription;
import com.jalrera.greentech.utils.PreferenceUtils;

/**
 * Builds and posts the app's notifications on the COMM_NOTIFI_ID channel under one fixed tag, and
 * cancels them.
 */
public class CommNotifications {

    private static final String NOTIFICATION_TAG = "NormalNotification";

    private static String COMM_NOTIFI_ID = "COMM_NOTIFI_ID";
    private static String COMM_NOTIFI_NAME = "COMM_NOTIFI_NAME";

    /**
     * On Android O and later a notification posted to a channel that does not exist is not shown,
     * so this runs before every post. Creating a channel whose id already exists keeps its
     * original importance, lights and vibration, so changing these values has no effect on devices
     * that already have the channel.
     */
    private static void CreateNotificationChannel(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel(COMM_NOTIFI_ID,
                    COMM_NOTIFI_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.RED);

            // Values alternate between off and on durations in milliseconds, starting with a 100
            // ms delay.
            androidChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mNotificationManager.createNotificationChannel(androidChannel);
        }
    }

    /**
     * Cancel and remove the notification.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(final Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // The notification posted last under this tag, with its number, is removed.
            nm.cancel(NOTIFICATION_TAG, notificationNo);
        } else {
            // Reached only below ECLAIR, where notifications are keyed by a bare int id, so the
            // tag's hash is used as that id.
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }

    /**
     * Shared by all callers; holds the number of the most recent notifyy call.
     */
    private static int notificationNo;

    /**
     * Post a notification under the notification tag and the current
     * notification number.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void notify(final Context context, final Notification notification) {

        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting again with the same tag and number replaces the earlier notification instead of
        // adding a new one.
        nm.notify(NOTIFICATION_TAG, notificationNo, notification);
    }

    /**
     * Builds and displays a new notification. Tapping it opens the screen
     * that fits the subscription and login state.
     */
    public static void notifyy(final Context context, String ticker, int notiNo, String msg, String title) {

        CreateNotificationChannel(context);

        // Must be set before notify(), which reads it as the notification id.
        notificationNo = notiNo;

        final Bitmap picture;

        picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo);


        Intent intent = null;
        // parseInt throws NumberFormatException if the stored days-left value is not an integer. A
        // value of 0 sends the tap to EndOfSubscription; any other number, including a negative
        // one, picks the screen by login state.
        if (Integer.parseInt(PreferenceUtils.getDaysLeftFromThePreference(context)) != 0) {
            if (PreferenceUtils.checkUserisLogedin(context)) {
                intent = new Intent(context, NavigationActivity.class);
            } else {
                intent = new Intent(context, SplashScreen.class);
            }
        } else {
            intent = new Intent(context, EndOfSubscription.class);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means notifications that open the same activity
        // share one PendingIntent, so a later post updates the intent used by earlier ones.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // -1 is DEFAULT_ALL, so sound, vibration and lights come from the system defaults.
        final Notification notification = new NotificationCompat.Builder(context, COMM_NOTIFI_ID).setDefaults(-1)

                // Set required fields, including the small icon, the
                // notification title, and text.
                .setSmallIcon(R.drawable.app_ticker_icon)
                .setContentTitle(title).setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

                .setLargeIcon(picture)
                .setTicker(ticker)
                .setContentIntent(pIntent)

                // Automatically dismiss the notification when it is touched.
                .setAutoCancel(true)
                .setAutoCancel(true).build();

        notify(context, notification);
    }
}
