/*
 * Keeps a foreground service running while the user is checked in for today: it requests
 * high-accuracy fused location updates, reverse-geocodes accepted fixes on a background task, and
 * stores each one as an offline tracking row with battery, signal and network details before
 * requesting an expedited sync. onStartCommand first checks the check-in preferences, then starts
 * signal-strength listening, connects the Google API client and registers the GPS status receiver.
 * When the client connects, setRequestTime builds the LocationRequest and registers
 * locationCallback. Accepted fixes go through saveLocToServer to ReverseGeocodingTask, whose
 * onPostExecute calls postAddressDataToServerForTracking, and that method stops the service. GPS
 * provider changes run a location-settings check that posts On or Off to the server and raises or
 * clears warning notifications.
 */
package com.jalrera.greentech.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.UserLocDataModel;
import com.jalrera.greentech.phonestate.CustomPhoneStateListener;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CheckLocationAccuricy;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingService extends Service {

    /**
     * Set to the service itself in onStartCommand, so it is null until the first start; any method
     * that reads it depends on that start having run.
     */
    private Context context = null;
    /**
     * Keeps the latest geocoding task so that saveLocToServer starts a new one only when none is
     * running, which allows at most one geocode at a time.
     */
    private ReverseGeocodingTask reverseGeocodingTask = null;
    private OfflineDatabase offlineDatabase = null;
    private Account account = null;
    /**
     * Overwritten for each accepted fix, so it reflects only the most recent one, and it is false
     * below API 18, where isFromMockProvider is unavailable.
     */
    private boolean isMockLocEnabled = false;

    //for tracking
    private String templastAddress = "NA";
    /**
     * Read only by activityReceiver, which posts these coordinates only when both are greater than
     * zero. With the 0.0 defaults, or any fix with a negative latitude or longitude, that post
     * does not happen.
     */
    private double templastlat = 0.0;
    private double templastLng = 0.0;
    /**
     * Baseline passed to CheckLocationAccuricy.isBetterLocation. It is replaced after each
     * accepted fix and reset to null when activityReceiver stops updates, so the next session's
     * first fix is compared against null.
     */
    Location lastSavedLocation = null;
    GoogleApiClient googleApiClient = null;
    private LocationRequest locationRequest = null;
    private CustomPhoneStateListener customPhoneStateListener = null;
    FusedLocationProviderClient fusedLocationClient = null;
    private boolean firstLocRecivedToStartActivityRec = false;

    public TrackingService() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only, so a bindService call reaches this throw.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The context and the database helper are re-created on every start command, including
        // restarts of the sticky service.
        context = this;
        offlineDatabase = new OfflineDatabase(context);
        // The service is promoted to the foreground before the check-in test, so this also happens
        // on the branch that calls stopSelf straight away.
        showTheForegroundNotification();

        // Tracking starts only when the manual check-in flag is set and the stored check-in date
        // is today. Otherwise the service stops itself.
        if (PreferenceUtils.getIsUserCheckedInManually(context,
                false, null, null, null,
                null) &&
                PreferenceUtils.isCheckInDataMatchTodayDate(context,
                        null, false,
                        null, null,
                        null, null)) {
            startSignalChangeReq(this);
            // Posts the same notification again under id 10, which replaces the one shown a few
            // lines earlier.
            showTheForegroundNotification();
            connectToGoogleApiClientAndGetTheAddress();
            registerGpsBroadcast();
        } else {
            stopSelf();
        }

        // START_STICKY lets the system recreate the service after it is killed and call this
        // method again with a null intent. The intent is never read, so that case follows the same
        // path.
        return START_STICKY;
    }

    /**
     * Teardown order is: receivers first, then the GPS warning (id 101), then the foreground
     * notification. Location updates are removed too, so a later start does not add its callback
     * to this one's; the activity-recognition receiver is not unregistered here.
     */
    @Override
    public void onDestroy() {
        unRegisterAllBroadcastRecivers();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            fusedLocationClient = null;
        }
        // The client is disconnected but the field is not cleared. A later connectGoogleApiClient
        // disconnects the old client again before building a new one.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        // LISTEN_NONE detaches the signal-strength listener so it stops receiving callbacks after
        // the service is gone.
        if (customPhoneStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        closeWarnningNotification();
        stopForeground(true);
        firstLocRecivedToStartActivityRec = false;
    }

    /**
     * The flags matter because unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered. Only the GPS receiver is actually unregistered; the notification
     * flag is just cleared.
     */
    private void unRegisterAllBroadcastRecivers() {
        if (isGpsStatusChangeBroadcastRegistred) {
            unregisterReceiver(gpsStatusReceiver);
            isGpsStatusChangeBroadcastRegistred = false;
        }
        if (isNotificationBroadcastRegistred) {
            isNotificationBroadcastRegistred = false;
        }
    }

    /**
     * The old warning is cleared first, so only the outcome of this check can leave a
     * notification. A default LocationRequest exists only to ask the settings client whether
     * location is usable. Success posts On, RESOLUTION_REQUIRED or SETTINGS_CHANGE_UNAVAILABLE
     * posts Off with a warning, and any other status code posts nothing.
     */
    private void checkGpsWhenGpsChangeEventOccured() {
        closeWarnningNotification();
        LocationRequest locationRequest = new LocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(context)
                        .checkLocationSettings(builder.build());
        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // Returns normally when the settings satisfy the request. A settings failure
                    // is rethrown as ApiException, which sends control to the status-code switch.
                    task.getResult(ApiException.class);
                    if (!PermissionUtils.checkLoactionPermission(context)) {
                        CommonFunc.showTheServiceClassErrorNotification("Location permission not granted!",
                                "Please grant LOCATION permission.",
                                "NOTIFICATION_TYPE_GRANT_PERMISSION",
                                context, false, true);
                    }

                    // On is posted even when the permission warning was just shown, because this
                    // reports only whether GPS settings are satisfied.
                    postToUpdateTheGPSStatusToTheServer(true);
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                CommonFunc.showTheServiceClassErrorNotification("GPS not enabled!",
                                        "Please enable your device GPS and keep gps mode accuracy high", "NOTIFICATION_TYPE_ON_GPS",
                                        context, false, true);
                            } catch (ClassCastException e) {
                                CommonFunc.showTheServiceClassErrorNotification("GPS not working!",
                                        "Please enable your device GPS and keep gps mode accuracy high. Error code 88.",
                                        "NOTIFICATION_TYPE_ON_GPS",
                                        context, false, true);
                            }
                            postToUpdateTheGPSStatusToTheServer(false);
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            CommonFunc.showTheServiceClassErrorNotification("GPS not working!",
                                    "GPS is not working properly in your device.. please refresh your mobile",
                                    "NOTIFICATION_TYPE_ON_GPS",
                                    context, false, true);
                            postToUpdateTheGPSStatusToTheServer(false);
                            break;
                    }
                }
            }
        });
    }

    //notification for gps off/on
    private void closeWarnningNotification() {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification with id 101. Any exception is printed and swallowed so that
            // the callers, including teardown, go on.
            notificationManager.cancel(101);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any earlier client is disconnected first so repeated starts do not leave two clients
     * connected. onConnected leads to setRequestTime and from there to startLocationReq, so
     * location updates begin only after a successful connection.
     */
    private void connectGoogleApiClient() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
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
                                "Please update Google Api Client.",
                                "NOTIFICATION_TYPE_NOTHING", context,
                                true, false);
                        // Once the field is null, onDestroy and activityReceiver skip this failed
                        // client.
                        googleApiClient = null;
                    }
                })
                .build();
        googleApiClient.connect();
    }

    //get address from lat long for attendance in background
    private void connectToGoogleApiClientAndGetTheAddress() {
        connectGoogleApiClient();
    }

    /**
     * Returns the first account of the app's type whose name is "Greentech", and turns on
     * automatic sync for the provider as a side effect of each call. It returns null when no such
     * account exists.
     */
    public static Account getAccountToSync(Context context) {
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccountsByType("com.jalrera.greentech");
        for (Account acc : accounts) {
            if (acc.name.equals("Greentech")) {
                ContentResolver.setSyncAutomatically(acc, "com.jalrera.greentech.provider", true);
                return acc;
            }
        }
        return null;
    }

    /**
     * The account is looked up once and cached in the field, and lookup exceptions are printed and
     * swallowed. Without an account no sync is requested.
     */
    private void performSync(boolean isForBelowLollipo) {
        if (account == null)
            try {
                account = getAccountToSync(context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        if (account != null) {
            //check a Sync request is already active
            if (!ContentResolver.isSyncActive(account, "com.jalrera.greentech.provider")) {
                // A request is made only when no sync is active for the authority, so repeated
                // saves do not stack sync requests. MANUAL and EXPEDITED ask for it to run now
                // rather than being batched.
                Bundle bundle = new Bundle();
                bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                if (isForBelowLollipo) {
                    bundle.putString("SYNC_ADAPTER_PURPOSE_KEY",
                            "SYNC_ADAPTER_FLAG_FOR_BELOW_LOLOIPO");
                } else {
                    bundle.putString("SYNC_ADAPTER_PURPOSE_KEY",
                            "SYNC_ADAPTER_FLAG_FOR_OFFLINE_DATA_SYNC");
                }
                // The purpose string passed in the extras tells the sync adapter which job this
                // is: the below-Lollipop flag or the offline data sync.
                ContentResolver.requestSync(account,
                        "com.jalrera.greentech.provider", bundle);
            }
        }
    }

    /**
     * doInBackground stores the coordinates in the fields, and onPostExecute reads them on the
     * main thread, so each instance serves exactly one location.
     */
    class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {

        double latitude;
        double longitude;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Finding address using reverse geocoding
        @Override
        protected String doInBackground(LatLng... params) {
            // Runs off the main thread because Geocoder.getFromLocation blocks on a lookup.
            Geocoder geocoder = new Geocoder(context);
            latitude = params[0].latitude;
            longitude = params[0].longitude;
            List<Address> addresses = null;
            String addressText = "";
            try {
                // Asks for one result only. An IOException is swallowed and leaves addresses null,
                // which makes the address text "NA".
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
            }
            if (addresses != null && addresses.size() != 0) {
                Address address = addresses.get(0);
                List<String> addressFragments = new ArrayList<String>();

                // The loop uses an inclusive bound because getMaxAddressLineIndex is the last
                // index, not a count. It returns -1 when there are no lines, which skips the loop
                // and gives an empty string rather than "NA".
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }
                // The lines are joined with the platform separator, for example "12 Main St" and
                // "Springfield" become two lines in one string.
                addressText = TextUtils.join(System.getProperty("line.separator"), addressFragments);
            } else {
                addressText = "NA";
            }
            return addressText;
        }

        /**
         * Double quotes are stripped from the address before it is stored.
         */
        @Override
        protected void onPostExecute(String addressText) {
            //post the address
            postAddressDataToServerForTracking(latitude, longitude, addressText.replaceAll("\"", ""));
        }
    }

    /**
     * Saves one tracking row for a geocoded point and then stops the service on both the
     * checked-in and the not-checked-in branch. The only exception is when performSync throws
     * before reaching stopSelf.
     */
    private void postAddressDataToServerForTracking(double lat,
                                                    double lng, String address) {
        // Must run before the row is built, because the row reads the tempBatteryStatus and
        // tempBatteryTemp fields that this call fills.
        batterylevel(context); //get the battery info for posting to server
        // Stored as "Yes" when there is no network at save time and "No" when there is, for
        // example "Yes" for a row saved in airplane mode.
        String isUpdatedValue = "No";

        if (!NetworkUtils.isConnected(context)) {
            isUpdatedValue = "Yes";
        }

        // Unlike onStartCommand, this test checks only the manual check-in flag and not today's
        // date.
        if (PreferenceUtils.getIsUserCheckedInManually(context,
                false, null,
                null, null, null)) {
            //save the loc to the db and sync the db
            offlineDatabase.addUserLocToDbWhenUserisOffline(new UserLocDataModel(
                    PreferenceUtils.getUserIdFromThePreference(context),
                    String.valueOf(lng), String.valueOf(lat),
                    tempBatteryStatus,
                    PreferenceUtils.getlatestSignalStatus(context),
                    address, tempBatteryTemp,
                    NetworkUtils.getNetworkConnectionType(context),
                    CommonFunc.getCurrentSystemTimeStamp() + "",
                    isUpdatedValue));

            //non blocking sync
            try {
                performSync(false);
                // The service stops after the first saved location is handed to the sync, so each
                // start produces at most one tracking row through this path. The hourly alarm
                // starts it again.
                stopSelf();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("iiiiiiiiiiii-------Track offline---------");
        }

        // The preference is read again, so a user who is no longer checked in gets no row, and the
        // service just stops.
        if (!PreferenceUtils.getIsUserCheckedInManually(context,
                false, null,
                null, null, null)) {
            System.out.println("uuuuuuuuu------------------StopSelf----------------");
            stopSelf();
        }

    }

    //when gps on/off need to update the on off status to server
    private void postToUpdateTheGPSStatusToTheServer(boolean isOn) {
        // A Retrofit service is built on every call, and the boolean is sent as the string "On" or
        // "Off".
        APIService mAPIService = ApiUtils.getAPIService("https://server.example/api/PostUpdateGPSStatus/");
        String status = "Off";
        if (isOn) {
            status = "On";
        }
        mAPIService.postToUpdateTheGPSChangeStatus(PreferenceUtils.
                getUserIdFromThePreference(context), status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response toasts code 60, an unreadable body or a missing Success key
                // toasts 61, and Success other than 1 toasts 62. onFailure ignores network errors
                // silently.
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the response body, so it can be read only once here.
                        JSONObject responseObj = new JSONObject(response.body().string());
                        int success = responseObj.getInt("Success");
                        if (success != 1) {
                            Toast.makeText(context, context.getString(R.string.justErrorCode) + " 62",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | IOException e) {
                        Toast.makeText(context, context.getString(R.string.justErrorCode) + " 61",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.justErrorCode) + " 60",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Called from onConnected, so every reconnect builds a fresh request and registers it again.
     */
    private void setRequestTime() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The desired interval is 60,000 ms and the fastest is 10,000 ms. With a 10 m minimum
        // displacement, updates come at most every 10 s and only after the device moves at least
        // 10 m.
        locationRequest.setInterval(1000 * 60 * 1);
        locationRequest.setFastestInterval(1000 * 10);
        locationRequest.setSmallestDisplacement(10f);
        startLocationReq();
    }

    //location follow neccesary value first save it to server
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Every location in a batch is checked in order. Because saveLocToServer updates
            // lastSavedLocation, a later entry in the same batch is compared with the earlier
            // accepted one.
            for (Location location : locationResult.getLocations()) {
                if (CheckLocationAccuricy.isBetterLocation(location, lastSavedLocation)) {
                    saveLocToServer(location);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        isMockLocEnabled = location.isFromMockProvider();
                    } else {
                        isMockLocEnabled = false;
                    }
                }
            }
        }
    };

    /**
     * An AsyncTask can run only once, so a finished task is replaced with a new instance instead
     * of being executed again.
     */
    private void saveLocToServer(Location location) {
        if (reverseGeocodingTask == null) {
            reverseGeocodingTask = new ReverseGeocodingTask();
            reverseGeocodingTask.execute(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            // If a geocode is still running, this fix is not geocoded or saved, but it still
            // becomes lastSavedLocation below.
            if (reverseGeocodingTask.getStatus() != AsyncTask.Status.RUNNING) {
                reverseGeocodingTask = new ReverseGeocodingTask();
                reverseGeocodingTask.execute(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
        lastSavedLocation = location;
    }

    private boolean isBroadcastRegistredGeofence = false;
    /**
     * The GPS flag is set by registerGpsBroadcast and cleared during teardown, so
     * unregisterReceiver runs only for a receiver that is registered.
     */
    private boolean isGpsStatusChangeBroadcastRegistred = false;
    private boolean isNotificationBroadcastRegistred = false;
    private boolean isMyProfileBroadcastRegistered = false;
    private boolean isAlaramReciverBroadcastRegistered = false;
    private boolean isActivityRecognizationBroadcastRegistered = false;

    //register for receive gps broadcast when status changes
    private void registerGpsBroadcast() {
        // The filter holds two actions, and either one triggers the same settings check.
        IntentFilter gpsFilter = new IntentFilter("GPS_BROADCAST_PASSING_TO_SERVICE_CLASS_ACTION_NAME");
        // The system's own GPS on/off broadcast; nothing in the app relays it under the name above.
        gpsFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // The receiver is registered dynamically, so it stays active only between onStartCommand
        // and onDestroy.
        registerReceiver(gpsStatusReceiver, gpsFilter);
        isGpsStatusChangeBroadcastRegistred = true;
    }

    //register for receive detected user activity broadcast
    private void registerActivityBroadcastReciver() {
        registerReceiver(activityReceiver, new
                IntentFilter("ACTIVITY_DETECTION_BROADCAST_RECIVER_ACTION_NAME"));
        isActivityRecognizationBroadcastRegistered = true;
    }

    /**
     * Each matching broadcast reruns the settings check and sends its own GPS status post, so
     * several broadcasts lead to several posts.
     */
    BroadcastReceiver gpsStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkGpsWhenGpsChangeEventOccured();
        }

    };

    //MEthod to show foreground notification
    private void showTheForegroundNotification() {
        // The channel is created before the builder uses it, because on Android 8 and later a
        // notification posted to a channel that does not exist is not shown.
        CommonFunc.CreateTrackingNotificationChannel(context);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_logo);

        // Tapping the notification opens NavigationActivity. FLAG_CANCEL_CURRENT cancels any
        // earlier PendingIntent for the same request and creates a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, NavigationActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.
                Builder(this, "NOTIFICATION_CHANNEL_ID_OF_TRACKING_NOTIFICATION");
        notification.setSmallIcon(R.drawable.app_ticker_icon);
        notification.setContentTitle(getString(R.string.app_name));
        notification.setLargeIcon(icon);
        notification.setTicker("Duty started");
        notification.setContentText("You are on Duty");
        notification.setContentIntent(contentIntent);
        notification.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Id 10 is the foreground notification that stopForeground(true) removes in onDestroy.
        startForeground(10, notification.build());
    }

    private void startLocationReq() {
        // With a null Looper, callbacks arrive on the calling thread's Looper. That is the thread
        // running onConnected, here the main thread.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * The stored signal status is reset to "NA" so rows saved before the first callback do not
     * carry an old value. Any earlier listener is detached before a new one is created, so
     * repeated starts leave a single listener.
     */
    private void startSignalChangeReq(Context context) {
        PreferenceUtils.addlatestSignalStatusToPref(context, "NA");
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (customPhoneStateListener != null) {
            TelephonyMgr.listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        customPhoneStateListener = new CustomPhoneStateListener(context);
        TelephonyMgr.listen(customPhoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    // get battery temprature and battery level info
    public void batterylevel(Context context) {
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Calculate the battery percentage
        float batteryPct = level / (float) scale;
        // The result is a whole-number percentage. For example, level 45 and scale 100 give 0.45,
        // which truncates to 45 and is stored as "45%".
        int proVal = (int) ((batteryPct) * 100);

        if (proVal == 0) {
            tempBatteryStatus = "0%";
        } else {
            tempBatteryStatus = proVal + "%";
        }

        int tempConverted = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // The extra is in tenths of a degree Celsius, and the integer division truncates. For
        // example, 312 becomes "31".
        tempBatteryTemp = String.valueOf(tempConverted / 10);
    }

    private String tempBatteryStatus = "NA";
    private String tempBatteryTemp = "NA";

    private String tempDetectedActivity = "Still";

    /**
     * A true start extra connects only when no fused client exists, which avoids duplicate update
     * registrations. A false extra first posts the last coordinates if updates are active, then
     * removes updates, drops the client and clears the baseline.
     */
    BroadcastReceiver activityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            tempDetectedActivity = intent.getStringExtra(
                    "ACTIVITY_DETECTION_BROADCAST_DETECTED_USER_ACTIVITY_KEY");

            if (intent.getBooleanExtra(
                    "ACTIVITY_DETECTION_BROADCAST_IS_START_LOC_REQ_BOOLEAN_KEY", false)) {
                if (fusedLocationClient == null) {
                    connectToGoogleApiClientAndGetTheAddress();
                }
                System.out.println("ccccccccccccccccccccccc----connect--------");
            } else {
                // The post here calls stopSelf, but the teardown below still runs within this same
                // callback.
                if (fusedLocationClient != null && templastlat > 0 && templastLng > 0) {
                    postAddressDataToServerForTracking(templastlat,
                            templastLng, templastAddress);
                }
                System.out.println("ccccccccccccccccccccccc---disconnect---------");
                if (fusedLocationClient != null) {
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    fusedLocationClient = null;
                }
                if (googleApiClient != null) {
                    if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
                        googleApiClient.disconnect();
                    }
                    googleApiClient = null;
                }
                // Clearing the baseline means the first fix after the next start is compared
                // against null rather than a point from the earlier session.
                lastSavedLocation = null;
            }
        }

    };

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Only below API 23 does removing the task from recents trigger a sync and start
        // WorkManager. This uses the context field, which is still null if onStartCommand has not
        // yet run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                CommonFunc.performSync(context, null);
                CommonFunc.startWorkManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
