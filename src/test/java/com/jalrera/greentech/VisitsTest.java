package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jalrera.greentech.activities.AddVisitAct;
import com.jalrera.greentech.activities.VisitDetails;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.fragments.VisitsFragment;
import com.jalrera.greentech.sync.SyncAdapter;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VisitsTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the test application, so the tests can read what the screens wrote to the offline
     * store.
     */
    private final OfflineDatabase database = new OfflineDatabase(app);

    @Before
    public void session() {
        // Runs before every test, so each starts with a battery broadcast and a session that has
        // 30 days left.
        TestSession.signedIn(app);
    }

    @Test
    public void visitsTabListsTheDayAndARowOpensItsDetails() {
        // The backend gets one visit dated today; for it the adapter counts 2 items and puts the
        // visit row at position 1, which the checks below read.
        serverHasVisit("1765000000000", CommonFunc.getTodayDate());
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_meeting);
        RecyclerView list = main.findViewById(R.id.fragment_visit_recycleview_id);
        // The view holder is awaited as well as the count, because
        // findViewHolderForAdapterPosition gives null until the row is laid out and bound.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // The downloaded day arrives as a download, not as a failure that falls back to the offline store.
        assertNotEquals("No Data Found", ((TextView) main.findViewById(R.id.fragment_visit_no_visit_found)).getText().toString());
        assertEquals("Lakeview Apartments",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.visit_list_data_row_name_id)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started intent instead of opening the screen, so the test builds
        // VisitDetails itself from that intent.
        Intent details = shadowOf(main).getNextStartedActivity();
        VisitDetails screen = Robolectric.buildActivity(VisitDetails.class, details).setup().get();
        assertEquals("Solved", ((TextView) screen.findViewById(R.id.activity_visit_details_result_id)).getText().toString());
        assertEquals("12.40 Kms", ((TextView) screen.findViewById(R.id.activity_visit_details_travelled_kms_id)).getText().toString());
        assertEquals("No Attachments Found", ((TextView) screen.findViewById(R.id.activity_visit_details_atachment_text_id)).getText().toString());

        // A refresh on a day without visits keeps the day fetched before in the offline store.
        assertEquals(1, database.getVisitsList(CommonFunc.getTodayDate(), "0").size());
        ((AppCompatEditText) main.findViewById(R.id.fragment_visit_date_id)).setText("23/01/2020");
        ((VisitsFragment) main.adapter.getItem(1)).onRefresh();
        // The list hides once the refresh for 23/01/2020 finds no visits.
        await(() -> list.getVisibility() == View.GONE);
        // Today's stored row is still there after another day is fetched, so a fetch does not
        // clear other days.
        assertEquals(1, database.getVisitsList(CommonFunc.getTodayDate(), "0").size());
    }

    @Test
    public void anAttachmentThatFailsToLoadOffersARetry() {
        // The attachment names a file the backend does not have, so loading its image fails and
        // the row should show its refresh icon.
        VisitsModel visit = SyncTest.visit("1765000000000", "NA");
        visit.setAttachments("missing.jpg");
        VisitDetails screen = Robolectric.buildActivity(VisitDetails.class,
                new Intent(app, VisitDetails.class).putExtra("VISIT_MODEL_INTENT", visit)).setup().get();
        RecyclerView images = screen.findViewById(R.id.activity_visit_details_add_image_recycleview);
        await(() -> images.findViewHolderForAdapterPosition(0) != null && images.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fragment_travel_image_row_refresh_image_id).getVisibility() == View.VISIBLE);
    }

    private AddVisitAct addVisitScreen() {
        // Without the fine-location grant the screen could not ask for a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceUtils.setUserHasCheckedIn(app, "1765000000000");
        // The distance of the new visit is measured from this stored address at 12.9716, 77.5946.
        PreferenceUtils.addLastSubmitedAddress("12.9716", "77.5946", "Office", app);
        AddVisitAct screen = Robolectric.buildActivity(AddVisitAct.class).setup().get();
        // Waits until the visit statuses are in the database before the form is used.
        await(() -> database.getVisitStatusCountFromDb() > 0);
        return screen;
    }

    @Test
    public void addedVisitIsStoredAndTheSyncUploadsIt() {
        AddVisitAct screen = addVisitScreen();
        ((AppCompatEditText) screen.findViewById(R.id.activity_add_visit_customer_name_id)).setText("Hill School");
        screen.findViewById(R.id.activity_add_visit_submit_button_id).performClick();
        // The fix comes after the click, so the submit waits for a location before it saves and
        // finishes.
        CheckInOutTest.fix(13.0827, 80.2707);
        await(screen::isFinishing);
        // The row is counted under "1" until it is uploaded; after the sync below, that count
        // falls to 0.
        assertEquals(1, database.getVisitsCountFromDb("1"));
        // 290.54 is the distance from 12.9716, 77.5946 to the fix at 13.0827, 80.2707.
        assertEquals("290.54", database.getVisitsList("", "1").get(0).getKm());

        Account account = CommonFunc.getAccountToSync(app);
        // The added visit requested a sync that Robolectric only records; the test reads its
        // extras and runs onPerformSync itself.
        ShadowContentResolver.Status requested = ShadowContentResolver.getStatus(account, "com.jalrera.greentech.provider");
        new SyncAdapter(app, true).onPerformSync(account, requested.syncExtras, "com.jalrera.greentech.provider", null, null);
        await(() -> database.getVisitsCountFromDb("1") == 0);
        // Asks the backend directly for today's visits of the test user, so the test confirms that
        // the upload reached it.
        JsonObject listed = server.backend.visitDetails(new java.util.HashMap<>(java.util.Map.of(
                "FromDate", CommonFunc.getTodayDate(), "Visit_UserID", TestSession.USER_ID)));
        assertEquals("Hill School", listed.getAsJsonArray("Visit").get(0).getAsJsonObject().get("CustomerName").getAsString());
    }

    @Test
    public void emptyCustomerNameIsRefused() {
        AddVisitAct screen = addVisitScreen();
        screen.findViewById(R.id.activity_add_visit_submit_button_id).performClick();
        // An empty name puts this error on the field; the screen stays open and nothing is stored.
        assertEquals("Please enter customer name",
                ((AppCompatEditText) screen.findViewById(R.id.activity_add_visit_customer_name_id)).getError().toString());
        assertFalse(screen.isFinishing());
        assertEquals(0, database.getVisitsCountFromDb("1"));
    }
}
