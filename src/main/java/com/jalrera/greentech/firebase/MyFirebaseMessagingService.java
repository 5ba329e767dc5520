/*
 * Receives Firebase Cloud Messaging data messages and acts on the payload's "type" entry, and
 * stores each refreshed registration token in shared preferences. The check-in and check-out
 * alerts depend on the manual check-in flag that PreferenceUtils reports. An automatic checkout
 * zeroes the stored check-in time, writes a checkout record, and stops TrackingService if it is
 * running. It then notifies and broadcasts only if marking the user checked out succeeds. The
 * remaining types reset app data or start the mock-location and sync services, stopping them first
 * when they are already running.
 */
package com.jalrera.greentech.firebase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.notifications.CheckInOutNotifi;
import com.jalrera.greentech.notifications.CommNotifications;
import com.jalrera.greentech.services.MockLocTrackService;
import com.jalrera.greentech.services.SyncDateService;
import com.jalrera.greentech.services.TrackingService;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Passes the payload's "message" text to CheckInOutNotifi with true for a check-in alert,
     * while the check-out helper below passes false.
     */
    private void dropAnAlertNotificationForCheckIn(RemoteMessage message) {
        CheckInOutNotifi.show(message.getData().get("message"), true, this);
    }

    private void dropAnAlertNotificationForCheckOut(RemoteMessage message) {
        CheckInOutNotifi.show(message.getData().get("message"), false, this);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onMessageReceived(RemoteMessage message) {
        // Prints the whole data map as JSON to standard output before anything is dispatched, so
        // every received payload is logged.
        System.out.println("mmmmmmmmmmm--------------" + new Gson().toJson(message.getData()));


        // Messages whose data map is null or empty are ignored entirely, so a notification-only
        // message does nothing here.
        if (message.getData() != null && !message.getData().isEmpty()) {

            // A "type" value that matches none of the cases falls through the switch with no
            // action.
            switch (message.getData().get("type")) {
                case "CHECK_IN_ALERT":
                    if (!PreferenceUtils.getIsUserCheckedInManually(this, false, null, null, null, null)) { // That means user has not checked in manually
                        dropAnAlertNotificationForCheckIn(message);
                    }
                    break;
                case "CHECK_OUT_ALERT":
                    if (PreferenceUtils.getIsUserCheckedInManually(this, false, null, null, null, null)) { // That means user has checked in
                        dropAnAlertNotificationForCheckOut(message);
                    }
                    break;
                case "CheckOut_Notification":
                    if (PreferenceUtils.getIsUserCheckedInManually(this, false, null, null, null, null)) { // That means user has checked in

                        // What are things you have to do for check out

                        /**
                         * 1. Service should be killed
                         * 2. Add last checkout details to the DB
                         * 3. Set User has checked out
                         * 4. Set Zero to the check in time
                         * 5. Show user a notification
                         * 6. Send a broadcast to the app to reload the screen
                         *
                         * */

                        PreferenceUtils.addCheckInTimeToSharedPreference(this, 0);

                        // The stored record is today's date, the literal "---N---" and the current
                        // time joined into one string, so anything that reads these records must
                        // split on that separator.
                        OfflineDatabase offlineDatabase = new OfflineDatabase(this);
                        offlineDatabase.addLastCheckOutDetails(CommonFunc.getTodayDate() + "---N---" +
                                CommonFunc.getCurrentTimeDate());

                        // The stop request is sent only when CommonFunc reports the tracking
                        // service running.
                        if (CommonFunc.isServiceRunning(this)) {
                            Intent serviceIntent = new Intent(this, TrackingService.class);
                            serviceIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            stopService(serviceIntent);
                        }

                        // The warning notification is closed, the automatic-checkout notification
                        // (id 401) is posted and the broadcast is sent only when
                        // setUserHasCheckedOut returns true; by then the check-in time is already
                        // zero and the checkout record already written either way.
                        if (PreferenceUtils.setUserHasCheckedOut(this)) {
                            CheckInOutNotifi.closeCheckInAndOutWarnningNotification(this, false);
                            CommNotifications.notifyy(this, getString(R.string.app_name), 401,
                                    "Hi, You have checked out for the day automatically", getString(R.string.app_name));
                            // Receivers must register for exactly this action string to hear about
                            // the automatic checkout.
                            sendBroadcast(new Intent("AUTO_CHECKOUT_NOTIFICATION_INTENT_FILTER_NAME"));
                        }

                    }
                    break;
                case "ResetAppData":
                    CommonFunc.resetTheAppData(this);
                    // After the reset, TrackingService is started again only if it was already
                    // running, so a stopped tracker stays stopped.
                    if (CommonFunc.isServiceRunning(this)) {
                        Intent serviceIntent = new Intent(this, TrackingService.class);
                        serviceIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startService(serviceIntent);
                    }
                    break;
                case "GetLocation":
                    Intent mockLocationService;
                    // If the mock-location service is already running it is stopped and then
                    // started again, so each "GetLocation" message gives a fresh start; otherwise
                    // it is simply started.
                    if (CommonFunc.isMockServiceRunning(this)) {
                        mockLocationService = new Intent(this, MockLocTrackService.class);
                        mockLocationService.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        stopService(mockLocationService);

                        // From Android O onward a background start must use
                        // startForegroundService, which obliges the service to call
                        // startForeground soon after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(mockLocationService);
                        } else {
                            startService(mockLocationService);
                        }

                    } else {
                        mockLocationService = new Intent(this, MockLocTrackService.class);
                        mockLocationService.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(mockLocationService);
                        } else {
                            startService(mockLocationService);
                        }
                    }
                    break;

                case "Sync_Notification":
                    final Intent intent = new Intent(this, SyncDateService.class);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Same stop-then-start pattern as the mock-location case, with the running
                    // check done by the sync service's canonical class name.
                    if(CommonFunc.isServiceRunningDynamic(this, SyncDateService.class.getCanonicalName())){
                        stopService(intent);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }

                    }else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                    break;

            }

        }

    }

    @Override
    public void onNewToken(String s) {
        // Firebase calls this whenever the registration token changes; the new token replaces the
        // stored one in shared preferences.
        PreferenceUtils.addFirebaseTokenToSharedPreference(this, s);
    }
}
