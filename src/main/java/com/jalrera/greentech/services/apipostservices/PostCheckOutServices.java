/*
 * Runs a one-off check-out as a foreground service. On start it resets and listens for signal
 * strength, reads the battery level, shows a notification and connects a Google API client. Once
 * connected it asks for high-accuracy location updates, and the first fix is reverse-geocoded off
 * the main thread. The address, coordinates, battery, mock flag, network type and signal go to the
 * presenter's performCheckOut, and the result comes back through the BaseView callbacks. Each
 * ending path broadcasts the result and stops the service, and onDestroy releases the listener,
 * the location updates and the client.
 */
package com.jalrera.greentech.services.apipostservices;

import android.annotation.SuppressLint;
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
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.mvp.presenter.BasePresentor;
import com.jalrera.greentech.mvp.presenterImp.BasePresentorImp;
import com.jalrera.greentech.mvp.views.BaseView;
import com.jalrera.greentech.phonestate.CustomPhoneStateListener;
import com.jalrera.greentech.services.TrackingService;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostCheckOutServices extends Service implements BaseView {
    /**
     * Assigned in onStartCommand; the helpers, callbacks and onDestroy all read it from here.
     */
    private Context context = null;
    private BasePresentor basePresentor = null;
    private GoogleApiClient googleApiClient = null;
    private LocationRequest locationRequest = null;
    private FusedLocationProviderClient mFusedLocationClient = null;
    /**
     * Stays null until the first fix arrives; its status decides whether a later fix may start
     * another lookup.
     */
    private ReverseGeocodingTask reverseGeocodingTask = null;
    /**
     * Overwritten by each fix and read when the lookup finishes, so it reflects the latest fix
     * seen by then.
     */
    private boolean isMockLocEnabled = false;
    /**
     * Stays "NA" until batterylevel runs in onStartCommand; it is read once, at start, and not
     * refreshed.
     */
    private String tempBatteryStatus = "NA";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through start commands.
        return null;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Kept as a field so onDestroy can unregister the same listener instance with LISTEN_NONE.
     */
    private CustomPhoneStateListener customPhoneStateListener = null;

    @Override
    public void onDestroy() {
        if (customPhoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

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
        // Clears the stored running flag however the service ends, since each ending path ends in
        // stopSelf.
        PreferenceUtils.setCheckInOutServiceRunning(context, false, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assigned first because every later step and callback uses context.
        context = this;
        basePresentor = new BasePresentorImp(this);
        // The signal listener and battery reading are set up before the location flow, so both
        // values exist when the check-out is sent.
        startSignalChangeReq(context);
        batterylevel(context);
        showTheForegroundNotification();
        connectToGoogleApiClientAndGetTheAddress();
        // START_NOT_STICKY means the system does not restart the service after killing it, so an
        // interrupted check-out is not retried here.
        return START_NOT_STICKY;
    }

    private void connectGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        // Location updates can only be requested once the client is connected, so
                        // the request is built here.
                        setRequestTime();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        CommonFunc.showTheServiceClassErrorNotification("Google api client not updated!",
                                "Please update Google Api Client.", "NOTIFICATION_TYPE_NOTHING",
                                context, true, false);
                        // After a failed connection the client is dropped, so no location request
                        // is made and no check-out is sent from this start; the broadcast reports
                        // it and stops the service.
                        googleApiClient = null;
                        sendBroadcast(false, "Please update Google Api Client.", "Google api client not updated!", false);
                    }
                })
                .build();
        googleApiClient.connect();
    }


    private void connectToGoogleApiClientAndGetTheAddress() {
        connectGoogleApiClient();
    }

    /**
     * A single result can hold several locations; each one goes through saveLocToServer, which
     * decides whether it starts a lookup.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                if (Build.VERSION.SDK_INT >= 18) {
                    // isFromMockProvider exists from API 18, so older devices only clear the flag.
                    isMockLocEnabled = location.isFromMockProvider();
                    saveLocToServer(location);
                } else {
                    isMockLocEnabled = false;
                }
            }
        }
    };

    /**
     * For example, if one result carries two fixes, the first starts a task and stops updates. The
     * second then finds the task RUNNING and is dropped. Only if the earlier task has already
     * finished does a new one start.
     */
    private void saveLocToServer(Location location) {
        if (reverseGeocodingTask == null) {
            reverseGeocodingTask = new ReverseGeocodingTask();
            reverseGeocodingTask.execute(new LatLng(location.getLatitude(), location.getLongitude()));
            // One fix makes the check-out; later fixes would make another.
            stopLocationUpdatesAndRemoveGoogleApiClient();
        } else if (reverseGeocodingTask.getStatus() != AsyncTask.Status.RUNNING) {
            reverseGeocodingTask = new ReverseGeocodingTask();
            reverseGeocodingTask.execute(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Keeps the coordinates in fields so onPostExecute can send them with the address.
     */
    class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {
        double latitude;
        double longitude;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(LatLng... strings) {
            Geocoder geocoder = new Geocoder(context);
            latitude = strings[0].latitude;
            longitude = strings[0].longitude;
            List<Address> addresses = null;
            try {
                // Asks for at most one match. An IOException leaves addresses null, which yields
                // "NA".
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException ioException) {
                // catch network or other I/O problems
            }

            if (addresses == null || addresses.size() == 0) {
                return "NA";
            } else {
                Address address = addresses.get(0);
                ArrayList<String> addressFragments = new ArrayList<String>();
                // The bound is inclusive because getMaxAddressLineIndex is the last index. It is
                // -1 when there are no lines, so the loop is skipped and join returns "".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }
                // Multi-line addresses are joined with the platform line separator into one
                // string.
                return TextUtils.join(System.getProperty("line.separator"), addressFragments);
            }
        }

        @Override
        protected void onPostExecute(String address) {
            String locationAddress = "";
            // An empty join result, from an address with no lines, is sent as "NA" as well.
            if (address == null || address.isEmpty()) {
                locationAddress = "NA";
            } else {
                locationAddress = address;
            }
            // Every finished task issues a check-out; location updates stop when the first task
            // starts, so one check-out is issued.
            basePresentor.performCheckOut(context,
                    locationAddress.replaceAll("\"", ""),
                    String.valueOf(latitude),
                    String.valueOf(longitude),
                    tempBatteryStatus,
                    (isMockLocEnabled) ? "Yes" : "No",
                    NetworkUtils.getNetworkConnectionType(context),
                    PreferenceUtils.getlatestSignalStatus(context),
                    null,
                    null, 0);
        }

    }

    /**
     * Always ends with stopSelf, so each broadcast closes the service and triggers the onDestroy
     * cleanup.
     */
    private void sendBroadcast(boolean check_in, String message, String dialogTitle, boolean isInternetError) {
        // Receivers listen for this action string; IS_CHECK_IN is false on every call in this
        // class.
        Intent intent = new Intent("CHECK_IN_OUT_LISNER");
        intent.putExtra("IS_CHECK_IN", check_in);
        intent.putExtra("message", message);
        intent.putExtra("dialogTitle", dialogTitle);
        intent.putExtra("isInternetError", isInternetError);
        context.sendBroadcast(intent);
        stopSelf();
    }


    /**
     * The progress and check-in callbacks have no work to do here, since this service only checks
     * out.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void afterCheckInSuccess(String checkInTime, String message) {

    }

    @Override
    public void afterCheckInFail(String error, String errorTitle, boolean isRetry) {

    }

    /**
     * The service keeps running after this. It ends only when the stop-sync result arrives in
     * afterPeriodicDataSendingStopedSuccess or Fail.
     */
    @Override
    public void afterCheckOutSuccess(String message) {
        CommonFunc.performSync(this, "SYNC_ADAPTER_FLAG_FOR_CHECK_OUT_SYNC");
        basePresentor.reqToStopPeriodicDataSync(context);
        PreferenceUtils.setRepeatServiceStarted(context, false);
    }

    @Override
    public void afterCheckOutFail(String error, String errorTitle, boolean isRetry) {
        // The error text is used as both the notification title and its body.
        CommonFunc.showTheServiceClassErrorNotification(error, error, "NOTIFICATION_TYPE_NOTHING",
                context, true, false);
        // isRetry is forwarded as the isInternetError extra.
        sendBroadcast(false, error, errorTitle, isRetry);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void afterPeriodicDataSendingStopedSuccess() {
        // The tracking service is stopped and the broadcast sent only when setUserHasCheckedOut
        // returns true. Otherwise nothing here stops this service.
        if (PreferenceUtils.setUserHasCheckedOut(context)) {
            Intent serviceIntent = new Intent(context, TrackingService.class);
            serviceIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            stopService(serviceIntent);
            sendBroadcast(false, null, null, false);
        }
    }

    @Override
    public void afterPeriodicDataSendingStopedFail() {
        // A failure to stop the periodic sync is handled like success, so the check-out still
        // completes locally.
        afterPeriodicDataSendingStopedSuccess();
    }

    @Override
    public void afterPeriodicDataSendingSyncRequestSuccess() {

    }

    @Override
    public void afterPeriodicDataSendingSyncRequestFail() {

    }

    /**
     * Updates come every 60 s, at most every 10 s, and only after 10 m of movement. Since the
     * first fix stops updates, these values mostly affect how soon a fix is delivered.
     */
    private void setRequestTime() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        int REQUEST_INTERVAl = 60000;
        locationRequest.setInterval(REQUEST_INTERVAl);
        locationRequest.setFastestInterval(10000);
        locationRequest.setSmallestDisplacement(10);
        startLocationReq();
    }

    private void showTheForegroundNotification() {
        CommonFunc.CreateTrackingNotificationChannel(context);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
        // Tapping the notification opens NavigationActivity; FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent with the same request code.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, NavigationActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_ID_OF_TRACKING_NOTIFICATION");
        builder.setSmallIcon(R.drawable.app_ticker_icon);
        builder.setContentTitle("Travelize");
        builder.setLargeIcon(icon);
        builder.setTicker("Performing check-out");
        builder.setContentText("Checking-out...");
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Foreground with notification id 12 lets the check-out finish while the app is in the
        // background.
        startForeground(12, builder.build());
    }

    private void startLocationReq() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // A null looper delivers callbacks on the calling thread's looper, which here is the main
        // thread.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    private void startSignalChangeReq(Context context) {
        // Reset to "NA" first, so a check-out sent before any signal callback reports "NA" rather
        // than an older value.
        PreferenceUtils.addlatestSignalStatusToPref(context, "NA");

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        customPhoneStateListener = new CustomPhoneStateListener(context);
        tm.listen(customPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Nulling both fields makes a second call, for example from onDestroy's matching code, do
     * nothing.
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


    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, so nothing
     * stays registered. The percentage is truncated to an int: level 45 on scale 50 gives 0.9 ×
     * 100 = 90, stored as "90%".
     */
    public void batterylevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int calBatStatus = (int) ((float) level / (float) scale * 100.0f);
        if (calBatStatus == 0) {
            tempBatteryStatus = "0" + "%";
        } else {
            tempBatteryStatus = calBatStatus + "%";
        }
    }

}
