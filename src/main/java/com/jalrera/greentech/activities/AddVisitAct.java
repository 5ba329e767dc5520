/*
 * Collects a customer visit form and, on submit, takes one high-accuracy location fix, turns it
 * into an address and builds a VisitsModel that VisitPresenter stores. The visit and problem
 * status lists come from the offline database. If either table is empty they are downloaded
 * through the presenter first. They back the two spinners index for index. A submit runs onClick,
 * the location callback, the address lookup and addVisit in that order. The progress dialog stays
 * up from the click until the presenter reports success or failure. Distance is measured from the
 * last submitted point kept in the preferences.
 */
package com.jalrera.greentech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.customwidgits.LabelledSpinner;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.LastSubmitedModel;
import com.jalrera.greentech.model.ProblemStatus;
import com.jalrera.greentech.model.VisitStatus;
import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.presenter.VisitPresenter;
import com.jalrera.greentech.mvp.presenterImp.VisitPresenterImp;
import com.jalrera.greentech.mvp.views.VisitViews;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.ConvertAddressUtils;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adds a visit at the current location: it is stored offline and uploaded by the sync.
 */
public class AddVisitAct extends SupportActivity implements VisitViews, View.OnClickListener {
    private VisitPresenter visitPresenter = null;
    private OfflineDatabase offlineDatabase = null;
    /**
     * Filled by fillTheStatuses in the same order as the spinner items, so a spinner position is
     * also an index into this list; empty until statuses are loaded, which blocks submit.
     */
    private ArrayList<VisitStatus> visitStatuses = new ArrayList<>();
    private ArrayList<ProblemStatus> problemStatuses = new ArrayList<>();
    /**
     * Non-null only while a location request is active; stopLocationUpdates clears it.
     */
    private FusedLocationProviderClient locationClient = null;
    private Dialog dialog = null;

    /**
     * Receives the fix requested in onClick and hands the first location of the result to the
     * address lookup, whose success leads to addVisit.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Updates are removed on the first result, so a single click yields at most one fix
            // and one visit.
            stopLocationUpdates();
            final Location location = locationResult.getLocations().get(0);
            new ConvertAddressUtils(AddVisitAct.this).getAddressFromLatLng(location.getLatitude(),
                    location.getLongitude(), new ConvertAddressUtils.OnLastUpdatedAddressResponce() {
                        @Override
                        public void success(String address) {
                            addVisit(location, address);
                        }
                    });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout container = findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.activity_add_visit, container);
        getSupportActionBar().setTitle("Add Visit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.activity_add_visit_submit_button_id).setOnClickListener(this);
        visitPresenter = new VisitPresenterImp(this);
        offlineDatabase = new OfflineDatabase(this);
        // Either table being empty triggers a fresh download of both; visitStatusDownloadSuccess
        // then fills the spinners.
        if (offlineDatabase.getVisitStatusCountFromDb() == 0 || offlineDatabase.getProblemStatusCountFromDb() == 0) {
            visitPresenter.getVisitProblemStatusFromPresenter(this);
        } else {
            fillTheStatuses();
        }
    }

    /**
     * Replaces both lists from the database and rebuilds both spinners from them, keeping list
     * index and spinner position aligned.
     */
    private void fillTheStatuses() {
        visitStatuses = offlineDatabase.getAllVisitStatus();
        problemStatuses = offlineDatabase.getAllProblemStatus();
        String[] visitNames = new String[visitStatuses.size()];
        for (int i = 0; i < visitNames.length; i++) {
            visitNames[i] = visitStatuses.get(i).getStatus();
        }
        String[] problemNames = new String[problemStatuses.size()];
        for (int i = 0; i < problemNames.length; i++) {
            problemNames[i] = problemStatuses.get(i).getStatus();
        }
        ((LabelledSpinner) findViewById(R.id.activity_add_visit_status_spinner_id)).setItemsArray(visitNames);
        ((LabelledSpinner) findViewById(R.id.activity_add_visit_problem_status_spinner_id)).setItemsArray(problemNames);
    }

    private String text(int id) {
        // Trimmed, so a field of only spaces counts as empty.
        return ((AppCompatEditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        if (text(R.id.activity_add_visit_customer_name_id).isEmpty()) {
            ((AppCompatEditText) findViewById(R.id.activity_add_visit_customer_name_id)).setError("Please enter customer name");
            return;
        }
        // The statuses may still be downloading or may have failed to download; addVisit indexes
        // these lists by spinner position and needs them filled.
        if (visitStatuses.isEmpty() || problemStatuses.isEmpty()) {
            CommonFunc.commonDialog(this, getString(R.string.alert), "Visit statuses are not downloaded yet",
                    false, this, findViewById(R.id.activity_add_visit_top_view));
            return;
        }
        // The dialog is not cancelable and stays until visitAddedSuccesssfully or
        // visitAddedFailure dismisses it.
        showProgressDialog();
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // A null looper delivers the callback on the calling thread's looper, here the main
        // thread.
        locationClient.requestLocationUpdates(request, locationCallback, null);
    }

    /**
     * Safe to call more than once: after the first call the client is null and nothing is removed
     * again.
     */
    private void stopLocationUpdates() {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationClient = null;
        }
    }

    /** The visit from the fields, this point and the last submitted one; then stored through the presenter. */
    private void addVisit(Location location, String address) {
        // One timestamp serves as both the visit date and its reference id.
        String timeStamp = "" + CommonFunc.getCurrentSystemTimeStamp();
        // The selected position indexes the list the spinner was built from; onClick has already
        // ensured neither list is empty.
        VisitStatus visitStatus = visitStatuses.get(((LabelledSpinner) findViewById(R.id.activity_add_visit_status_spinner_id))
                .getSpinner().getSelectedItemPosition());
        ProblemStatus problemStatus = problemStatuses.get(((LabelledSpinner) findViewById(R.id.activity_add_visit_problem_status_spinner_id))
                .getSpinner().getSelectedItemPosition());
        VisitsModel visit = new VisitsModel();
        visit.setName(text(R.id.activity_add_visit_customer_name_id));
        visit.setComplaintNo(text(R.id.activity_add_visit_complaint_no_id));
        visit.setStatus(visitStatus.getStatus());
        visit.setStatusId("" + visitStatus.getStatusID());
        visit.setResult(problemStatus.getStatus());
        visit.setResultId("" + problemStatus.getStatusID());
        // Double quotes are stripped from the address before it is stored.
        visit.setCurAddress(address.replaceAll("\"", ""));
        visit.setCurLatitude(String.valueOf(location.getLatitude()));
        visit.setCurLongitude(String.valueOf(location.getLongitude()));

        Location last = new Location("lastSubmited");
        LastSubmitedModel lastSubmited = PreferenceUtils.getThelastSubmitedAddress(this);
        // The stored latitude and longitude must be decimal number strings, since
        // Double.parseDouble reads them.
        if (lastSubmited != null) {
            last.setLatitude(Double.parseDouble(lastSubmited.getLastSubmitedAddressLat()));
            last.setLongitude(Double.parseDouble(lastSubmited.getLastSubmitedAddressLng()));
            visit.setLstAddress(lastSubmited.getLastSubmitedAddress());
        } else {
            // With no earlier point the last point is this one, so the distance comes out as
            // "0.00" and the last address equals the current one.
            last.set(location);
            visit.setLstAddress(visit.getCurAddress());
        }
        visit.setLstLatitude(String.valueOf(last.getLatitude()));
        visit.setLstLongitude(String.valueOf(last.getLongitude()));
        // distanceTo gives metres as a float. A last point 1500 m away gives 1500 / 1000 = 1.5,
        // formatted "1.50"; Locale.US keeps the decimal point a dot whatever the device language.
        visit.setKm(String.format(Locale.US, "%.02f", last.distanceTo(location) / 1000));
        // Offline, the straight line is kept and marked so that the sync asks for the road distance.
        visit.setRemarks((NetworkUtils.isConnected(this) ? "" : "Offline- ") + text(R.id.activity_add_visit_remarks_id));

        // A null receiver returns the sticky battery broadcast without registering anything.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level 45 on scale 100 gives "45%"; level 3 on scale 4 gives "75%". A missing broadcast,
        // a missing extra or a zero scale gives "NA".
        visit.setBatteryPresentage(level < 0 || scale <= 0 ? "NA" : (int) (level * 100f / scale) + "%");
        visit.setIsMock(location.isFromMockProvider() ? "Yes" : "No");
        visit.setNetworkType(NetworkUtils.getNetworkConnectionType(this));
        visit.setSignalStrength(PreferenceUtils.getlatestSignalStatus(this));
        visit.setAttachments("");
        visit.setSyncStatus("1");
        visit.setDate(timeStamp);
        visit.setTime(CommonFunc.getCurrentTimeDate());
        visit.setReferenceId(timeStamp);
        visitPresenter.addVisitFromPresenter(this, visit);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is built once and reused; the isShowing check avoids showing it twice.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loaging_layout);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void visitsDownloadedSuccessFully(ArrayList<VisitsModel> visitsModels, boolean fromServer) {
    }

    @Override
    public void visitsDownloadedFailed(String error, String errorTitle, boolean isRetry, boolean tryFromOffline) {
    }

    /**
     * Both tables are cleared before inserting, so a repeated download replaces the rows rather
     * than adding duplicates.
     */
    @Override
    public void visitStatusDownloadSuccess(VisitStatusResModel visitStatusResModel) {
        offlineDatabase.deleteAllVisitStatus();
        offlineDatabase.deleteAllProblemStatus();
        for (VisitStatus visitStatus : visitStatusResModel.getVisit()) {
            offlineDatabase.addVisitStatusDetails(visitStatus);
        }
        for (ProblemStatus problemStatus : visitStatusResModel.getProblemStatus()) {
            offlineDatabase.addProblemStatusDetails(problemStatus);
        }
        fillTheStatuses();
    }

    /**
     * The lists stay as they were, so submit remains blocked if they were empty.
     */
    @Override
    public void visitStatusDownloadFailure(String error, String errorTitle, boolean isRetry) {
        CommonFunc.commonDialog(this, errorTitle, error, isRetry, this, findViewById(R.id.activity_add_visit_top_view));
    }

    @Override
    public void visitAddedSuccesssfully(String msg) {
        dismissProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void visitAddedFailure(String error, String errorTitle, boolean isRetry) {
        dismissProgressDialog();
        CommonFunc.commonDialog(this, errorTitle, error, isRetry, this, findViewById(R.id.activity_add_visit_top_view));
    }

    @Override
    public void onDestroy() {
        // Removing the location callback first stops a late fix from reaching addVisit after the
        // activity is gone.
        stopLocationUpdates();
        visitPresenter.stopMVP();
        super.onDestroy();
    }
}
