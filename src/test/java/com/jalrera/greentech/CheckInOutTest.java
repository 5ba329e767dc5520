/*
 * Robolectric tests for checking in and out, hourly tracking, on-demand location and the sync
 * adapter's handling of a stale check-in. fix supplies location by pushing a simulated GPS
 * Location through the shadow LocationManager. Robolectric only records the services the app
 * starts, so run replays the matching started Intent into a real service instance. checkIn clicks
 * the home fragment's button, runs PostCheckInServices, gives it a fix and waits until the running
 * flag clears, and the check-out test builds on it. Assertions read OfflineDatabase,
 * PreferenceUtils, the fake backend in server, and the shadowed alarms, broadcasts and services.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.appcompat.widget.AppCompatButton;

import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.broadcast.AlarmReceiver;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.fragments.HomeFragment;
import com.jalrera.greentech.model.UserLocDataModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.services.MockLocTrackService;
import com.jalrera.greentech.services.TrackingService;
import com.jalrera.greentech.services.apipostservices.PostCheckInServices;
import com.jalrera.greentech.services.apipostservices.PostCheckOutServices;
import com.jalrera.greentech.sync.SyncAdapter;
import com.jalrera.greentech.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CheckInOutTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created on the same application the app code uses, so the counts read here see the rows the
     * services wrote.
     */
    private final OfflineDatabase database = new OfflineDatabase(app);

    @Before
    public void session() {
        TestSession.signedIn(app);
        // Fine location permission is granted before each test, so location access is permitted
        // when the services ask for fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Builds a GPS fix with 5 m accuracy, stamped with the current wall-clock time and
     * elapsed-realtime nanos, and delivers it through the shadow LocationManager. It is static so
     * the static laterFix can call it.
     */
    static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .simulateLocation(location);
    }

    /** Starts the service the app asked the system for, as the system would. */
    private <T extends Service> T run(Class<T> type) {
        Intent intent;
        // Discards started intents for other services until one names the requested class. If none
        // matches, intent ends null and the service is built with a null intent.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        // create then startCommand with flags 0 and startId 1 mimics a system start. get returns
        // the live instance.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private AppCompatButton button(NavigationActivity main) {
        // The home fragment is adapter item 0. The button is looked up again on each call, so
        // reads of its text reflect the latest state.
        return ((HomeFragment) main.adapter.getItem(0)).requireView().findViewById(R.id.fragment_home_check_in_out_button_id);
    }

    private NavigationActivity checkIn() {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        button(main).performClick();
        // The check-in service is started only after the click. The fix comes after it is created,
        // so the running service can receive it.
        run(PostCheckInServices.class);
        fix(12.9716, 77.5946);
        // Waits until PreferenceUtils no longer reports the check-in/out service as running.
        await(() -> !PreferenceUtils.isCheckInOutServiceRunning(app));
        return main;
    }

    /** A fix a minute later and a kilometre away, after the service made its record. */
    private static void laterFix() throws InterruptedException {
        // Advances the main looper's clock two minutes, then sends the second fix. Twenty-five
        // rounds of a 40 ms real sleep followed by an idle let work from background threads post
        // back and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        fix(13.0, 77.6);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checkInStoresTheRowAndOffersCheckOut() throws InterruptedException {
        NavigationActivity main = checkIn();
        laterFix();
        assertTrue(PreferenceUtils.getIsUserCheckedIn(app));
        // Exactly one check-in row is stored, the button switches to an enabled Check Out, and the
        // next alarm's PendingIntent targets AlarmReceiver.
        assertEquals(1, database.getCheckInCountFromDb());
        assertEquals("Check Out", button(main).getText().toString());
        assertTrue(button(main).isEnabled());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void checkOutStoresTheRowAndTheClosingVisit() throws InterruptedException {
        NavigationActivity main = checkIn();
        // A second click on the same button now starts check-out.
        button(main).performClick();
        run(PostCheckOutServices.class);
        fix(13.0827, 80.2707);
        await(() -> !PreferenceUtils.isCheckInOutServiceRunning(app));
        laterFix();
        assertFalse(PreferenceUtils.getIsUserCheckedIn(app));
        assertEquals(1, database.getCheckOutCountFromDb());
        ArrayList<VisitsModel> visits = database.getVisitsList("", "1");
        assertEquals("CheckOut", visits.get(0).getName());
        // These are the same two points and the same km value as the road-distance case in
        // GetDistanceTest.
        assertEquals("290.17", visits.get(0).getKm());
        assertEquals("94%", visits.get(0).getBatteryPresentage());
        assertEquals("No", visits.get(0).getIsMock());
        assertEquals("Check In", button(main).getText().toString());
        // Check-out must stop TrackingService and send exactly one CHECK_IN_OUT_LISNER broadcast
        // with IS_CHECK_IN false. The default of true means a broadcast without the extra is not
        // counted.
        assertEquals(TrackingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream().filter(sent -> "CHECK_IN_OUT_LISNER".equals(sent.getAction())
                && !sent.getBooleanExtra("IS_CHECK_IN", true)).count());
    }

    @Test
    public void alarmStartsTrackingWhichStoresALocationRowEachHour() throws InterruptedException {
        PreferenceUtils.setUserHasCheckedIn(app, "1700000000000");
        // With a check-in recorded, the receiver must start TrackingService. The controller is
        // kept so this first instance can be destroyed later.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        ServiceController<TrackingService> firstHour = Robolectric.buildService(TrackingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // A GSM signal with RSSI -51 is set before the fix, and the stored row is expected to
        // label it Fair.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-51).build()))
                .build());
        fix(12.9716, 77.5946);
        await(() -> database.getUserLocCount() == 1);
        UserLocDataModel row = database.getUserLocFromDb().get(0);
        assertEquals("94%", row.getBatteryStrength());
        assertEquals("Fair", row.getMobileNetwork());
        assertEquals("MOBILE", row.getNetworkType());

        // The service stopped itself after its row; the system destroys it before the next hour's start.
        assertTrue(shadowOf(firstHour.get()).isStoppedBySelf());
        firstHour.destroy();
        // Advances the clock an hour before the receiver fires again. run then picks up the newly
        // started TrackingService intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        run(TrackingService.class);
        fix(13.0827, 80.2707);
        await(() -> database.getUserLocCount() >= 2);
        // After the second row appears, a 200 ms sleep and an idle give any extra writes time to
        // land. The exact count of 2 therefore shows one row per start.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, database.getUserLocCount());
    }

    @Test
    public void trackingReportsGpsSwitchedOff() {
        PreferenceUtils.setUserHasCheckedIn(app, "1700000000000");
        run(TrackingService.class);
        // Disabling the GPS provider and sending PROVIDERS_CHANGED_ACTION must make the running
        // service report Off for this user to the backend's gpsStatus.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        await(() -> "Off".equals(server.backend.gpsStatus.get(TestSession.USER_ID)));
    }

    @Test
    public void alarmCancelsItselfOnceCheckedOut() {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // An hourly repeating alarm is scheduled while the user is not checked in. The receiver
        // must cancel it and start no service.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, 0, 3600000, android.app.PendingIntent.getBroadcast(app, 0,
                new Intent(app, AlarmReceiver.class), 0));
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertEquals(null, shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void locationOnDemandPostsThePosition() {
        PreferenceUtils.setUserHasCheckedIn(app, "1700000000000");
        // The on-demand location service must post the fix's latitude to the backend's
        // lastPositions for this user.
        run(MockLocTrackService.class);
        fix(12.9716, 77.5946);
        await(() -> server.backend.lastPositions.containsKey(TestSession.USER_ID));
        assertEquals("12.9716", server.backend.lastPositions.get(TestSession.USER_ID).get("Latitude").getAsString());
    }

    @Test
    public void periodicSyncChecksOutACheckInFromAnotherDay() {
        PreferenceUtils.setUserHasCheckedIn(app, "1700000000000");
        // Overwrites the stored check-in date with an earlier day, so the usage-data sync finds a
        // check-in from another day and checks the user out.
        app.getSharedPreferences("CHECK_IN_OUT_PREFERENCE_NAME", 0).edit()
                .putString("CHECK_IN_OUT_PREFERENCE_CHECK_IN_DATE_ID_KEY", "01/01/2020").commit();
        Bundle extras = new Bundle();
        extras.putString("SYNC_ADAPTER_PURPOSE_KEY", "SYNC_ADAPTER_FLAG_FOR_USAGE_DATA_SYNC");
        // The account, provider client and sync result are null. Only the extras' purpose key and
        // the authority string steer the sync.
        new SyncAdapter(app, true).onPerformSync(null, extras, "com.jalrera.greentech.provider", null, null);
        assertFalse(PreferenceUtils.getIsUserCheckedIn(app));

        // After a new check-in, the same sync must leave the user checked in.
        PreferenceUtils.setUserHasCheckedIn(app, "1765000000000");
        new SyncAdapter(app, true).onPerformSync(null, extras, "com.jalrera.greentech.provider", null, null);
        assertTrue(PreferenceUtils.getIsUserCheckedIn(app));
    }
}
