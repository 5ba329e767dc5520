/*
 * Static helpers shared across the app: date strings in fixed US-locale patterns, dialogs and
 * snackbars that route the user to a screen, sync requests through one content-resolver account
 * and one unique WorkManager job, notifications raised for the tracking services, and device and
 * app facts for diagnostics. The automatic check-out ties several of these together: it reads
 * check-in state from PreferenceUtils, records the check-out in OfflineDatabase, stops
 * TrackingService when it runs, notifies and broadcasts, then asks BaseIntractorImp to stop
 * periodic sync. The sync calls share one authority and the periodic job one unique name, so start
 * and cancel address the same work.
 */
package com.jalrera.greentech.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.jalrera.greentech.R;
import com.jalrera.greentech.Travelize;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.mvp.interactor.BaseIntractor;
import com.jalrera.greentech.mvp.interactorImp.BaseIntractorImp;
import com.jalrera.greentech.notifications.CheckInOutNotifi;
import com.jalrera.greentech.notifications.CommNotifications;
import com.jalrera.greentech.services.MockLocTrackService;
import com.jalrera.greentech.services.TrackingService;
import com.jalrera.greentech.sync.MyWorker;

import java.security.SecureRandom;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers: dates, dialogs and snackbars, sync and background work, notifications and device facts.
 * Formatters are made per call, since several callers run off the main thread.
 */
public class CommonFunc {
    /**
     * Used both when the account is made syncable and when a sync is requested, so the two calls
     * target the same authority registration.
     */
    private static final String AUTHORITY = "com.jalrera.greentech.provider";
    /**
     * Unique name shared by startWorkManager and cancelWorkManager.
     */
    private static final String WORK_NAME = "SYNC_WORK_MANAGER";

    /**
     * A new formatter on every call, with Locale.US so month names and AM/PM markers stay English
     * whatever the device locale is.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String getTodayDate() {
        return format("dd/MM/yyyy").format(new Date());
    }

    public static String getMaterialDate() {
        return format("dd MMM yyyy").format(new Date());
    }

    public static String getCurrentTimeDate() {
        // A 12-hour clock with an AM/PM marker and no date part; the automatic check-out stores it
        // next to getTodayDate.
        return format("hh:mm a").format(new Date());
    }

    public static long getCurrentSystemTimeStamp() {
        return System.currentTimeMillis();
    }

    /** True only when the to-date is before the from-date (both dd/MM/yyyy). */
    public static boolean IsToDateIsLowThanFrom(String from, String to) throws ParseException {
        // Both strings must parse with this pattern, or the ParseException reaches the caller.
        SimpleDateFormat f = format("dd/MM/yyyy");
        // before is strict, so equal dates answer false.
        return f.parse(to).before(f.parse(from));
    }

    /** Whole days from the from-date to the to-date; 0 when either can't be read. */
    public static long getDaysBetweenDates(String from, String to) {
        try {
            SimpleDateFormat f = format("dd/MM/yyyy");
            // The millisecond difference is truncated by toDays, so a to-date before the from-date
            // gives a negative count and a 23-hour span, as across a daylight-saving change in the
            // default time zone, gives 0.
            return TimeUnit.MILLISECONDS.toDays(f.parse(to).getTime() - f.parse(from).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // Unreadable input returns the same 0 as two dates on the same day.
            return 0;
        }
    }

    public static int getCurrentMonth() {
        // Zero-based, so January is 0, which is the index decodeMonth expects.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The month's name for 0-11. */
    public static String decodeMonth(int month) {
        // No range check is made here; callers must pass 0-11.
        return new DateFormatSymbols(Locale.US).getMonths()[month];
    }

    public static String getTodayMonthAndYear() {
        // For example, month index 2 gives "March", a space, then the four-digit year.
        return decodeMonth(getCurrentMonth()) + " " + getCurrentYear();
    }

    /** An alert with OK; nothing is shown once the activity is finishing, and the activity stays. */
    public static void commonDialog(Context context, String title, String message, boolean isInternetError,
                                    AppCompatActivity activity, View anchor) {
        // Checked before building, so no window is attached to an activity that is already
        // finishing.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // The activity is preferred as the dialog's context when one is given.
        new AlertDialog.Builder(activity != null ? activity : context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static boolean isActivityPresent(Activity activity) {
        // isDestroyed is checked too, so callbacks that arrive after the activity is gone can test
        // it before touching its views or windows.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A snackbar whose action opens the target screen. */
    public static void gotoScreenSnackBar(final Context context, String action, String message, View anchor, final Intent target) {
        // Snackbar looks upward from the anchor view for a parent layout to attach to; the target
        // intent is started unchanged through the given context.
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(target);
                    }
                })
                .show();
    }

    /** A snackbar whose action takes the user to the Home tab, where check-in and check-out are. */
    public static void showCheckINSnackBar(final AppCompatActivity activity, final Context context, View anchor, String message,
                                           String action) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside NavigationActivity, selecting the Home item of the bottom bar
                        // switches tabs in place; from any other activity a new NavigationActivity
                        // is started.
                        if (activity instanceof NavigationActivity) {
                            ((BottomNavigationView) activity.findViewById(R.id.navigation))
                                    .setSelectedItemId(R.id.navigation_home);
                        } else {
                            context.startActivity(new Intent(context, NavigationActivity.class));
                        }
                    }
                })
                .show();
    }

    /** The sync account, added when it is missing. */
    public static Account getAccountToSync(Context context) {
        // The account TrackingService reports is reused; only when it answers null is a new one
        // made.
        Account account = TrackingService.getAccountToSync(context);
        if (account == null) {
            account = new Account("Greentech", "com.jalrera.greentech");
            // Added with no password and no extras; the boolean result of addAccountExplicitly is
            // not checked.
            AccountManager.get(context).addAccountExplicitly(account, null, null);
            // Marking it syncable and auto-syncing for AUTHORITY lets the framework run the
            // requests performSync makes for this account.
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, AUTHORITY, true);
        }
        return account;
    }

    /** Asks for a manual, expedited sync; the purpose tells the adapter which job to run. */
    public static void performSync(Context context, String purpose) {
        Bundle bundle = new Bundle();
        // MANUAL and EXPEDITED ask the framework to run the sync now instead of waiting for its
        // own scheduling.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // A null purpose leaves the key out of the bundle altogether.
        if (purpose != null) {
            bundle.putString("SYNC_ADAPTER_PURPOSE_KEY", purpose);
        }
        // getAccountToSync runs on every request, so the first sync also creates the account when
        // it is missing.
        ContentResolver.requestSync(getAccountToSync(context), AUTHORITY, bundle);
    }

    public static void startWorkManager() {
        // Fifteen minutes is WorkManager's shortest periodic interval, and each run waits for a
        // connected network.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MyWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // KEEP leaves an already enqueued job and its schedule untouched, so repeated starts do
        // not restart the period; the context comes from Travelize.getContextG, not from a caller.
        WorkManager.getInstance(Travelize.getContextG())
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void cancelWorkManager() {
        // Cancels by the same unique name, so only the job startWorkManager enqueued is affected.
        WorkManager.getInstance(Travelize.getContextG()).cancelUniqueWork(WORK_NAME);
    }

    public static boolean isServiceRunning(Context context) {
        return isServiceRunningDynamic(context, TrackingService.class.getName());
    }

    public static boolean isMockServiceRunning(Context context) {
        return isServiceRunningDynamic(context, MockLocTrackService.class.getName());
    }

    public static boolean isServiceRunningDynamic(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O, getRunningServices lists only the caller's own services; both wrappers
        // above look for this app's services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compared with the fully qualified class name, which is why the wrappers pass
            // Class.getName().
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Empties the stored preferences and the offline tables; answers whether the preferences were cleared. */
    public static boolean resetTheAppData(Context context) {
        // Preferences are cleared first and the database is wiped whatever that result was.
        boolean cleared = PreferenceUtils.deleteAllSharedPreferences(context);
        new OfflineDatabase(context).deleteAllAtTheTimeOfLogout();
        return cleared;
    }

    /**
     * Run by the periodic sync: a check-in that is not from today is checked out as the push's automatic
     * check-out does, and the periodic sync is stopped as a check-out stops it.
     */
    public static void performAutomaticCheckOutBySystemItself(Context context) {
        // Both preference reads must pass: the user must be checked in, and the saved check-in
        // date must differ from today; otherwise nothing changes.
        if (!PreferenceUtils.getIsUserCheckedInManually(context, false, null, null, null, null)
                || PreferenceUtils.isCheckInDataMatchTodayDate(context, null, false, null, null, null, null)) {
            return;
        }
        // The saved check-in time is reset to 0 before the check-out is recorded.
        PreferenceUtils.addCheckInTimeToSharedPreference(context, 0);
        // The record is today's date, the literal "---N---", then the current time, all from the
        // formatters above.
        new OfflineDatabase(context).addLastCheckOutDetails(getTodayDate() + "---N---" + getCurrentTimeDate());
        // The tracking service is stopped only when it is found among the running services by
        // class name.
        if (isServiceRunning(context)) {
            context.stopService(new Intent(context, TrackingService.class));
        }
        // The warning is closed, the user notified and the broadcast sent only when
        // setUserHasCheckedOut succeeds; the sync stop and the flag reset below run either way.
        if (PreferenceUtils.setUserHasCheckedOut(context)) {
            CheckInOutNotifi.closeCheckInAndOutWarnningNotification(context, false);
            CommNotifications.notifyy(context, context.getString(R.string.app_name), 401,
                    "Hi, You have checked out for the day automatically", context.getString(R.string.app_name));
            // Receivers registered for this action string learn that the automatic check-out
            // happened.
            context.sendBroadcast(new Intent("AUTO_CHECKOUT_NOTIFICATION_INTENT_FILTER_NAME"));
        }
        // Both callbacks are empty, so the outcome of stopping the periodic sync does not change
        // what follows.
        new BaseIntractorImp().reqToStopThePeriodicDataSync(new BaseIntractor.OnPeriodicDataSyncStopLisner() {
            @Override
            public void OnPeriodicSyncDataStopSuccess() {
            }

            @Override
            public void OnPeriodicSyncDataStopFail() {
            }
        }, context);
        // Cleared last, after the request to stop the periodic sync has been made.
        PreferenceUtils.setRepeatServiceStarted(context, false);
    }

    public static void CreateTrackingNotificationChannel(Context context) {
        // Channels exist only from Android O; creating a channel that already exists does not make
        // a second one, so this can run before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("NOTIFICATION_CHANNEL_ID_OF_TRACKING_NOTIFICATION", "Tracking",
                            NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * The services' warning (id 101): a tap opens the app's settings (GRANT_PERMISSION), the location
     * settings (ON_GPS) or nothing.
     */
    public static void showTheServiceClassErrorNotification(String title, String message, String type, Context context,
                                                            boolean autoCancel, boolean ongoing) {
        // The channel is created first because on Android O and later a notification posted to a
        // channel that does not exist is not shown.
        CreateTrackingNotificationChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "NOTIFICATION_CHANNEL_ID_OF_TRACKING_NOTIFICATION")
                .setSmallIcon(R.drawable.app_ticker_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
        // Any other type, null included, leaves no content intent, so a tap does not open any
        // screen.
        Intent intent = null;
        if ("NOTIFICATION_TYPE_GRANT_PERMISSION".equals(type)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        } else if ("NOTIFICATION_TYPE_ON_GPS".equals(type)) {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        if (intent != null) {
            // FLAG_UPDATE_CURRENT updates a matching pending intent under request code 101 instead
            // of making another; NEW_TASK is needed because the context may not be an activity.
            builder.setContentIntent(PendingIntent.getActivity(context, 101,
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(101, builder.build());
    }

    /**
     * Flags 0 fetch only the basic package fields, which are all the two version helpers read.
     */
    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getTheCUrrentAppVersionOfTheDevice(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "NA" is returned only when the app's own package can't be found.
            return "NA";
        }
    }

    public static int getCurrentAppVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package lookup fails.
            return 0;
        }
    }

    public static int generateRamdomNoForAlaram() {
        // The bound is exclusive, so values run from 0 to Integer.MAX_VALUE - 1 and are never
        // negative.
        return new SecureRandom().nextInt(Integer.MAX_VALUE);
    }

    /** A six-digit code, kept in the preferences. */
    public static String generateSixDigitOtp(Context context) {
        // nextInt(1000000) gives 0 to 999999 and %06d pads with zeros, so 4271 becomes "004271"
        // and the code always has six digits.
        String otp = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
        // The code is saved before it is returned.
        PreferenceUtils.addOTPvalueToSharedPreference(context, otp);
        return otp;
    }

    /** "NO_SIM_CARD" without a SIM, else the SIM state and operator. */
    public static String formTheSimInfoString(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager, as on a device without telephony, gives the same answer as
        // an absent SIM.
        if (telephonyManager == null || telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            return "NO_SIM_CARD";
        }
        // The state is TelephonyManager's raw integer constant, not its name.
        return "SIM_STATE:" + telephonyManager.getSimState() + " OPERATOR:" + telephonyManager.getSimOperatorName();
    }

    public static long totalRamMemorySize(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is in bytes.
        return memoryInfo.totalMem;
    }

    /** The battery's charge capacity as the device reports it; "NA" when it can't be read. */
    public static String getTotalBatteryCapacity(Context context) {
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // The property is in microampere-hours and integer division by 1000 turns it into mAh,
            // so 2500000 becomes "2500 mAh"; zero or negative readings become "NA", and the catch
            // covers a missing BatteryManager.
            int microAmpHours = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            return microAmpHours > 0 ? (microAmpHours / 1000) + " mAh" : "NA";
        } catch (Exception e) {
            return "NA";
        }
    }

    /** Asks Google Play services; when they can't be used their own error dialog is shown. */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            // Only errors the user can resolve get a dialog; unresolvable ones just answer false.
            if (availability.isUserResolvableError(status)) {
                // 2404 is the request code the activity receives in onActivityResult if the dialog
                // starts a resolution.
                availability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    /** A mail to the developers with the user id, the app version and the offline row counts. */
    public static void sendEmailToDeveloper(Context context) {
        OfflineDatabase database = new OfflineDatabase(context);
        // The visit count is the one getVisitsCountFromDb returns for the argument "1".
        String body = "User id: " + PreferenceUtils.getUserIdFromThePreference(context)
                + "\nApp version: " + getTheCUrrentAppVersionOfTheDevice(context)
                + "\nLocations: " + database.getUserLocCount()
                + "\nCheck-ins: " + database.getCheckInCountFromDb()
                + "\nCheck-outs: " + database.getCheckOutCountFromDb()
                + "\nVisits: " + database.getVisitsCountFromDb("1");
        // Subject and body are URI-encoded so spaces and line breaks survive in the mailto query;
        // ACTION_SENDTO with a mailto URI offers only mail apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject="
                + Uri.encode(context.getString(R.string.app_name) + " data") + "&body=" + Uri.encode(body)));
        // NEW_TASK lets the chooser start from a context that is not an activity.
        context.startActivity(Intent.createChooser(mail, "Send data").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
