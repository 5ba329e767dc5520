/*
 * Performs a one-time check-in from a foreground service. onStartCommand resets the stored signal
 * status and starts listening for signal strength, reads the battery percentage, shows the
 * notification and requests high-accuracy location updates. On API 18 and above, the first
 * location fix starts a ReverseGeocodingTask and removes the updates. The task's result, together
 * with the coordinates, battery, mock-location flag, network type and signal status, goes to the
 * presenter's performCheckIn. The presenter answers through the BaseView callbacks. Success stores
 * the attendance id, starts a sync and requests periodic syncing, and that result schedules the
 * hourly alarm if needed and then broadcasts. Failure shows a notification and broadcasts. Each
 * broadcast stops the service, and onDestroy unregisters the listeners and clears the running
 * flag.
 */
package com.jalrera.greentech.services.apipostservices;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.broadcast.AlarmReceiver;
import com.jalrera.greentech.mvp.presenter.BasePresentor;
import com.jalrera.greentech.mvp.presenterImp.BasePresentorImp;
import com.jalrera.greentech.mvp.views.BaseView;
import com.jalrera.greentech.phonestate.CustomPhoneStateListener;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Foreground service that gets the current location, resolves its address
 * and performs the check-in, reporting the result by broadcast.
 */
public class PostCheckInServices extends Service implements BaseView {

    /**
     * Set in onStartCommand; it is read by the geocoder, the presenter calls and the preference
     * lookups.
     */
    private Context context = null;
    private BasePresentor basePresentor = null;
    private GoogleApiClient googleApiClient = null;
    private LocationRequest locationRequest = null;
    private FusedLocationProviderClient mFusedLocationClient = null;
    /**
     * Stays null until the first location fix; saveLocToServer checks it so that two geocoding
     * tasks do not run at once.
     */
    private ReverseGeocodingTask reverseGeocodingTask = null;
    /**
     * Written by the location callback just before saveLocToServer, and read in onPostExecute to
     * send "Yes" or "No".
     */
    private boolean isMockLocEnabled = false;

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // One LocationResult can hold several locations, and each one updates the mock flag
            // and goes to saveLocToServer. isFromMockProvider exists only from API 18, so on older
            // devices the flag stays false and no check-in starts from that fix.
            for (Location location : locationResult.getLocations()) {
                if (Build.VERSION.SDK_INT >= 18) {
                    isMockLocEnabled = location.isFromMockProvider();
                    saveLocToServer(location);
                } else {
                    isMockLocEnabled = false;
                }
            }
        }
    };

    /**
     * Holds "NA" until batterylevel overwrites it during onStartCommand, which runs before any
     * location can arrive.
     */
    private String tempBatteryStatus = "NA";

    public PostCheckInServices() {

    }

    private void connectGoogleApiClient() {

        setRequestTime();
    }

    private void setRequestTime() {

        // High accuracy, updates normally every 60 s and at most every 10 s, and only after at
        // least 10 m of movement. The request is registered at the end of this method.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setSmallestDisplacement(10);
        startLocationReq();
    }

    private void connectToGoogleApiClientAndGetTheAddress() {

        connectGoogleApiClient();
    }

    /**
     * doInBackground runs on a worker thread and saves the coordinates into fields, and
     * onPostExecute reads them back on the main thread for the check-in call.
     */
    class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {

        double latitude, longitude;

        public ReverseGeocodingTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(LatLng... params) {
            Geocoder geocoder = new Geocoder(context);
            latitude = params[0].latitude;
            longitude = params[0].longitude;

            List<Address> addresses = null;

            try {

                // Only the first match is requested. An IOException leaves addresses null, and the
                // task then returns "NA".
                addresses = geocoder.getFromLocation(latitude, longitude, 1);

            } catch (IOException e) {
            }

            if (!(addresses == null || addresses.size() == 0)) {

                Address address = addresses.get(0);

                List<String> fetchedAddress = new ArrayList<>();
                // getMaxAddressLineIndex returns -1 when there are no address lines, so the loop
                // is skipped and the join gives an empty string, which onPostExecute turns into
                // "NA".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    fetchedAddress.add(address.getAddressLine(i));
                }
                String strAddress = TextUtils.join(System.getProperty("line.separator"), fetchedAddress);

                return strAddress;
            } else {
                return "NA";
            }
        }

        @Override
        protected void onPostExecute(String address) {
            if (address == null || address.isEmpty())
                address = "NA";

            System.out.println("------cccccccccccc----add------" + address);
            System.out.println("------cccccccccccc----add--con----" + address.replaceAll("\"", ""));

            // Double quotes are removed from the address before it is sent, and both coordinates
            // are sent as decimal strings.
            basePresentor.performCheckIn(context, address.replaceAll("\"", ""), String.valueOf(latitude), String.valueOf(longitude), tempBatteryStatus, isMockLocEnabled ? "Yes" : "No", NetworkUtils.getNetworkConnectionType(context), PreferenceUtils.getlatestSignalStatus(context), null, null, 0);
        }
    }

    /**
     * The first call starts the task and removes the location updates. Later calls, such as those
     * for further locations in the same result, start a new task only once the previous one is no
     * longer RUNNING.
     */
    private void saveLocToServer(Location location) {

        // Only one geocoding task runs at a time
        if (reverseGeocodingTask == null) {

            reverseGeocodingTask = new ReverseGeocodingTask();
            reverseGeocodingTask.execute(new LatLng(location.getLatitude(), location.getLongitude()));
            // One fix makes the check-in; later fixes would make another.
            stopLocationUpdatesAndRemoveGoogleApiClient();
        } else {

            if (reverseGeocodingTask.getStatus() != AsyncTask.Status.RUNNING) {

                reverseGeocodingTask = new ReverseGeocodingTask();
                reverseGeocodingTask.execute(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        context = this;

        // The presenter receives this service as its BaseView, so results come back through the
        // after* methods below.
        basePresentor = new BasePresentorImp(this);

        // The stored signal status is reset to "NA" on each run before the listener is registered,
        // and the check-in later reads that stored value.
        startSignalChangeReq(context);

        batterylevel(context);

        showTheForegroundNotification();

        connectToGoogleApiClientAndGetTheAddress();

        return START_NOT_STICKY;
    }

    public void batterylevel(Context context) {


        // Registering a null receiver for ACTION_BATTERY_CHANGED just returns the last sticky
        // battery intent without registering anything.
        Intent intentBattery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


        int level = intentBattery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intentBattery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);


        // The float ratio is scaled and then truncated, so level 45 of scale 50 gives 90 and level
        // 1 of scale 3 gives 33.
        int batteryPct = (int) (((float) level / (float) scale) * 100.0f);

        tempBatteryStatus = (batteryPct == 0 ? "0%" : batteryPct + "%");
    }

    /**
     * Both callers pass isCheckIn true. The attendance id is null on failure, and isInternetError
     * carries the presenter's isRetry value. stopSelf afterwards leads to onDestroy.
     */
    private void sendBroadcast(boolean isCheckIn, String attendenceId, String erroMessage, String title, boolean isInternetError) {

        Intent intent = new Intent("CHECK_IN_OUT_LISNER");

        intent.putExtra("IS_CHECK_IN", isCheckIn);
        intent.putExtra("ATTENDENCE_ID", attendenceId);
        intent.putExtra("message", erroMessage);
        intent.putExtra("dialogTitle", title);
        intent.putExtra("isInternetError", isInternetError);

        context.sendBroadcast(intent);

        this.stopSelf();
    }


    private void showTheForegroundNotification() {

        CommonFunc.CreateTrackingNotificationChannel(context);

        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo);

        Intent resultIntent = new Intent(this, NavigationActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_ID_OF_TRACKING_NOTIFICATION");
        notificationBuilder.setSmallIcon(R.drawable.app_ticker_icon);
        notificationBuilder.setContentTitle("Travelize");
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setTicker("Performing check-in");
        notificationBuilder.setContentText("Checking-in...");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        startForeground(12, notificationBuilder.build());
    }

    private void startLocationReq() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // With a null looper, callbacks arrive on the calling thread's looper, which here is the
        // main thread, since this is reached from onStartCommand.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    private void startSignalChangeReq(Context context) {
        PreferenceUtils.addlatestSignalStatusToPref(context, "NA");

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Kept in a field so that onDestroy can unregister it with LISTEN_NONE.
        customPhoneStateListener = new CustomPhoneStateListener(context);
        telephonyManager.listen(customPhoneStateListener, CustomPhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Both references are set to null after cleanup, so the second call from onDestroy does
     * nothing further.
     */
    private void stopLocationUpdatesAndRemoveGoogleApiClient() {

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            mFusedLocationClient = null;
        }

        if (googleApiClient != null) {
            if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
                googleApiClient.disconnect();
            }
            googleApiClient = null;
        }
    }

    private CustomPhoneStateListener customPhoneStateListener = null;

    @Override
    public void onDestroy() {
        if (customPhoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(customPhoneStateListener, CustomPhoneStateListener.LISTEN_NONE);
        }

        stopLocationUpdatesAndRemoveGoogleApiClient();

        // Cleared on every destroy, whichever path ended the service.
        PreferenceUtils.setCheckInOutServiceRunning(context, false, null);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void afterCheckInSuccess(String attendanceId, String message) {

        System.out.println("uuuuuuuuuuu------attenceId--------" + String.valueOf(attendanceId));

        // No broadcast is sent here; the service stays alive until one of the periodic-sync
        // callbacks broadcasts the result.
        PreferenceUtils.setUserHasCheckedIn(context, attendanceId);

        CommonFunc.performSync(this, "SYNC_ADAPTER_FLAG_FOR_CHECK_IN_SYNC");

        basePresentor.reqToSetPeriodicDataSync(context);
    }

    @Override
    public void afterCheckInFail(String error, String errorTitle, boolean isRetry) {

        // The error text is used as both the notification title and its message, while the
        // broadcast below carries errorTitle separately.
        CommonFunc.showTheServiceClassErrorNotification(error, error, "NOTIFICATION_TYPE_NOTHING", context, true, false);

        System.out.println("uuuuuuuuuuu------afterCheckInFail--------");

        sendBroadcast(true, null, error, errorTitle, isRetry);
    }

    @Override
    public void afterCheckOutSuccess(String message) {

    }

    @Override
    public void afterCheckOutFail(String error, String errorTitle, boolean isRetry) {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void afterPeriodicDataSendingSyncRequestSuccess() {

        System.out.println("uuuuuuuuuuu------afterPeriodicDataSendingSyncRequestSuccess--------");


        // The hourly alarm is scheduled only when the stored repeat status is false.
        if (!PreferenceUtils.getRepeatServiceStatus(context)) {
            repeatservice();
        }
        sendBroadcast(true, PreferenceUtils.getCheckedInUserAttenceId(context), null, null, false);
    }

    @Override
    public void afterPeriodicDataSendingSyncRequestFail() {

        // A failed periodic-sync request is handled the same way as a successful one, so the
        // check-in result is still broadcast.
        afterPeriodicDataSendingSyncRequestSuccess();
    }

    @Override
    public void afterPeriodicDataSendingStopedSuccess() {

    }

    @Override
    public void afterPeriodicDataSendingStopedFail() {

    }

    public void repeatservice() {

        // The first alarm fires now, then every 3600000 ms (one hour) as an RTC_WAKEUP alarm.
        // Because the PendingIntent uses the same receiver and request code 0 each time,
        // scheduling again replaces the earlier alarm.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, 0);

        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 3600000, pendingIntent);
    }
}
