/*
 * Shows how many offline records of each kind are waiting to be uploaded and which lookup lists
 * still need downloading, and lets the user start each upload or download. setTheSyncData rebuilds
 * both lists from OfflineDatabase counts, giving each row a flag string that OnSyncData or
 * OnDataDownload switch on to pick a presenter call. The activity is the view for three presenters
 * and for the distance helper, and most of their success callbacks write to the local database and
 * then call setTheSyncData again so the counts stay current. Visit upload is a chain:
 * performOfflineKMSFromDb starts a distance calculation for one "Offline-" visit at a time,
 * distanceCalculationSuccess stores it and calls back in, and the upload runs only once no such
 * visit is left. A broadcast receiver is registered in onResume and unregistered in onStop.
 */
package com.jalrera.greentech.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.adapters.DownloadDataAdapter;
import com.jalrera.greentech.adapters.SyncDataAdapter;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.ClaimDetails;
import com.jalrera.greentech.model.LocalMOT;
import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.model.OutSourceMOT;
import com.jalrera.greentech.model.ProblemStatus;
import com.jalrera.greentech.model.SyncModel;
import com.jalrera.greentech.model.VisitStatus;
import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.presenter.ClaimOldPresenter;
import com.jalrera.greentech.mvp.presenter.SyncActivityPresenter;
import com.jalrera.greentech.mvp.presenter.VisitPresenter;
import com.jalrera.greentech.mvp.presenterImp.ClaimOldPresenterImps;
import com.jalrera.greentech.mvp.presenterImp.SyncActivityPresenterImp;
import com.jalrera.greentech.mvp.presenterImp.VisitPresenterImp;
import com.jalrera.greentech.mvp.views.ClaimOldView;
import com.jalrera.greentech.mvp.views.SyncActivityViews;
import com.jalrera.greentech.mvp.views.VisitViews;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.GetDistanceFromGoogleApi;
import com.jalrera.greentech.utils.IsDistanceCalculation;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several view and callback interfaces so that presenters and GetDistanceFromGoogleApi
 * can report back here; the claim-list and visit-list callbacks are left empty because this screen
 * does not use them.
 */
public class SyncActivity extends SupportActivity implements SwipeRefreshLayout.OnRefreshListener, ClaimOldView, SyncActivityViews, VisitViews, IsDistanceCalculation {

    /**
     * Source of every count shown on the screen; created in onCreate and replaced with a fresh
     * instance in the check-out branch of OnSyncData.
     */
    private OfflineDatabase offlineDatabase = null;
    /**
     * Created lazily by showProgressDialog and set back to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    private Dialog dialogProgress = null;

    private Call<ResponseBody> callToSyncDataToTheServer = null;

    /**
     * All three presenters are built in onCreate with this activity as their view, so their
     * results arrive through the callback methods below.
     */
    private SyncActivityPresenter syncActivityPresenter = null;
    private VisitPresenter visitPresenter= null;
    private ClaimOldPresenter claimPresenter= null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before findViewById, because the parent activity sets up the content_support
        // container and the toolbar used below.
        super.onCreate(savedInstanceState);
        RelativeLayout contentFrameLayout = findViewById(R.id.content_support);
        // Inflates this screen into the parent's container instead of calling setContentView,
        // which keeps the shared toolbar in place.
        getLayoutInflater().inflate(R.layout.activity_sync, contentFrameLayout);

        getSupportActionBar().setTitle("Sync");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Makes the toolbar's up arrow behave like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        offlineDatabase = new OfflineDatabase(this);

        ((SwipeRefreshLayout)findViewById(R.id.activity_sync_top_view_id)).setOnRefreshListener(this);
        syncActivityPresenter = new SyncActivityPresenterImp(this);
        visitPresenter=new VisitPresenterImp(this);
        claimPresenter=new ClaimOldPresenterImps(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Called on every resume; the isBroadcastRegistred flag stops the same receiver from being
        // registered twice.
        registerBroadCastStuff();

        showProgressDialog();
        dismissProgressDialog();

        // Rebuilt on every resume so the counts reflect records written while the screen was
        // hidden.
        setTheSyncData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Wrapped so that a failure while unregistering cannot stop the presenter shutdown and
        // dialog dismissal that follow.
        try {
            unregisterBroadcast();
        }catch (Exception e){
            e.printStackTrace();
        }
        syncActivityPresenter.stopMvp();
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {

        ((SwipeRefreshLayout)findViewById(R.id.activity_sync_top_view_id)).setRefreshing(false);
        // The spinner is cleared at once because the rebuild only reads local counts and finishes
        // synchronously.
        setTheSyncData();
    }

    private void postOfflineDataToTheServer(){

        showProgressDialog();
        callToSyncDataToTheServer = ApiUtils.getAPIService("https://accounts.tracking.example/api/PostSaveOfflineCords/").postOfflineCoordinatesToTheServer(new Gson().toJson(new OfflineDatabase(this).getUserLocFromDb()),PreferenceUtils.getUserIdFromThePreference(this));
        callToSyncDataToTheServer.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                dismissProgressDialog();
                if(response.isSuccessful()){
                    CommonFunc.commonDialog(SyncActivity.this,getString(R.string.alert),"Offline data synced successfully",false,SyncActivity.this,findViewById(R.id.activity_sync_top_view_id));
                }else{
                    CommonFunc.commonDialog(SyncActivity.this,getString(R.string.alert),getString(R.string.justErrorCode)+" 81",false,SyncActivity.this,findViewById(R.id.activity_sync_top_view_id));
                }

                setTheSyncData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                dismissProgressDialog();
                CommonFunc.commonDialog(SyncActivity.this,getString(R.string.noInternetAlert),getString(R.string.noInternetMessage)+" 80",false,SyncActivity.this,findViewById(R.id.activity_sync_top_view_id));
                setTheSyncData();
            }
        });

    }

    /**
     * Listens for "SYNC_RECEIVER_ACTION" broadcasts, shows their "msg" extra in a dialog, and
     * refreshes the counts.
     */
    BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            dismissProgressDialog();
            CommonFunc.commonDialog(SyncActivity.this,getString(R.string.alert),intent.getStringExtra("msg"),false,SyncActivity.this,findViewById(R.id.activity_sync_top_view_id));
            setTheSyncData();
        }
    };

    /**
     * Tracks registration so that register and unregister each run at most once per pair, since
     * unregistering a receiver that is not registered throws.
     */
    private boolean isBroadcastRegistred = false;
    private void registerBroadCastStuff(){

        if (!isBroadcastRegistred) {
            registerReceiver(syncReceiver,new IntentFilter("SYNC_RECEIVER_ACTION"));
            isBroadcastRegistred = true;
        }
    }

    private void unregisterBroadcast(){

        if(isBroadcastRegistred) {
            unregisterReceiver(syncReceiver);
            isBroadcastRegistred = false;
        }
    }

    /**
     * Builds four upload rows, one per offline table; the boolean is true when that table has no
     * rows, e.g. zero pending check-ins gives "0 check-in  data's to sync" with true. Each count
     * is queried twice, once for the text and once for the flag.
     */
    private void setTheSyncData(){

        ArrayList<SyncModel>syncList = new ArrayList<>();
        syncList.add(new SyncModel(offlineDatabase.getUserLocCount()+" track data's to sync",(offlineDatabase.getUserLocCount() == 0),"SYNC_LOC_FLAG"));
        syncList.add(new SyncModel(offlineDatabase.getCheckInCountFromDb()+" check-in  data's to sync",(offlineDatabase.getCheckInCountFromDb() == 0),"SYNC_CHECK_IN_FLAG"));
        syncList.add(new SyncModel(offlineDatabase.getCheckOutCountFromDb()+" check-out  data's to sync",(offlineDatabase.getCheckOutCountFromDb() == 0),"SYNC_CHECK_OUT_FLAG"));
        syncList.add(new SyncModel(offlineDatabase.getVisitsCountFromDb("1")+" visits  data's to sync",(offlineDatabase.getVisitsCountFromDb("1") == 0),"SYNC_ADD_VISITS_FLAG"));

        ((RecyclerView)findViewById(R.id.activity_sync_recycleview_id)).setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        ((RecyclerView)findViewById(R.id.activity_sync_recycleview_id)).setNestedScrollingEnabled(false);
        ((RecyclerView)findViewById(R.id.activity_sync_recycleview_id)).setAdapter(new SyncDataAdapter(syncList,this,this, findViewById(R.id.activity_sync_top_view_id)));


        ArrayList<SyncModel>downloadList = new ArrayList<>();

        // The status-list row is added only while either status table is empty; for example, 0
        // problem statuses and 12 visit statuses adds it, and once both tables hold rows it is no
        // longer listed.
        if((offlineDatabase.getProblemStatusCountFromDb() <= 0) || (offlineDatabase.getVisitStatusCountFromDb() <= 0 )) {
            downloadList.add(new SyncModel("Download Status list", ((offlineDatabase.getProblemStatusCountFromDb() != 0) && (offlineDatabase.getVisitStatusCountFromDb() != 0)), "DOWNLOAD_VISITS_STATUS_DATA"));
        }

        // Same rule for travel modes: the row stays until both the "Local" and "OutSource" types
        // have stored entries.
        if((offlineDatabase.getMotCountFromDb("Local") <= 0) || (offlineDatabase.getMotCountFromDb("OutSource") <= 0 )) {
            downloadList.add(new SyncModel("Download Mode of travel list", ((offlineDatabase.getMotCountFromDb("Local") != 0) && (offlineDatabase.getMotCountFromDb("OutSource") != 0)), "DOWNLOAD_MODE_OF_TRAVEL_DATA"));
        }

        ((RecyclerView)findViewById(R.id.activity_download_recycleview_id)).setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        ((RecyclerView)findViewById(R.id.activity_download_recycleview_id)).setNestedScrollingEnabled(false);
        ((RecyclerView)findViewById(R.id.activity_download_recycleview_id)).setAdapter(new DownloadDataAdapter(downloadList,this,this, findViewById(R.id.activity_sync_top_view_id)));

        // The empty-list text view is hidden when nothing is left to download and shown while any
        // download row exists.
        if(downloadList.size() == 0){
            (findViewById(R.id.activity_sync_empty_list_textview_id)).setVisibility(View.GONE);
        }else{
            (findViewById(R.id.activity_sync_empty_list_textview_id)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the flag strings set in setTheSyncData and starts the matching upload; an unknown
     * flag does nothing.
     */
    @SuppressLint("WrongConstant")
    public void OnSyncData(String flagName){

        switch (flagName){
            case "SYNC_LOC_FLAG":

                syncActivityPresenter.syncLiveTrackFromPresenter(this,this, findViewById(R.id.activity_sync_top_view_id));
                Toast.makeText(this, "Syncing track data...", Toast.LENGTH_SHORT).show();
                break;
            case "SYNC_CHECK_IN_FLAG":
                syncActivityPresenter.syncCheckInDataFromPresenter(this,this,findViewById(R.id.activity_sync_top_view_id));
                Toast.makeText(this, "Syncing check-in...", Toast.LENGTH_SHORT).show();
                break;
            case "SYNC_CHECK_OUT_FLAG":
                // Opens a fresh database instance so the check-in count below is read at the
                // moment of the tap.
                offlineDatabase = new OfflineDatabase(this);
                // Check-outs are uploaded only after every pending check-in has been synced;
                // otherwise the user is asked to sync check-ins first.
                if(offlineDatabase.getCheckInCountFromDb() <= 0) {
                    syncActivityPresenter.syncCheckOutDataFromPresenter(this, this, findViewById(R.id.activity_sync_top_view_id));
                    Toast.makeText(this, "Syncing check-out...", Toast.LENGTH_SHORT).show();
                }else{
                    CommonFunc.commonDialog(SyncActivity.this,getString(R.string.alert),"Sync Check-In data first",false,this,findViewById(R.id.activity_sync_top_view_id));
                }
                break;

            case "SYNC_ADD_VISITS_FLAG":

                // Visits are not sent directly; they first go through the distance chain, which
                // uploads them once every visit has a distance.
                performOfflineKMSFromDb();
                Toast.makeText(this, "Syncing visits...", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Starts one lookup download per flag, and only when the network check returns true.
     */
    public  void OnDataDownload(String flagName){

        switch (flagName){
            case "DOWNLOAD_MODE_OF_TRAVEL_DATA":
                if(NetworkUtils.checkInternetAndOpenDialog(this,this, findViewById(R.id.activity_sync_top_view_id))) {
                    showProgressDialog();
                    syncActivityPresenter.getMOTFromPresenter(this);
                }
                break;

            case "DOWNLOAD_VISITS_STATUS_DATA":
                if(NetworkUtils.checkInternetAndOpenDialog(this,this, findViewById(R.id.activity_sync_top_view_id))) {
                    showProgressDialog();

                    visitPresenter.getVisitProblemStatusFromPresenter(this);
                }
                break;
        }
    }


//SHOW PROGRESS DIALOG
    @Override
    public void showProgressDialog()
    {
        // Builds the dialog once with a transparent background and cancelable set to false, so
        // back or an outside tap cannot close it.
        if (dialogProgress == null)
        {
            dialogProgress = new Dialog(this);
            dialogProgress.setCancelable(false);
            dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialogProgress.setContentView(R.layout.loaging_layout);
        }
        // Guarded so that repeated calls, as in the visit loop, do not show the dialog more than
        // once.
        if (!dialogProgress.isShowing())
            dialogProgress.show();
    }

//DISMISS
    @Override
    public void dismissProgressDialog()
    {
        if (dialogProgress != null)
        {
            if (dialogProgress.isShowing())
                dialogProgress.dismiss();
            // Dropped after dismissal so the next showProgressDialog creates a new dialog.
            dialogProgress= null;
        }
    }

//CALLBACK FROM PRESENTER
    @Override
    public void onDownloadSuccessClaimsList(ArrayList<ClaimDetails> claimList) {

    }

    @Override
    public void onDownloadFailClaimsList(String error, String errorTitle, boolean isRetry) {

    }

    @Override
    public void downloadMOTListSuccess(ModeOfTravelResModel modeOfTravelResModel) {

        // Upserts each travel mode by its id and type: if local id 3 is already stored, its name
        // is updated, otherwise a new row is added, so repeated downloads do not create
        // duplicates.
        for (LocalMOT item : modeOfTravelResModel.getLocalMOT()){
            if(offlineDatabase.isClaimMOTAlreadyPresent(String.valueOf(item.getLocalMOTID()),"Local")) {
                offlineDatabase.updateMOTDetails(item.getLocalMOT(),item.getLocalMOTID()+"","Local");
            }else {
                offlineDatabase.addMotDetails(item.getLocalMOT(),item.getLocalMOTID()+"","Local");
            }
        }
        for (OutSourceMOT item : modeOfTravelResModel.getOutSourceMOP()){
            if(offlineDatabase.isClaimMOTAlreadyPresent(String.valueOf(item.getOutSourceMOPId()),"OutSource")) {
                offlineDatabase.updateMOTDetails(item.getOutSourceMOP(),item.getOutSourceMOPId()+"","OutSource");
            }else {
                offlineDatabase.addMotDetails(item.getOutSourceMOP(),item.getOutSourceMOPId()+"","OutSource");
            }
        }

        // Refreshing here removes the travel-mode download row once both types have rows.
        setTheSyncData();
    }

// VISIT
    @Override
    public void visitsDownloadedSuccessFully(ArrayList<VisitsModel> arrayList, boolean fromServer) {

    }

    @Override
    public void visitsDownloadedFailed(String error, String errorTitle, boolean isRetry, boolean tryFromOffline) {

    }

    @Override
    public void visitAddedSuccesssfully(String success) {

    }

    @Override
    public void visitAddedFailure(String error, String errorTitle, boolean isRetry) {

    }

//CALLBACK OF DISTANCE
    @Override
    public void distanceCalculationSuccess(String distanceInKmsString,final VisitsModel visitsModel) {

        // Stores the distance for this visit, then scans again for the next "Offline-" visit; the
        // chain moves on only if the stored visit no longer matches "Offline-" in getVisitsList,
        // otherwise the same visit would be picked again.
        dismissProgressDialog();
        Toast.makeText(this, distanceInKmsString, Toast.LENGTH_SHORT).show();
        offlineDatabase.updateVisitDistanceDetails(visitsModel);
        performOfflineKMSFromDb();
    }

    @Override
    public void distanceCalculationFailed(String errorMsg) {

        // A failed calculation ends the chain, so no visits are uploaded until the user taps sync
        // again.
        dismissProgressDialog();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSyncSuccess(String successMessage) {

        // The counts are rebuilt after any successful upload so the row that was just synced shows
        // its new count.
        CommonFunc.commonDialog(this,"success",successMessage,false,this,findViewById(R.id.activity_sync_top_view_id));
        setTheSyncData();
    }

    @Override
    public void onSyncFailure(String error, String errorTitle, boolean isRetry) {

        // Passes the presenter's isRetry flag to the shared dialog helper.
        CommonFunc.commonDialog(this,errorTitle,error,isRetry,this,findViewById(R.id.activity_sync_top_view_id));
    }

    @Override
    public void afterClaimAppliedSuccess(String successMessage) {

        CommonFunc.commonDialog(this,"success",successMessage,false,this,findViewById(R.id.activity_sync_top_view_id));
        setTheSyncData();

    }

    @Override
    public void afterClaimAppliedFailed(String error, String errorTitle, boolean isRetry) {
        CommonFunc.commonDialog(this,errorTitle,error,isRetry,this,findViewById(R.id.activity_sync_top_view_id));
    }

    @Override
    public void downloadMOTListFailure(String error, String errorTitle, boolean isRetry) {

        CommonFunc.commonDialog(this,errorTitle,error,isRetry,this,findViewById(R.id.activity_sync_top_view_id));
    }


    @Override
    public void visitStatusDownloadSuccess(VisitStatusResModel visitProblemStatusModel) {

        // Both status tables are cleared before inserting, so each download fully replaces the
        // stored lists instead of merging with them.
        offlineDatabase.deleteAllVisitStatus();
        offlineDatabase.deleteAllProblemStatus();

        for(VisitStatus visitStatus : visitProblemStatusModel.getVisit()){
            offlineDatabase.addVisitStatusDetails(visitStatus);
        }
        for(ProblemStatus problemStatus : visitProblemStatusModel.getProblemStatus()){
            offlineDatabase.addProblemStatusDetails(problemStatus);
        }
        setTheSyncData();
    }


    @Override
    public void visitStatusDownloadFailure(String error, String errorTitle, boolean isRetry) {

        // The error dialog is always shown without a retry option, whatever isRetry says; the
        // counts are still refreshed.
        CommonFunc.commonDialog(this,errorTitle,error,false,this,findViewById(R.id.activity_sync_top_view_id));
        setTheSyncData();
    }



    /**
     * Scans visits stored with the "1" flag. The first one whose remarks contain "Offline-" starts
     * a distance request and ends the loop; the others are counted. For example, with 3 visits
     * where the second is offline, count is 1 when the loop breaks, and since 1 is not 3 nothing
     * is uploaded yet. With no offline visits, count equals the list size, 3 equals 3, and the
     * upload runs; an empty list gives 0 equals 0 and also runs it.
     */
    private void performOfflineKMSFromDb(){

        ArrayList<VisitsModel> visitsList = offlineDatabase.getVisitsList("","1");
        int count = 0;
        for(VisitsModel item : visitsList) {
            showProgressDialog();
            if(item.getRemarks().contains("Offline-")) {
                // The result comes back through distanceCalculationSuccess or
                // distanceCalculationFailed, which continue or end the chain.
                new GetDistanceFromGoogleApi(this).getDistance(item, this);
                break;
            }else{
                count++;
            }
        }
        // No visit still needs its distance calculated, so push the visits to the server
        if(visitsList.size() == count){
            syncActivityPresenter.visitsDataUpdateFromPresenter(this,this,findViewById(R.id.activity_sync_top_view_id));
        }
    }
}
