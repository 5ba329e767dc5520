/*
 * Robolectric tests for the signed-in account flows: the profile and help screens, logout from the
 * navigation menu, and how MyFirebaseMessagingService handles push messages. The @Before method
 * writes a session through TestSession.signedIn before each test. The tests then drive activities
 * or the service through Robolectric controllers and check views, started intents, dialogs,
 * preferences and notifications through shadows. The logout cases share the logout helper, which
 * builds NavigationActivity and clicks its logout menu item. The push cases share push, which
 * delivers an Intent carrying a type and a message extra. ServerTest supplies server and its
 * backend state, plus await, which the asynchronous cases use to wait for a condition.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrera.greentech.activities.HelpActivity;
import com.jalrera.greentech.activities.MyProfile;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.firebase.MyFirebaseMessagingService;
import com.jalrera.greentech.utils.PreferenceUtils;
import com.varshavikshith.utilsfunctions.SupportEmailForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {
    /**
     * The Robolectric application instance. It is passed to PreferenceUtils, OfflineDatabase and
     * the system services, so the test and the app code read and write the same preferences, rows
     * and shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void session() {
        // Runs before every test, so each starts signed in. The profile assertions and the
        // user-name check in the help mail depend on the values stored here.
        TestSession.signedIn(app);
    }

    /**
     * Reads a view's text by id. A missing id returns null and fails the test with an exception; a
     * view that is not a TextView fails on the cast.
     */
    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredSession() {
        // setup() runs the activity through create, start and resume, so its views are already
        // filled from the stored session when they are read.
        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        assertEquals("Asha Rao", text(profile, R.id.activity_my_profile_user_name_id));
        assertEquals("asha@fieldstaff.example", text(profile, R.id.activity_my_profile_email_id));
        assertEquals(TestSession.MOBILE, text(profile, R.id.activity_my_profile_mobile_id));
    }

    @Test
    public void helpShowsTheVersionAndPrefillsTheQueryMail() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("App Version~ 1.0", ((AppCompatTextView) help.findViewById(R.id.activity_support_app_version_id)).getText().toString());
        // The submit-query button must start SupportEmailForm, passing a MESSAGE extra that
        // contains the signed-in user's name.
        help.findViewById(R.id.activity_support_subbmit_query_id).performClick();
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(SupportEmailForm.class.getName(), mail.getComponent().getClassName());
        assertTrue(mail.getStringExtra("MESSAGE").contains("User Name:-Asha Rao"));
        // The send-data button starts an intent that wraps another intent under EXTRA_INTENT. Only
        // the wrapped intent's action, ACTION_SENDTO, is checked.
        help.findViewById(R.id.activity_support_send_data_button_id).performClick();
        Intent data = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) data.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void helpResetRestartsFromTheStartScreen() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Reset asks for confirmation first. Only the positive button of that AlertDialog
        // continues to the restart.
        help.findViewById(R.id.activity_support_reset_button_id).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted after the positive click, before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SplashScreen.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    /**
     * Returns the activity so that callers can check isFinishing. A refused logout must leave the
     * activity open.
     */
    private NavigationActivity logout() {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.base_menu_logout);
        return main;
    }

    @Test
    public void logoutIsRefusedWhileCheckedIn() {
        // A check-in is stored in preferences, and logout must refuse while it is set.
        PreferenceUtils.setUserHasCheckedIn(app, "1700000000000");
        NavigationActivity main = logout();
        // The refusal dialog is read only after the looper drains, because it may be shown from a
        // posted task.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please check-out and perform logout",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutIsRefusedOfflineAndWithUnsyncedRows() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after no connection is simulated
        // by setting it to null.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, logout must not finish the activity.
        assertFalse(logout().isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A single unsynced check-in row must also block logout, even after the network is back.
        new OfflineDatabase(app).addCheckInDetails("1700000000000", "12.9", "77.5", "Office", "No", "90%", "NA", "WIFI", "1700000000000");
        NavigationActivity main = logout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        // The user id is still in preferences, which shows the session was not cleared.
        assertEquals(TestSession.USER_ID, PreferenceUtils.getUserIdFromThePreference(app));
    }

    @Test
    public void logoutEndsTheSessionAndResetsTheApp() {
        // Registers an app session for this mobile number on the fake backend. The last assertion
        // checks that logout removed it from the first seeded employee.
        server.backend.login(java.util.Collections.singletonMap("Mobile", TestSession.MOBILE));
        NavigationActivity main = logout();
        // Logout finishes the activity only after asynchronous work, so the test waits with await
        // until isFinishing turns true.
        await(main::isFinishing);
        assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceUtils.checkUserisLogedin(app));
        assertFalse(server.backend.seed.getAsJsonArray("employees").get(0).getAsJsonObject().has("AppSession"));
    }

    private void push(String type) {
        // The message text is "Time to " followed by the type, which lets
        // reminderPushesShowOnlyWhenTheyFit match the notification text exactly.
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("type", type).putExtra("message", "Time to " + type);
        // create then startCommand with flags 0 and startId 1 delivers the intent as a system
        // start would. The push tests depend on the service acting on these extras there.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void checkOutPushChecksTheUserOutAndTellsTheScreen() {
        PreferenceUtils.setUserHasCheckedIn(app, "1700000000000");
        // A check-out push must clear the check-in flag, send the AUTO_CHECKOUT broadcast, and
        // post a notification whose content intent opens NavigationActivity.
        push("CheckOut_Notification");
        assertFalse(PreferenceUtils.getIsUserCheckedIn(app));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "AUTO_CHECKOUT_NOTIFICATION_INTENT_FILTER_NAME".equals(i.getAction())));
        android.app.Notification told = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(told.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderPushesShowOnlyWhenTheyFit() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The session is signed in but not checked in, so a check-out reminder must post nothing
        // while a check-in reminder posts exactly one notification.
        push("CHECK_OUT_ALERT");
        assertEquals(0, shadowOf(notifications).size());
        push("CHECK_IN_ALERT");
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Time to CHECK_IN_ALERT",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void resetPushClearsTheSessionAndSyncPushStartsTheSync() {
        // A reset push must clear the session, which leaves the days-left preference null.
        push("ResetAppData");
        assertNull(PreferenceUtils.getDaysLeftFromThePreference(app));
        // Started services are read in start order, so the location service from GetLocation must
        // come before SyncDateService from Sync_Notification.
        push("GetLocation");
        push("Sync_Notification");
        assertEquals("com.jalrera.greentech.services.MockLocTrackService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("com.jalrera.greentech.services.SyncDateService", shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
