/*
 * Tests moving offline rows to the per-test server through several paths: the sync screen's
 * per-row buttons, the download service, the sync adapter service, the WorkManager job and the
 * pushed SyncDateService. Each test seeds OfflineDatabase, and sometimes server.backend, triggers
 * one path, then awaits table counts and checks the server's copies. The ordering tests show that
 * rows stored while their upload is in flight survive and that a check-out waits on its check-in.
 * They also show that a failed check-in upload leaves the check-out stored.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrera.greentech.activities.SyncActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.UserLocDataModel;
import com.jalrera.greentech.model.VisitStatus;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.services.SyncDateService;
import com.jalrera.greentech.services.apipostservices.DownloadDataService;
import com.jalrera.greentech.sync.SyncService;
import com.jalrera.greentech.utils.CommonFunc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends ServerTest {
    /**
     * Reference shared by the check-in, its check-out and the key in the server's attendance map;
     * the check-in uses it as both stamp and reference.
     */
    static final String CHECK_IN_REF = "1765000000000";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Constructed on the Robolectric application; counts read through it show what the uploads
     * removed.
     */
    private final OfflineDatabase database = new OfflineDatabase(app);

    @Before
    public void session() {
        TestSession.signedIn(app);
    }

    /**
     * Builds a complete visit with fixed coordinates. ref serves as date, reference id and
     * complaint suffix, while tests vary remarks, for example "Offline- NA", which reaches the
     * server as "NA".
     */
    static VisitsModel visit(String ref, String remarks) {
        VisitsModel visit = new VisitsModel();
        visit.setName("Lakeview Apartments");
        visit.setComplaintNo("C-" + ref);
        visit.setStatus("Completed");
        visit.setStatusId("39");
        visit.setResult("Solved");
        visit.setResultId("42");
        visit.setLstAddress("Office");
        visit.setLstLatitude("12.9716");
        visit.setLstLongitude("77.5946");
        visit.setCurAddress("Site");
        visit.setCurLatitude("13.0827");
        visit.setCurLongitude("80.2707");
        // The distance starts at "0.00"; the tests expect the server to receive "290.17" for
        // visits whose remarks carry the Offline- prefix.
        visit.setKm("0.00");
        visit.setRemarks(remarks);
        visit.setIsMock("No");
        visit.setBatteryPresentage("94%");
        visit.setSignalStrength("Good");
        visit.setNetworkType("MOBILE");
        visit.setAttachments("");
        visit.setDate(ref);
        visit.setTime("10:00 AM");
        visit.setReferenceId(ref);
        return visit;
    }

    private void storeCheckIn() {
        database.addCheckInDetails(CHECK_IN_REF, "12.9716", "77.5946", "Office", "No", "94%", "Good", "MOBILE", CHECK_IN_REF);
    }

    /**
     * Row indices from the tests' awaits: 0 is user locations, 1 check-ins, 2 check-outs and 3
     * visits.
     */
    private void tapRow(SyncActivity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.activity_sync_recycleview_id);
        // Works only because setup() has laid out the list, so the holder for the row exists.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.configuration_row_button_id).performClick();
    }

    @Test
    public void syncScreenUploadsCheckInCheckOutAndVisitWithItsDistanceRecomputed() {
        storeCheckIn();
        database.addCheckOutDetails(CHECK_IN_REF, "1765000900000", "13.0827", "80.2707", "Site", "No", "90%", "Good", "MOBILE");
        database.addVisitDetails(visit("1765000500000", "Offline- NA"), "1");
        SyncActivity screen = Robolectric.buildActivity(SyncActivity.class).setup().get();
        tapRow(screen, 1);
        // Each row is awaited before the next tap, so the check-in is on the server before its
        // check-out is sent.
        await(() -> database.getCheckInCountFromDb() == 0);
        tapRow(screen, 2);
        await(() -> database.getCheckOutCountFromDb() == 0);
        assertTrue(server.backend.attendance.get(CHECK_IN_REF).has("CheckOut"));
        tapRow(screen, 3);
        await(() -> database.getVisitsCountFromDb("1") == 0);
        // The server received a recomputed distance in place of "0.00", and the remarks without
        // the Offline- prefix.
        assertEquals("290.17", server.backend.visits.get("1765000500000").get("Visit_DistanceTravelled").getAsString());
        assertEquals("NA", server.backend.visits.get("1765000500000").get("Visit_Remarks").getAsString());

        RecyclerView downloads = screen.findViewById(R.id.activity_download_recycleview_id);
        // The first download row fetches the status lists, after which both status tables hold two
        // rows.
        downloads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.configuration_row_button_id).performClick();
        await(() -> database.getVisitStatusCountFromDb() == 2 && database.getProblemStatusCountFromDb() == 2);
    }

    @Test
    public void rowsStoredWhileTheirUploadIsInFlightStayAndTextKeepsItsEscapes() {
        // The server already holds the check-in, so the check-out can go up with no local check-in
        // row.
        server.backend.attendance.put(CHECK_IN_REF, new JsonObject());
        database.addUserLocToDbWhenUserisOffline(new UserLocDataModel(TestSession.USER_ID, "77.5946", "12.9716",
                "94%", "Good", "Office", "30", "MOBILE", "1765000100000", "No"));
        database.addCheckOutDetails(CHECK_IN_REF, "1765000900000", "13.0827", "80.2707", "Site", "No", "90%", "Good", "MOBILE");
        database.addVisitDetails(visit("1765000500000", "Said \"done\"\nsigned"), "1");
        database.addVisitDetails(visit("1765000400000", "NA"), "0");
        SyncActivity screen = Robolectric.buildActivity(SyncActivity.class).setup().get();
        // A second location is stored right after the tap, while the first is in flight; one row
        // must remain, not zero.
        tapRow(screen, 0);
        database.addUserLocToDbWhenUserisOffline(new UserLocDataModel(TestSession.USER_ID, "80.2707", "13.0827",
                "93%", "Good", "Site", "30", "MOBILE", "1765000200000", "No"));
        await(() -> database.getUserLocCount() == 1);
        tapRow(screen, 2);
        // Likewise the second check-out, stored during the upload, must remain.
        database.addCheckOutDetails(CHECK_IN_REF, "1765000950000", "13.0827", "80.2707", "Site", "No", "90%", "Good", "MOBILE");
        await(() -> database.getCheckOutCountFromDb() == 1);
        storeCheckIn();
        tapRow(screen, 1);
        // A new check-in stored during its row's upload must remain too.
        database.addCheckInDetails("1765001000000", "12.9716", "77.5946", "Office", "No", "94%", "Good", "MOBILE", "1765001000000");
        await(() -> database.getCheckInCountFromDb() == 1);

        tapRow(screen, 3);
        await(() -> database.getVisitsCountFromDb("1") == 0);
        // The quote and newline reach the server unchanged.
        assertEquals("Said \"done\"\nsigned", server.backend.visits.get("1765000500000").get("Visit_Remarks").getAsString());
        // The visit stored with flag "0" is not uploaded by the visits row.
        assertEquals(1, database.getVisitsCountFromDb("0"));
    }

    @Test
    public void downloadServiceStoresTheReferenceData() {
        // Starts the service with flags 0 and start id 1; it should fill both transport groups and
        // the visit statuses.
        Robolectric.buildService(DownloadDataService.class).create().startCommand(0, 1);
        await(() -> database.getMotCountFromDb("OutSource") == 2 && database.getMotCountFromDb("Local") == 2
                && database.getVisitStatusCountFromDb() == 2);
    }

    @Test
    public void downloadServiceStopsOnlyAfterTheMissingStatusesAreStoredOnce() {
        // Seeds both transport groups and one of the two statuses, so only the missing status
        // needs downloading; a count of 2 afterwards means status 39 was not stored twice.
        database.addMotDetails("Bus", "11", "Local");
        database.addMotDetails("Train", "12", "OutSource");
        VisitStatus stored = new VisitStatus();
        stored.setStatusID(39);
        stored.setStatus("Completed");
        database.addVisitStatusDetails(stored);
        ServiceController<DownloadDataService> service = Robolectric.buildService(DownloadDataService.class).create().startCommand(0, 1);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(2, database.getVisitStatusCountFromDb());
        assertEquals(2, database.getProblemStatusCountFromDb());
    }

    @Test
    public void syncServiceRunsTheAdapterForItsPurpose() throws Exception {
        storeCheckIn();
        Account account = CommonFunc.getAccountToSync(app);
        // Binding with the SyncAdapter action returns the adapter's binder; wrapping it in
        // ISyncAdapter lets the test call startSync the way the framework does.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(
                Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter")));
        Bundle extras = new Bundle();
        extras.putString("SYNC_ADAPTER_PURPOSE_KEY", "SYNC_ADAPTER_FLAG_FOR_CHECK_IN_SYNC");
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(null, "com.jalrera.greentech.provider", account, extras);
        // Only the purpose extra selects the check-in upload, which the server's attendance map
        // then shows.
        await(() -> server.backend.attendance.containsKey(CHECK_IN_REF));
    }

    @Test
    public void workerUploadsALoneCheckOut() {
        server.backend.attendance.put(CHECK_IN_REF, new JsonObject());
        database.addCheckOutDetails(CHECK_IN_REF, "1765000900000", "13.0827", "80.2707", "Site", "No", "90%", "Good", "MOBILE");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A capability set with internet and validated is attached to the active network, so that
        // network reports a working connection when the job runs.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        CommonFunc.startWorkManager();
        // Both effects are required: the server holds the check-out and the local row is gone.
        await(() -> server.backend.attendance.get(CHECK_IN_REF).has("CheckOut") && database.getCheckOutCountFromDb() == 0);
    }

    @Test
    public void pushedSyncUploadsVisitsBeforeItStops() {
        storeCheckIn();
        database.addVisitDetails(visit("1765000600000", "NA"), "1");
        ServiceController<SyncDateService> service = Robolectric.buildService(SyncDateService.class).create().startCommand(0, 1);
        // The service stops itself after its uploads; by then the visit table is empty and both
        // the visit and the check-in are on the server.
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, database.getVisitsCountFromDb("1"));
        assertTrue(server.backend.visits.containsKey("1765000600000"));
        assertTrue(server.backend.attendance.containsKey(CHECK_IN_REF));

        // Stored offline: its distance is looked up before the upload, and the service waits for both.
        database.addVisitDetails(visit("1765000700000", "Offline- NA"), "1");
        // A second run with only the offline-marked visit pending; the service must wait for the
        // distance lookup as well as the upload before stopping.
        ServiceController<SyncDateService> visitsOnly = Robolectric.buildService(SyncDateService.class).create().startCommand(0, 1);
        await(() -> shadowOf(visitsOnly.get()).isStoppedBySelf());
        assertEquals("290.17", server.backend.visits.get("1765000700000").get("Visit_DistanceTravelled").getAsString());
    }

    @Test
    public void pushedSyncStopsWhenTheCheckInsItsCheckOutWaitsOnFail() {
        storeCheckIn();
        database.addCheckOutDetails(CHECK_IN_REF, "1765000900000", "13.0827", "80.2707", "Site", "No", "90%", "Good", "MOBILE");
        // With the server stopped the check-in upload fails; the service still stops itself, and
        // the check-out stays stored because its check-in never arrived.
        server.stop();
        ServiceController<SyncDateService> service = Robolectric.buildService(SyncDateService.class).create().startCommand(0, 1);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(1, database.getCheckOutCountFromDb());
    }
}
