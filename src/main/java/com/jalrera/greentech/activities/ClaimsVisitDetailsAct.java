/*
 * Shows one day's visits for the user id kept in preferences, totals the distance and amount still
 * unclaimed, and collects extra outstation, lodging, food and other amounts with photo
 * attachments, which it posts as one claim. On create and resume, one presenter loads the day's
 * visit rows into ClaimsVisitDetailsAdapter. Another presenter downloads the modes of travel,
 * which are upserted into OfflineDatabase and read back by AttachTheOutSourceMOT to fill the
 * travel spinner. The download callback sets totalDistance and totalAmount, which
 * PostClaimDataToServer later sends as the local claim. Camera and gallery images return through
 * onActivityResult, are decoded by Glide and kept as base64 strings.
 */
package com.jalrera.greentech.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.customwidgits.LabelledSpinner;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.MotData;
import com.jalrera.greentech.model.ClaimsVisitDetailsDataModel;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.model.OutSourceMOT;
import com.jalrera.greentech.mvp.presenter.ClaimMOTPresentor;
import com.jalrera.greentech.mvp.presenter.ClaimsVisitDetailsPresentor;
import com.jalrera.greentech.mvp.presenterImp.ClaimMOTPresentorImp;
import com.jalrera.greentech.mvp.presenterImp.ClaimsVisitDetailsPresentorImp;
import com.jalrera.greentech.mvp.views.ClaimMOTView;
import com.jalrera.greentech.mvp.views.ClaimVisitDetailsView;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.ImageUtility;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;
import com.jalrera.greentech.utils.ServerConnectionUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, chip, refresh and MVP view listener, so every callback below runs on this
 * one instance and shares its fields. The progress dialog, the totals and the attachment strings
 * are therefore common to the visit list, the mode-of-travel loader and the claim post, and any of
 * them can change state another one reads.
 */
public class ClaimsVisitDetailsAct extends SupportActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, ChipGroup.OnCheckedChangeListener,
        ClaimMOTView, ClaimVisitDetailsView {


    /**
     * Category key under which modes of travel are stored and queried in OfflineDatabase. The
     * existence check, insert, update and read all pass it, so rows saved under an earlier value
     * of this key would no longer be read.
     */
    public static final String OUT_SOURCE_MOT = "OutSource";
    private ClaimsVisitDetailsPresentor claimsVisitDetailsPresentor = null;
    private ClaimMOTPresentor claimMOTPresentor = null;
    private AttachTheOutSourceMOT attachThePrimaryClientsToView = null;
    String postDistanceJson=null;
    /**
     * Set from the intent's date extra in onResume. It is compared with CommonFunc.getTodayDate()
     * before a post and sent as ClaimDate, so it is null only when the launching intent has no
     * date extra.
     */
    String claimDate=null;
    /**
     * Latest mode-of-travel rows read from the database by AttachTheOutSourceMOT on its background
     * thread. It can be null when the read returns nothing, which is why doInBackground tests it
     * before copying.
     */
    private ArrayList<MotData> outSourceModeOfDataListGlobel = new ArrayList<>();
    /**
     * Sums over the unclaimed visit rows, rebuilt on every successful download. totalDistance is
     * the sum of the rows' distance strings and totalAmount is base fare times distance per row.
     * PostClaimDataToServer reads both, so a claim posted before any download sends 0.0 for each.
     */
    Double totalDistance= Double.valueOf(0.0);
    Double totalAmount= Double.valueOf(0.0);

    /*
       we need to populate the mode of travel members to the spinner
       for that local arrayList we are keeping on this file
        */
    private ArrayList<MotData> TempOutSourceMOTListGlobel = new ArrayList<>();
    /**
     * Item p of the travel spinner is element p - 1 of this list, because position 0 holds the
     * select prompt. PostClaimDataToServer relies on this offset to turn the chosen position into
     * a mode id.
     */
    private ArrayList<MotData> TempOutSourceMOTListAdapter = new ArrayList<>();
    private ClaimsVisitDetailsAct.AttachTheOutSourceMOT attachTheOutSourceMOTToView = null;



    final int localFlag=1;
    final int travelFlag=2;


    // local database holding the mode of travel list
    private OfflineDatabase offlineDatabase=null;



    // request codes for the image upload
    private final int REQUEST_CAMERA_LODGING = 21;
    /**
     * Camera codes run 21 to 25 and gallery codes 26 to 30 in the same section order.
     * onActivityResult tells the two sources apart only by these contiguous ranges, so any new
     * code must keep both ranges unbroken and non-overlapping.
     */
    private final int REQUEST_CAMERA_OUTSTATION = 22;
    private final int REQUEST_CAMERA_FOOD = 23;
    private final int REQUEST_CAMERA_OTHER = 24;
    private final int REQUEST_CAMERA_LOCAL = 25;
    private final int REQUEST_GALLERY_LODGING = 26;
    private final int REQUEST_GALLERY_OUTSTATION = 27;
    private final int REQUEST_GALLERY_FOOD = 28;
    private final int REQUEST_GALLERY_OTHER = 29;
    private final int REQUEST_GALLERY_LOCAL = 30;


    /**
     * Output file handed to the camera app. The camera result carries no image data, so
     * onCaptureImageResult loads the photo from this URI. Only one capture can be pending at a
     * time, since every openCamera call replaces it.
     */
    private Uri uriCachedBuffer = null;
    /**
     * Base64 attachments per claim section. An empty string means nothing is attached: the delete
     * buttons restore it, the validators test it, and the post sends it as it stands. The lodging
     * string is sent under the hotel attachment key.
     */
    private String image_64Byte_lodging = "";
    private String image_64Byte_outstation = "";
    private String image_64Byte_food = "";
    private String image_64Byte_other = "";
    private String image_64Byte_local = "";

    /**
     * A new task is created on every submit, because an AsyncTask instance can be executed only
     * once.
     */
    private PostClaimDataToServer postClaimDataToServer = null;

    private String localMOTStr = "";
    private String localMOTId = "";
    private String travelMOTStr = "";
    private String travelMOTId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // The screen layout is inflated into the content container that SupportActivity provides,
        // so the toolbar and surrounding frame come from the parent class and every findViewById
        // below searches the combined tree.
        RelativeLayout supportAct =  findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.test_layout,supportAct);

        // The launching intent's action string is used as the title text, not as an action to
        // dispatch on.
        getSupportActionBar().setTitle(getIntent().getAction());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow calls SupportActivity's onBackPressed directly through the outer
                // class reference.
                ClaimsVisitDetailsAct.super.onBackPressed();
            }
        });
        ((AppCompatTextView) findViewById(R.id.fragment_leave_alert_textview_id)).setText("");
        // The alert text view is cleared and hidden here; the failure callback writes to it later
        // but also keeps it hidden.
        findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id)).setOnRefreshListener(this);

        // Both presenters receive this activity as their view. The visit download itself is
        // requested in onResume and onRefresh, not here, because onResume always follows onCreate.
        claimsVisitDetailsPresentor = new ClaimsVisitDetailsPresentorImp(this);
        claimMOTPresentor = new ClaimMOTPresentorImp(this);

        // all the buttons which are the part of the  images need to be registered
        findViewById(R.id.activity_claim_lodging_image_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_food_image_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_outstation_image_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_other_image_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_local_image_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_lodging_delete_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_food_delete_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_outstation_delete_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_other_delete_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_local_delete_id).setOnClickListener(this);
        findViewById(R.id.activity_claim_entry_button_id).setOnClickListener(this);
        ((Chip) findViewById(R.id.activity_claim_local_type_chip_id)).setOnCheckedChangeListener(this);
        ((Chip) findViewById(R.id.activity_claim_outstation_type_chip_id)).setOnCheckedChangeListener(this);
        ((Chip) findViewById(R.id.activity_claim_food_type_chip_id)).setOnCheckedChangeListener(this);
        ((Chip) findViewById(R.id.activity_claim_hotel_type_chip_id)).setOnCheckedChangeListener(this);

        // The database must exist before getMOTFromPresenter runs, because the success callback
        // writes the downloaded list into it.
        offlineDatabase=new OfflineDatabase(this);


        // onResume runs right after onCreate and repeats this request, so a fresh start asks for
        // the mode-of-travel list twice.
        claimMOTPresentor.getMOTFromPresenter(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id)).setRefreshing(false);
        // The swipe indicator is stopped before the request rather than when the result arrives,
        // so the pull gesture never waits for the download. The same user id and date extra as in
        // onResume are requested again.
        claimsVisitDetailsPresentor.reqToGetTheClaimsVisitDetails(this,
                PreferenceUtils.getUserIdFromThePreference(this),
                getIntent().getStringExtra("date"),
                this,
                findViewById(R.id.fragment_leave_info_top_view));
    }


    @Override
    public void onResume() {
        super.onResume();


        // Read on every resume, before the submit button can be used, so claimDate is already set
        // when onClick compares it with today.
        claimDate=getIntent().getStringExtra("date");

        claimsVisitDetailsPresentor.reqToGetTheClaimsVisitDetails(this,
                PreferenceUtils.getUserIdFromThePreference(this),
                getIntent().getStringExtra("date"),
                this,
                findViewById(R.id.fragment_leave_info_top_view));


        // A new OfflineDatabase replaces the one from onCreate before the mode-of-travel request
        // is repeated, so the success callback writes through the newest instance.
        offlineDatabase=new OfflineDatabase(this);

        claimMOTPresentor.getMOTFromPresenter(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the visit presenter stop its pending work when the screen leaves the foreground;
        // the mode-of-travel presenter receives no such call here.
        if (claimsVisitDetailsPresentor != null) claimsVisitDetailsPresentor.OnStopMvp();
    }





    @Override
    public void OnClaimVisitDetailsDownlodeFail(String error, String errorTitle, boolean isRetry) {
        // Views are touched only while CommonFunc reports the activity as present, since the
        // callback can arrive after the screen has gone away.
        if (CommonFunc.isActivityPresent(this)) {
            // An empty list is bound so that rows from an earlier successful load are dropped from
            // the list while the no-claim layout is shown.
            ArrayList<ClaimsVisitDetailsDataModel> claimsVisitDetailsDataModels=new ArrayList<>();
            findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.GONE);
            ((AppCompatTextView) findViewById(R.id.fragment_leave_alert_textview_id)).setText(error);
            ((LinearLayout)findViewById(R.id.listviewlayout)).setVisibility(View.GONE);
            ((LinearLayoutCompat)findViewById(R.id.total_amount_layout)).setVisibility(View.GONE);
            ((LinearLayoutCompat)findViewById(R.id.noclaim__meeting_layout)).setVisibility(View.VISIBLE);
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setLayoutManager(new LinearLayoutManager
                    (this, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setAdapter
                    (new ClaimsVisitDetailsAdapter(claimsVisitDetailsDataModels));
        }
    }

    @Override
    public void OnClaimsVisitDetailsDOwnlodeSuccess(ArrayList<ClaimsVisitDetailsDataModel> claimsVisitDetailsDataModels) {
        if (CommonFunc.isActivityPresent(this)) {
            findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.GONE);
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setLayoutManager(new LinearLayoutManager
                    (this, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setAdapter
                    (new ClaimsVisitDetailsAdapter(claimsVisitDetailsDataModels));
            // the totals are recomputed for every downloaded list
            totalDistance = 0.0;
            totalAmount = 0.0;
            // Rows flagged Claimed are skipped and an empty distance adds nothing; otherwise the
            // distance string is parsed, so a non-numeric value throws NumberFormatException.
            // Example: unclaimed rows of 12.5 km at base fare 8 and one with an empty distance
            // give totalDistance 12.5 and totalAmount 100.0.
            for (ClaimsVisitDetailsDataModel claimsVisitDetailsDataModels1:claimsVisitDetailsDataModels){
                if (!claimsVisitDetailsDataModels1.getClaimFlag().equals("Claimed")){
                    if (claimsVisitDetailsDataModels1.getDistanceTravelled().equals("")){
                        totalDistance=totalDistance + 0;
                        totalAmount=totalAmount+0;
                    }else {
                        totalDistance=totalDistance + Double.parseDouble(claimsVisitDetailsDataModels1.getDistanceTravelled());
                        totalAmount=totalAmount+ (claimsVisitDetailsDataModels1.getBaseFare() * Double.parseDouble(claimsVisitDetailsDataModels1.getDistanceTravelled()));
                    }
                }
            }
            ((AppCompatTextView) findViewById(R.id.distance_tv)).setText(new DecimalFormat("#0.00").format(totalDistance) + " kms");
            ((AppCompatTextView) findViewById(R.id.amount_tv)).setText(getString(R.string.rupee) + new DecimalFormat("#0.00").format(totalAmount));

        }
        ((LinearLayout)findViewById(R.id.listviewlayout)).setVisibility(View.VISIBLE);
        ((LinearLayoutCompat)findViewById(R.id.total_amount_layout)).setVisibility(View.VISIBLE);
        ((LinearLayoutCompat)findViewById(R.id.noclaim__meeting_layout)).setVisibility(View.GONE);

    }




    @Override
    public void showProgressDialog() {
        if (CommonFunc.isActivityPresent(this)) {
            // The single dialog is built lazily and reused. It cannot be cancelled by the user, so
            // every path that shows it must reach dismissProgressDialog or the screen stays
            // blocked.
            if (dialog == null) {
                dialog = new Dialog(this);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.loaging_layout);
            }

            if (!dialog.isShowing()) dialog.show();
        }

    }


    @Override
    public void dismissProgressDialog() {
        if (CommonFunc.isActivityPresent(this)) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Dropping the reference makes the next showProgressDialog build a fresh dialog
                // instead of reusing a dismissed one.
                dialog = null;
            }
        }
    }

    /**
     * Shared by the presenter callbacks, AttachTheOutSourceMOT and PostClaimDataToServer.
     * showProgressDialog skips a dialog that is already showing, so overlapping tasks share one
     * dialog and the first dismissal closes it for all of them.
     */
    private Dialog dialog = null;


    @Override
    public void downloadMOTListFailure(String error, String errorTitle, boolean isRetry) {
        // Reports the failure through CommonFunc's notification helper; no loader task starts, so
        // the travel spinner keeps whatever it showed before.
        CommonFunc.showTheServiceClassErrorNotification(error, error, "NOTIFICATION_TYPE_NOTHING", this, true, false);
    }


    @Override
    public void downloadMOTListSuccess(ModeOfTravelResModel modeOfTravelResModel) {
        // The dialog is closed before the database work, and AttachTheOutSourceMOT opens it again
        // in onPreExecute while it reads.
        dismissProgressDialog();


        List<OutSourceMOT> outSourceMOTList = modeOfTravelResModel.getOutSourceMOP();
                           /*
                          first we need to search in the data base whether the modes of travel
                          are present or not. if they are already present then we should update their information
                          by using mot_id, if not then we should insert them into the mot database
                           */
        for (OutSourceMOT outSourceMOTTemp : outSourceMOTList) {
            if (!offlineDatabase.isClaimMOTAlreadyPresent(outSourceMOTTemp.getOutSourceMOPId() + "",
                    OUT_SOURCE_MOT)) {
                offlineDatabase.addMotDetails(outSourceMOTTemp.getOutSourceMOP(), outSourceMOTTemp.getOutSourceMOPId() + "",
                        OUT_SOURCE_MOT);
            } else {
                offlineDatabase.updateMOTDetails(outSourceMOTTemp.getOutSourceMOP(), outSourceMOTTemp.getOutSourceMOPId() + "",
                        OUT_SOURCE_MOT);
            }
        }
        // The spinner is always filled from the database rather than from the response, so it
        // shows the merged stored list.
        getTheOutSourceMOTDataModelFromTheServer();
    }



    /**
     * Reads the stored modes of travel off the main thread and then fills the travel spinner.
     * doInBackground writes the shared lists on a worker thread while onPostExecute reads them on
     * the main thread.
     */
    class AttachTheOutSourceMOT extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected Boolean doInBackground(Void... voids) {
            outSourceModeOfDataListGlobel = offlineDatabase.getAllMotList(OUT_SOURCE_MOT);
            // A null or empty read returns false and leaves both temp lists as they were.
            // onPostExecute does not look at the result, so the spinner is rebuilt from the
            // previous contents, or from the prompt alone on a first run.
            if (outSourceModeOfDataListGlobel == null) {
                return false;
            } else if (outSourceModeOfDataListGlobel.isEmpty()) {
                return false;
            }
            // Both lists are cleared before refilling, so repeated runs do not append duplicate
            // entries to the spinner.
            TempOutSourceMOTListGlobel.clear();
            TempOutSourceMOTListAdapter.clear();
            TempOutSourceMOTListGlobel.addAll(outSourceModeOfDataListGlobel);
            TempOutSourceMOTListAdapter.addAll(TempOutSourceMOTListGlobel);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dismissProgressDialog();
            // One slot more than the list, for the prompt at index 0. With three stored modes the
            // array holds the prompt followed by their names at indexes 1 to 3.
            String[] motNamesList = new String[TempOutSourceMOTListAdapter.size() + 1];
            motNamesList[0] = "---Select---";
            for (int i = 1; i < motNamesList.length; i++) {
                motNamesList[i] = TempOutSourceMOTListAdapter.get(i - 1).getMotName();
            }
            ((LabelledSpinner) findViewById(R.id.activity_claims_travel_by_spinner_id)).setItemsArray(motNamesList);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
    }


    private void getTheOutSourceMOTDataModelFromTheServer()
    {

        // An unfinished earlier task is cancelled, so its onPostExecute is skipped and only the
        // new task fills the spinner. A finished task is simply replaced, since an AsyncTask
        // cannot be executed twice.
        if (attachTheOutSourceMOTToView != null) {
            if ((attachTheOutSourceMOTToView.getStatus() == AsyncTask.Status.PENDING) || (attachTheOutSourceMOTToView.getStatus() == AsyncTask.Status.RUNNING)) {
                attachTheOutSourceMOTToView.cancel(true);
                attachTheOutSourceMOTToView = null;
            }
            attachTheOutSourceMOTToView = new ClaimsVisitDetailsAct.AttachTheOutSourceMOT();
        } else {
            attachTheOutSourceMOTToView = new ClaimsVisitDetailsAct.AttachTheOutSourceMOT();
        }
        attachTheOutSourceMOTToView.execute();
    }


    private void loadOutSourceModeOfTravelTypes() {
        // Synchronous database read on the calling thread; AttachTheOutSourceMOT performs the same
        // read in the background.
        outSourceModeOfDataListGlobel = offlineDatabase.getAllMotList(OUT_SOURCE_MOT);
    }

    /**
     * Straight-line distance in metres between two coordinates given as decimal strings, computed
     * by Location.distanceTo. A string that is not a number throws NumberFormatException, and
     * swapping the two points does not change the result.
     */
    private float CalculateDistanceFromLastLoc(String StartLat, String StartLon, String EndLat, String EndLon) {

        Location endPoint = new Location("point A");
        endPoint.setLatitude(Double.parseDouble(StartLat));
        endPoint.setLongitude(Double.parseDouble(StartLon));

        Location startPoint = new Location("point B");
        startPoint.setLatitude(Double.parseDouble(EndLat));
        startPoint.setLongitude(Double.parseDouble(EndLon));

        return endPoint.distanceTo(startPoint);
    }

    private String getaddress(Context context, String latitude, String longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks the platform Geocoder for one result and returns its first address line. Any
            // failure, such as an I/O error or an empty result list, is caught and yields "NA",
            // the same marker the adapter treats as an unusable place name.
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            String addressLine = addresses.get(0).getAddressLine(0);
            addresses.get(0).getLocality();
            addresses.get(0).getAdminArea();
            addresses.get(0).getCountryName();
            return addressLine;
        } catch (Exception e) {
            e.printStackTrace();
            return "NA";
        }
    }

    /**
     * Toggles contentView between visible and gone and swaps the arrow icon; collapsing animates
     * for 100 ms and expanding for 500 ms. A view that is INVISIBLE matches neither branch and is
     * left unchanged. parentView must be a ViewGroup, or the cast throws ClassCastException.
     */
    private void setExpandOrColapseViews(AppCompatImageView arrowView, View contentView, View parentView) {
        ChangeBounds changeBounds = new ChangeBounds();
        if (contentView.getVisibility() == View.VISIBLE) {
            changeBounds.setDuration(100L);
            arrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse));
            contentView.setVisibility(View.GONE);
        } else if (contentView.getVisibility() == View.GONE) {
            changeBounds.setDuration(500L);
            arrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand));
            contentView.setVisibility(View.VISIBLE);
        }
        TransitionManager.beginDelayedTransition((ViewGroup) parentView, changeBounds);
    }

    /**
     * Sends a visit's start and end coordinates and place names so the server can recompute its
     * distance, then reloads the day's visits on success so the new distance and totals appear.
     * The distance argument is not part of the request.
     */
    private void postTheCoordinatesToServerToGetUpdatedDistance(String distance, String meetingId, String endLat, String endLong, String lat, String lon,
                                                                String location, String endLocation){
        APIService mAPIService;
        mAPIService = ApiUtils.getAPIService("https://accounts.claims.example/api/PostManualUpdateDistance/");
        // The JSON text is only kept in postDistanceJson; the request below takes the same values
        // as separate arguments.
        postDistanceJson = "{"+
                "\"MeetingAttId\":\""+meetingId+"\","+
                "\"EndLatitude\":\""+endLat+"\","+
                "\"EndLongitude\":\""+endLong+"\","+
                "\"Latitude\":\""+lat+"\","+
                "\"Longitude\":\""+lon+"\","+
                "\"Location\":\""+location+"\","+
                "\"EndLocation\":\""+endLocation+"\""+
                "}";

        mAPIService.postUpdateDistance(meetingId,lat,lon,location,endLat,endLong,endLocation).enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                // Retrofit delivers this callback on the main thread, so dialogs and the presenter
                // call can be made directly. The progress dialog is closed first on every outcome.
                dismissProgressDialog();

                if(response.isSuccessful()) {
                    // A success value of 1 means the update was accepted and the visits are
                    // reloaded; any other value shows the server's message in an alert.
                    if (response.body().getSuccess() == 1) {
                        claimsVisitDetailsPresentor.reqToGetTheClaimsVisitDetails(
                                ClaimsVisitDetailsAct.this,
                                PreferenceUtils.getUserIdFromThePreference(ClaimsVisitDetailsAct.this),
                                getIntent().getStringExtra("date"),
                                ClaimsVisitDetailsAct.this,
                                findViewById(R.id.fragment_leave_info_top_view));
                    }else {
                        CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.alert), response.body().getMsg(),
                                false, ClaimsVisitDetailsAct.this, findViewById(R.id.fragment_leave_info_top_view));
                    }

                }else {
                    CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.internalError), getString(R.string.justErrorCode) + " 85+",
                            false, ClaimsVisitDetailsAct.this, findViewById(R.id.fragment_leave_info_top_view));
                }



            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                dismissProgressDialog();

                // A request that never reaches the server shows the no-internet dialog instead of
                // the server's message.
                CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.noInternetAlert),
                        (getString(R.string.noInternetMessage)+" 84"),true, ClaimsVisitDetailsAct.this,
                        findViewById(R.id.fragment_leave_info_top_view));

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Image buttons open the camera or gallery chooser for their section, delete buttons undo
        // what loadImageFromUri did for the same section, and the entry button validates and posts
        // the claim.
        switch (v.getId()) {
            case R.id.activity_claim_lodging_image_id:
                selectUploadImage("lodging");
                break;
            case R.id.activity_claim_outstation_image_id:
                selectUploadImage("outstation");
                break;
            case R.id.activity_claim_food_image_id:
                selectUploadImage("food");
                break;
            case R.id.activity_claim_other_image_id:
                selectUploadImage("other");
                break;
            case R.id.activity_claim_local_image_id:
                selectUploadImage("local");
                break;


            case R.id.activity_claim_lodging_delete_id:
                ((AppCompatImageView) findViewById(R.id.activity_claim_lodging_image_id)).setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.ic_attach));
                // Emptying the string is what marks the section as having no attachment for the
                // validators and for the post.
                image_64Byte_lodging = "";
                ((AppCompatImageView) findViewById(R.id.activity_claim_lodging_delete_id)).setVisibility(View.GONE);

                ((LinearLayoutCompat) findViewById(R.id.lodging_heading)).setVisibility(View.GONE);

                ((AppCompatTextView) findViewById(R.id.lodging_text_side)).setVisibility(View.VISIBLE);
                break;
            case R.id.activity_claim_outstation_delete_id:
                ((AppCompatImageView) findViewById(R.id.activity_claim_outstation_image_id)).setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.ic_attach));
                image_64Byte_outstation = "";
                ((AppCompatImageView) findViewById(R.id.activity_claim_outstation_delete_id)).setVisibility(View.GONE);

                ((LinearLayoutCompat) findViewById(R.id.outstation_heading)).setVisibility(View.GONE);

                ((LinearLayoutCompat) findViewById(R.id.layout_mot)).setOrientation(LinearLayoutCompat.HORIZONTAL);
                ((AppCompatTextView) findViewById(R.id.outstation_text_side)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewById(R.id.test_text_side)).setVisibility(View.INVISIBLE);
                break;
            case R.id.activity_claim_food_delete_id:
                ((AppCompatImageView) findViewById(R.id.activity_claim_food_image_id)).setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.ic_attach));
                image_64Byte_food = "";
                ((AppCompatImageView) findViewById(R.id.activity_claim_food_delete_id)).setVisibility(View.GONE);


                ((LinearLayoutCompat) findViewById(R.id.food_heading)).setVisibility(View.GONE);

                ((AppCompatTextView) findViewById(R.id.food_text_side)).setVisibility(View.VISIBLE);
                break;
            case R.id.activity_claim_other_delete_id:
                ((AppCompatImageView) findViewById(R.id.activity_claim_other_image_id)).setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.ic_attach));
                image_64Byte_other = "";
                ((AppCompatImageView) findViewById(R.id.activity_claim_other_delete_id)).setVisibility(View.GONE);

                ((LinearLayoutCompat) findViewById(R.id.other_heading)).setVisibility(View.GONE);

                ((AppCompatTextView) findViewById(R.id.other_text_side)).setVisibility(View.VISIBLE);
                break;
            case R.id.activity_claim_local_delete_id:
                ((AppCompatImageView) findViewById(R.id.activity_claim_local_image_id)).setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.ic_attach));
                image_64Byte_local = "";
                ((AppCompatImageView) findViewById(R.id.activity_claim_local_delete_id)).setVisibility(View.GONE);
                ((LinearLayoutCompat)findViewById(R.id.distance_ver_hor_layout)).setOrientation(LinearLayoutCompat.HORIZONTAL);
                ((LinearLayoutCompat)findViewById(R.id.amount_ver_hor_layout)).setOrientation(LinearLayoutCompat.HORIZONTAL);
                ((AppCompatImageView)findViewById(R.id.dis_img)).setVisibility(View.VISIBLE);
                ((AppCompatImageView)findViewById(R.id.amount_img)).setVisibility(View.VISIBLE);
                ((AppCompatTextView)findViewById(R.id.distance_tv)).setGravity(Gravity.END);
                ((AppCompatTextView)findViewById(R.id.amount_tv)).setGravity(Gravity.END);
                break;
            case R.id.activity_claim_entry_button_id:

                if (validateNewEntries()) {
                    // The two dates are compared as plain strings, so claimDate must use the same
                    // format as CommonFunc.getTodayDate(). A claim for today is posted only when
                    // the check-in helper returns true; claims for other dates are posted at once.
                    if (CommonFunc.getTodayDate().equals(claimDate)){
                        if (PreferenceUtils.getIsUserCheckedInManually(this,true,this,
                                findViewById(R.id.activity_claim_know_scrool_view_id),
                                getString(R.string.please_check_out),getString(R.string.checkout_button_name))) {
                            // A fresh task each time, since a finished AsyncTask cannot be
                            // executed again.
                            postClaimDataToServer = new PostClaimDataToServer();
                            postClaimDataToServer.execute();
                        }
                    }else {
                        postClaimDataToServer = new PostClaimDataToServer();
                        postClaimDataToServer.execute();
                    }

                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int i) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each claim-type chip shows or hides its matching card and moves focus to the card when
        // it is shown.
        switch (buttonView.getId()) {
            case R.id.activity_claim_local_type_chip_id:
                findViewById(R.id.local_claim_card_id).setVisibility(buttonView.isChecked() ? View.VISIBLE : View.GONE);
                if (buttonView.isChecked()) findViewById(R.id.local_claim_card_id).requestFocus();
                break;
            case R.id.activity_claim_outstation_type_chip_id:
                findViewById(R.id.outstation_claim_card_id).setVisibility(buttonView.isChecked() ? View.VISIBLE : View.GONE);
                if (buttonView.isChecked()) findViewById(R.id.outstation_claim_card_id).requestFocus();
                break;
            case R.id.activity_claim_food_type_chip_id:
                findViewById(R.id.food_claim_card_id).setVisibility(buttonView.isChecked() ? View.VISIBLE : View.GONE);
                if (buttonView.isChecked()) findViewById(R.id.food_claim_card_id).requestFocus();
                break;
            case R.id.activity_claim_hotel_type_chip_id:
                findViewById(R.id.hotel_claim_card_id).setVisibility(buttonView.isChecked() ? View.VISIBLE : View.GONE);
                if (buttonView.isChecked()) findViewById(R.id.hotel_claim_card_id).requestFocus();
                break;
        }
    }



    /**
     * imageType must be lodging, outstation, food, other or local; any other value closes the
     * dialog without starting anything. The positive button picks from the gallery and the
     * negative button from the camera.
     */
    private void selectUploadImage(final String imageType){
        AlertDialog.Builder builder = new AlertDialog.Builder(ClaimsVisitDetailsAct.this);
        builder.setTitle("Upload Pictures Option");
        builder.setMessage("How do you want to set your picture?");

        builder.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The gallery needs storage permission only. Without it the helper dialog asks for
                // it and nothing is opened, so the user has to choose again after granting.
                if (PermissionUtils.checkStoragePermission(ClaimsVisitDetailsAct.this)) {
                    switch (imageType){
                        case "lodging":
                            openGalary(REQUEST_GALLERY_LODGING);
                            break;

                        case "outstation":
                            openGalary(REQUEST_GALLERY_OUTSTATION);
                            break;

                        case "food":
                            openGalary(REQUEST_GALLERY_FOOD);
                            break;

                        case "other":
                            openGalary(REQUEST_GALLERY_OTHER);
                            break;

                        case "local":
                            openGalary(REQUEST_GALLERY_LOCAL);
                            break;
                    }

                } else {
                    PermissionUtils.openPermissionDialog(ClaimsVisitDetailsAct.this,
                            "Please grant Storage Permission");
                }
            }
        });

        builder.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The camera path needs both camera and storage permission, since the photo is
                // first written to a cache file.
                if (PermissionUtils.checkCameraPermissionAndStoragePermission(ClaimsVisitDetailsAct.this)) {
                    switch (imageType){
                        case "lodging":
                            openCamera(REQUEST_CAMERA_LODGING);
                            break;

                        case "outstation":
                            openCamera(REQUEST_CAMERA_OUTSTATION);
                            break;

                        case "food":
                            openCamera(REQUEST_CAMERA_FOOD);
                            break;

                        case "other":
                            openCamera(REQUEST_CAMERA_OTHER);
                            break;

                        case "local":
                            openCamera(REQUEST_CAMERA_LOCAL);
                            break;
                    }

                } else {
                    PermissionUtils.openPermissionDialog(ClaimsVisitDetailsAct.this,
                            "Please grant Camera and Storage Permission");
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private void openCamera(int requestCode) {
        uriCachedBuffer = null;
        // The output URI is created before launching and kept in uriCachedBuffer, because the
        // camera writes to EXTRA_OUTPUT and returns no image data in its result. The name passed
        // is the current time in whole seconds.
        uriCachedBuffer = ImageUtility.saveImageInCachaFolder("" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), this);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The read and write grants let the camera app open this URI for writing.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriCachedBuffer);
        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * Relies on uriCachedBuffer still holding the URI from openCamera; the request code only
     * selects which section receives the image.
     */
    private void onCaptureImageResult(int requestCode) {
        loadImageFromUri(uriCachedBuffer, requestCode);
    }

    private void openGalary(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), requestCode);
    }

    private void onSelectFromGalleryResult(Intent data, int requestCode) {
        // The selected content URI is taken from the result Intent, which is present for a
        // successful gallery pick.
        Uri uri = data.getData();
        loadImageFromUri(uri, requestCode);
    }

    private void loadImageFromUri(Uri uri, int requestCode) {
        // Glide decodes the URI asynchronously and calls onResourceReady on the main thread, so
        // views can be updated there. The preview uses a copy resized to 400, while the base64
        // string is built from the full decoded bitmap. Camera and gallery codes for the same
        // section share one branch.
        Glide.with(this)
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            Bitmap souBm = ImageUtility.getResizedBitmap(resource, 400);
                            String base64 = ImageUtility.convertImageToBase64(resource, ClaimsVisitDetailsAct.this);
                            switch (requestCode) {
                                case REQUEST_CAMERA_LODGING:
                                case REQUEST_GALLERY_LODGING:
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_lodging_image_id)).setImageBitmap(souBm);
                                    image_64Byte_lodging = base64;
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_lodging_delete_id)).setVisibility(View.VISIBLE);

                                    ((LinearLayoutCompat) findViewById(R.id.lodging_heading)).setVisibility(View.VISIBLE);

                                    ((AppCompatTextView) findViewById(R.id.lodging_text_side)).setVisibility(View.GONE);
                                    break;

                                case REQUEST_CAMERA_OUTSTATION:
                                case REQUEST_GALLERY_OUTSTATION:
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_outstation_image_id)).setImageBitmap(souBm);
                                    image_64Byte_outstation = base64;
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_outstation_delete_id)).setVisibility(View.VISIBLE);

                                    ((LinearLayoutCompat) findViewById(R.id.outstation_heading)).setVisibility(View.VISIBLE);

                                    ((AppCompatTextView) findViewById(R.id.outstation_text_side)).setVisibility(View.GONE);
                                    ((AppCompatTextView) findViewById(R.id.test_text_side)).setVisibility(View.GONE);
                                    ((LinearLayoutCompat) findViewById(R.id.layout_mot)).setOrientation(LinearLayoutCompat.VERTICAL);
                                    break;

                                case REQUEST_CAMERA_FOOD:
                                case REQUEST_GALLERY_FOOD:
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_food_image_id)).setImageBitmap(souBm);
                                    image_64Byte_food = base64;
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_food_delete_id)).setVisibility(View.VISIBLE);


                                    ((LinearLayoutCompat) findViewById(R.id.food_heading)).setVisibility(View.VISIBLE);

                                    ((AppCompatTextView) findViewById(R.id.food_text_side)).setVisibility(View.GONE);
                                    break;

                                case REQUEST_CAMERA_OTHER:
                                case REQUEST_GALLERY_OTHER:
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_other_image_id)).setImageBitmap(souBm);
                                    image_64Byte_other = base64;
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_other_delete_id)).setVisibility(View.VISIBLE);

                                    ((LinearLayoutCompat) findViewById(R.id.other_heading)).setVisibility(View.VISIBLE);

                                    ((AppCompatTextView) findViewById(R.id.other_text_side)).setVisibility(View.GONE);
                                    break;

                                case REQUEST_CAMERA_LOCAL:
                                case REQUEST_GALLERY_LOCAL:
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_local_image_id)).setImageBitmap(souBm);
                                    image_64Byte_local = base64;
                                    ((AppCompatImageView) findViewById(R.id.activity_claim_local_delete_id)).setVisibility(View.VISIBLE);
                                    ((LinearLayoutCompat)findViewById(R.id.distance_ver_hor_layout)).setOrientation(LinearLayoutCompat.VERTICAL);
                                    ((LinearLayoutCompat)findViewById(R.id.amount_ver_hor_layout)).setOrientation(LinearLayoutCompat.VERTICAL);
                                    ((AppCompatImageView)findViewById(R.id.dis_img)).setVisibility(View.GONE);
                                    ((AppCompatImageView)findViewById(R.id.amount_img)).setVisibility(View.GONE);
                                    ((AppCompatTextView)findViewById(R.id.distance_tv)).setGravity(Gravity.START);
                                    ((AppCompatTextView)findViewById(R.id.amount_tv)).setGravity(Gravity.START);
                                    break;
                            }
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cancelled or failed results are ignored, so an earlier attachment stays in place.
            // Example: code 23 falls in 21 to 25 and loads the camera photo for food, while code
            // 28 falls in 26 to 30 and loads the gallery pick for food.
            if (requestCode >= REQUEST_CAMERA_LODGING && requestCode <= REQUEST_CAMERA_LOCAL)
                onCaptureImageResult(requestCode);
            if (requestCode >= REQUEST_GALLERY_LODGING && requestCode <= REQUEST_GALLERY_LOCAL)
                onSelectFromGalleryResult(data, requestCode);
        }
    }


    /**
     * Requires at least one claim-type chip, then for each checked chip a non-empty amount field
     * and a non-empty attachment string, showing a dialog and returning false at the first gap.
     * checked counts chips that passed and checkedChips counts chips that are checked; since every
     * failure returns early, the two are equal whenever the end is reached.
     */
    private boolean validateEntries() {
        if (!(((Chip) findViewById(R.id.activity_claim_local_type_chip_id)).isChecked()) &&
                !(((Chip) (findViewById(R.id.activity_claim_outstation_type_chip_id))).isChecked()) &&
                !(((Chip) (findViewById(R.id.activity_claim_food_type_chip_id))).isChecked()) &&
                !(((Chip) (findViewById(R.id.activity_claim_hotel_type_chip_id))).isChecked())) {
            CommonFunc.commonDialog(this, getString(R.string.alert), "Select claim type", false, this,
                    findViewById(R.id.fragment_leave_info_top_view));
            return false;
        } else {
            int checked = 0;

            if (((Chip) findViewById(R.id.activity_claim_local_type_chip_id)).isChecked()) {
                if (((AppCompatEditText) findViewById(R.id.fragment_clames_local_rate_id)).getText().toString().isEmpty()) {
                    ((AppCompatEditText) findViewById(R.id.fragment_clames_local_rate_id)).setError("Empty!!");
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Enter local claim rate", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }
                if (image_64Byte_lodging.isEmpty()){
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Upload local claim attachment", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }else {
                    checked++;
                }
            }

            if (((Chip) (findViewById(R.id.activity_claim_outstation_type_chip_id))).isChecked()) {
                if (((AppCompatEditText) findViewById(R.id.activity_clames_outstation_amount_id)).getText().toString().isEmpty()) {
                    ((AppCompatEditText) findViewById(R.id.activity_clames_outstation_amount_id)).setError("Empty!!");
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Enter travel claim amount", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }
                if (image_64Byte_outstation.isEmpty()){
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Upload travel claim attachment", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }else {
                    checked++;
                }
            }

            if (((Chip) (findViewById(R.id.activity_claim_food_type_chip_id))).isChecked()) {
                if (((AppCompatEditText) findViewById(R.id.activity_clames_food_amount_id)).getText().toString().isEmpty()) {
                    ((AppCompatEditText) findViewById(R.id.activity_clames_food_amount_id)).setError("Empty!!");
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Enter food claim amount", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }
                if (image_64Byte_food.isEmpty()){
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Upload food claim attachment", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }else {
                    checked++;
                }
            }

            if (((Chip) (findViewById(R.id.activity_claim_hotel_type_chip_id))).isChecked()) {
                if (((AppCompatEditText) findViewById(R.id.activity_clames_hotel_amount_id)).getText().toString().isEmpty()) {
                    ((AppCompatEditText) findViewById(R.id.activity_clames_hotel_amount_id)).setError("Empty!!");
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Enter hotel claim amount", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }
                if (image_64Byte_other.isEmpty()){
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Upload hotel claim attachment", false, this,
                            findViewById(R.id.fragment_leave_info_top_view));
                    return false;
                }else {
                    checked++;
                }
            }

            int checkedChips = 0;
            if (((Chip) (findViewById(R.id.activity_claim_hotel_type_chip_id))).isChecked()) checkedChips++;
            if (((Chip) (findViewById(R.id.activity_claim_food_type_chip_id))).isChecked()) checkedChips++;
            if (((Chip) (findViewById(R.id.activity_claim_outstation_type_chip_id))).isChecked()) checkedChips++;
            if (((Chip) (findViewById(R.id.activity_claim_local_type_chip_id))).isChecked()) checkedChips++;

            return checkedChips == checked;


        }


    }


    /**
     * Accepts the form when at least one of the outstation, lodging, food or other amount fields
     * has text; if the outstation amount is filled, a mode of travel must also be chosen.
     * Attachments are not required here. Example: only food filled returns true; outstation filled
     * with the spinner at position 0 sets the spinner error and returns false.
     */
    private boolean validateNewEntries() {

        if (((AppCompatEditText) findViewById(R.id.fragment_clames_outstation_rate_id)).getText().toString().equals("") &&
                ((AppCompatEditText) findViewById(R.id.fragment_clames_lodging_rate_id)).getText().toString().equals("") &&
                ((AppCompatEditText) findViewById(R.id.fragment_clames_food_rate_id)).getText().toString().equals("") &&
                ((AppCompatEditText) findViewById(R.id.fragment_clames_other_rate_id)).getText().toString().equals("")) {
            Toast.makeText(this,"Please add some claim amount to add claims",Toast.LENGTH_SHORT).show();
            return false;
        }else if (!((AppCompatEditText) findViewById(R.id.fragment_clames_outstation_rate_id)).getText().toString().equals("")){
            if (((LabelledSpinner) findViewById(R.id.activity_claims_travel_by_spinner_id)).getSpinner().getSelectedItemPosition() == 0) {
                ((LabelledSpinner) findViewById(R.id.activity_claims_travel_by_spinner_id)).setDefaultErrorText("Please select the Mode of transport");
                ((LabelledSpinner) findViewById(R.id.activity_claims_travel_by_spinner_id)).setDefaultErrorEnabled(true);
                return false;
            } else ((LabelledSpinner) findViewById(R.id.activity_claims_travel_by_spinner_id)).setDefaultErrorEnabled(false);
        }
      return true;
    }



    /**
     * Binds the day's visit rows and handles each row's claim button. It keeps the list it is
     * given without copying, and a new adapter is created for every download.
     */
    class ClaimsVisitDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<ClaimsVisitDetailsDataModel> claimsVisitDetailsDataModels = null;


        public ClaimsVisitDetailsAdapter(ArrayList<ClaimsVisitDetailsDataModel> claimsVisitDetailsDataModels) {
            this.claimsVisitDetailsDataModels = claimsVisitDetailsDataModels;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row_view = LayoutInflater.from(ClaimsVisitDetailsAct.this).inflate(R.layout.claims_visit_details_row, parent, false);
            return new ClaimsVisitDetailsHolder(row_view);
        }

        @Override
        public int getItemCount() {
            return claimsVisitDetailsDataModels.size();
        }


        /**
         * Finds the row's views once per inflated row so that binding does not search the view
         * tree again; the five layout fields are the rows hidden for entries without a company.
         */
        class ClaimsVisitDetailsHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView textViewCompanyName = null;
            private AppCompatTextView textViewPhoneNo = null;
            private AppCompatTextView textViewInTime = null;
            private AppCompatTextView textViewOutTime = null;
            private AppCompatTextView textViewMeetingType = null;
            private AppCompatTextView textViewModeOfTravel = null;
            private AppCompatTextView textViewTimeSpent = null;
            private AppCompatTextView textViewStatus = null;
            private AppCompatTextView textViewStartLoc = null;
            private AppCompatTextView textViewEndLoc = null;
            private AppCompatTextView textViewDistTravelled = null;
            private AppCompatImageButton appCompatImageButtonUpdate = null;
            private AppCompatButton appCompatButtonSave = null;
            private AppCompatButton appCompatButtonMap = null;

            private LinearLayoutCompat linearLayoutCompatCompanyName = null;
            private LinearLayoutCompat linearLayoutWholeLayout = null;
            private LinearLayoutCompat linearLayoutCompatInTime = null;
            private LinearLayoutCompat linearLayoutCompatOutTime = null;
            private LinearLayoutCompat linearLayoutCompatTimeSpent = null;
            private LinearLayoutCompat linearLayoutCompatPhone = null;


            ClaimsVisitDetailsHolder(View itemView) {
                super(itemView);

                textViewCompanyName = itemView.findViewById(R.id.claims_visit_details_row_company_name);
                textViewPhoneNo = itemView.findViewById(R.id.claims_visit_details_row_phone);
                textViewInTime = itemView.findViewById(R.id.claims_visit_details_in_time);
                textViewOutTime = itemView.findViewById(R.id.claims_visit_details_out_time);
                textViewMeetingType = itemView.findViewById(R.id.claims_visit_details_meeting_type);
                textViewModeOfTravel = itemView.findViewById(R.id.claims_visit_details_mode_of_travel);
                textViewTimeSpent = itemView.findViewById(R.id.claims_visit_details_time_spent);
                textViewStatus = itemView.findViewById(R.id.claims_visit_details_status);
                textViewStartLoc = itemView.findViewById(R.id.claims_visit_details_start_location);
                textViewEndLoc = itemView.findViewById(R.id.claims_visit_details_end_location);
                textViewDistTravelled = itemView.findViewById(R.id.claims_visit_details_distance_travelled);
                appCompatButtonSave = itemView.findViewById(R.id.claims_visit_details_row_claim_kn_button);
                appCompatButtonMap = itemView.findViewById(R.id.view_map_button);
                appCompatImageButtonUpdate = itemView.findViewById(R.id.edit_distance_button);


                linearLayoutCompatCompanyName = itemView.findViewById(R.id.claims_visit_details_row_company_name_layoutcompact);
                linearLayoutCompatInTime = itemView.findViewById(R.id.claims_visit_details_in_time_layoutcompact);
                linearLayoutCompatOutTime = itemView.findViewById(R.id.claims_visit_details_out_time_layoutcompact);
                linearLayoutCompatTimeSpent = itemView.findViewById(R.id.claims_visit_details_time_spent_layoutcompact);
                linearLayoutCompatPhone = itemView.findViewById(R.id.claims_visit_details_row_phone_layoutcompact);
                linearLayoutWholeLayout = itemView.findViewById(R.id.whole_layout);
            }
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ClaimsVisitDetailsHolder claimsVisitDetailsHolder = (ClaimsVisitDetailsHolder) holder;
            // Reads by getAdapterPosition, which matches position during a normal bind.
            final ClaimsVisitDetailsDataModel claimsVisitDetailsDataModel =
                    claimsVisitDetailsDataModels.get(holder.getAdapterPosition());


            // A null company name hides the company, time and phone rows; otherwise they are shown
            // again, which matters because holders are reused for other rows.
            if(claimsVisitDetailsDataModel.getCompanyName()==null){
                claimsVisitDetailsHolder.linearLayoutCompatCompanyName.setVisibility(View.GONE);
                claimsVisitDetailsHolder.linearLayoutCompatInTime.setVisibility(View.GONE);
                claimsVisitDetailsHolder.linearLayoutCompatOutTime.setVisibility(View.GONE);
                claimsVisitDetailsHolder.linearLayoutCompatTimeSpent.setVisibility(View.GONE);
                claimsVisitDetailsHolder.linearLayoutCompatPhone.setVisibility(View.GONE);
            }else {
                claimsVisitDetailsHolder.linearLayoutCompatCompanyName.setVisibility(View.VISIBLE);
                claimsVisitDetailsHolder.linearLayoutCompatInTime.setVisibility(View.VISIBLE);
                claimsVisitDetailsHolder.linearLayoutCompatOutTime.setVisibility(View.VISIBLE);
                claimsVisitDetailsHolder.linearLayoutCompatTimeSpent.setVisibility(View.VISIBLE);
                claimsVisitDetailsHolder.linearLayoutCompatPhone.setVisibility(View.VISIBLE);

                claimsVisitDetailsHolder.textViewCompanyName.setText(claimsVisitDetailsDataModel.getCompanyName() + "");
                claimsVisitDetailsHolder.textViewInTime.setText(claimsVisitDetailsDataModel.getInTime() + "");
                claimsVisitDetailsHolder.textViewOutTime.setText(claimsVisitDetailsDataModel.getOutTime() + "");
                claimsVisitDetailsHolder.textViewTimeSpent.setText(claimsVisitDetailsDataModel.getTimeSpent() + "");
                claimsVisitDetailsHolder.textViewPhoneNo.setText(claimsVisitDetailsDataModel.getPhone() + "");
            }
            claimsVisitDetailsHolder.textViewMeetingType.setText(claimsVisitDetailsDataModel.getMeetingType() + "");
            claimsVisitDetailsHolder.textViewModeOfTravel.setText(claimsVisitDetailsDataModel.getModeOfTravel() + "");
            claimsVisitDetailsHolder.textViewStatus.setText(claimsVisitDetailsDataModel.getStatus() + "");
            claimsVisitDetailsHolder.textViewStartLoc.setText(claimsVisitDetailsDataModel.getStartLocation() + "");
            claimsVisitDetailsHolder.textViewEndLoc.setText(claimsVisitDetailsDataModel.getEndLocation() + "");
            // Every row first shows its raw distance followed by kms; the branches below can
            // overwrite this with 0 km or 0 Km.
            claimsVisitDetailsHolder.textViewDistTravelled.setText(claimsVisitDetailsDataModel.getDistanceTravelled() + " kms");


            // A checkout row with no end latitude has no route, so the map and update buttons are
            // hidden and the distance reads 0 Km.
            if (claimsVisitDetailsDataModel.getMeetingType().equalsIgnoreCase("checkout") && (claimsVisitDetailsDataModel.getEndLatitude()==null ||
                    claimsVisitDetailsDataModel.getEndLatitude().equals(""))){
                claimsVisitDetailsHolder.appCompatButtonMap.setVisibility(View.GONE);
                claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.GONE);
                claimsVisitDetailsHolder.textViewDistTravelled.setText("0 Km");
            } else {
                claimsVisitDetailsHolder.appCompatButtonMap.setVisibility(View.VISIBLE);
                // Rows with a meeting id decide the update button from their coordinates; rows
                // without one decide it below only when their distance is empty.
                if (!claimsVisitDetailsDataModel.getMeetingID().equals("")) {
                    // missing coordinates: only the stored locations decide whether the distance can be updated
                    if (claimsVisitDetailsDataModel.getEndLatitude().equals("")
                            || claimsVisitDetailsDataModel.getEndLongitude().equals("")
                            || claimsVisitDetailsDataModel.getEndLatitude().equals("0.00")
                            || claimsVisitDetailsDataModel.getEndLongitude().equals("0.00")
                            || claimsVisitDetailsDataModel.getStartLatitude().equals("")
                            || claimsVisitDetailsDataModel.getStartLongitude().equals("")
                            || claimsVisitDetailsDataModel.getStartLatitude().equals("0.00")
                            || claimsVisitDetailsDataModel.getStartLongitude().equals("0.00")) {
                        // With unusable coordinates and no stored distance, the update button
                        // appears only when a place name is empty, NA, or contains Unable to get.
                        // When a distance is stored, this branch does not touch the button.
                        if (claimsVisitDetailsDataModel.getDistanceTravelled().equals("")) {

                            claimsVisitDetailsHolder.textViewDistTravelled.setText("0 km");

                            if (!claimsVisitDetailsDataModel.getEndLocation().equals("") &&
                                    !claimsVisitDetailsDataModel.getEndLocation().equals("NA") &&
                                    claimsVisitDetailsDataModel.getEndLocation() != null &&
                                    !claimsVisitDetailsDataModel.getEndLocation().contains("Unable to get") &&
                                    !claimsVisitDetailsDataModel.getStartLocation().equals("") &&
                                    !claimsVisitDetailsDataModel.getStartLocation().equals("NA") &&
                                    claimsVisitDetailsDataModel.getStartLocation() != null &&
                                    !claimsVisitDetailsDataModel.getStartLocation().contains("Unable to get"))
                                claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.GONE);
                            else
                                claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The coordinates are usable here: d is the stored distance, or 0 when it
                        // is empty, and distance is the straight line from start to end.
                        double d;
                        if (!claimsVisitDetailsDataModel.getDistanceTravelled().equals("")) {
                            d = Double.parseDouble(claimsVisitDetailsDataModel.getDistanceTravelled());
                        } else {
                            d = 0;
                        }
                        Double lat1 = Double.parseDouble(claimsVisitDetailsDataModel.getEndLatitude());
                        Double lat2 = Double.parseDouble(claimsVisitDetailsDataModel.getStartLatitude());
                        Double lon1 = Double.parseDouble(claimsVisitDetailsDataModel.getEndLongitude());
                        Double lon2 = Double.parseDouble(claimsVisitDetailsDataModel.getStartLongitude());
                        float distance = CalculateDistanceFromLastLoc(claimsVisitDetailsDataModel.getStartLatitude(), claimsVisitDetailsDataModel.getStartLongitude(), claimsVisitDetailsDataModel.getEndLatitude(), claimsVisitDetailsDataModel.getEndLongitude());
                        // Metres to kilometres, so 1532 m becomes 1.532, which formats as 1.53.
                        distance=distance/1000;
                        double f2=distance;
                        BigDecimal bd = new BigDecimal(f2);
                        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                        // The update button shows when no distance is stored but the points are
                        // apart, for example d 0 against 1.53 km, and also when either place name
                        // is unusable. Only a stored distance with both names usable hides it.
                        if ((d <= 0) && !new DecimalFormat("#0.00").format(f2).equals("0.00")) {
                            claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                        } else if (claimsVisitDetailsDataModel.getEndLocation().equals("") ||
                                claimsVisitDetailsDataModel.getEndLocation().equals("NA") ||
                                claimsVisitDetailsDataModel.getEndLocation() == null || claimsVisitDetailsDataModel.getEndLocation().contains("Unable to get")) {
                            claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                        } else if (!claimsVisitDetailsDataModel.getStartLocation().equals("") &&
                                !claimsVisitDetailsDataModel.getStartLocation().equals("NA") &&
                                claimsVisitDetailsDataModel.getStartLocation() != null && !claimsVisitDetailsDataModel.getStartLocation().contains("Unable to get")) {
                            claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.GONE);
                        } else {
                            claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                        }
                        // Matching latitude or longitude to six decimals counts as no movement:
                        // the distance reads 0 km and the button follows only the place names.
                        // Example: start and end latitude both 12.971599 give 0 km even when the
                        // longitudes differ.
                        if (new DecimalFormat("#0.000000").format(lat1).equals(new DecimalFormat("#0.000000").format(lat2)) ||
                                new DecimalFormat("#0.000000").format(lon1).equals(new DecimalFormat("#0.000000").format(lon2))) {

                            claimsVisitDetailsHolder.textViewDistTravelled.setText("0 km");

                            if (claimsVisitDetailsDataModel.getEndLocation().equals("") ||
                                    claimsVisitDetailsDataModel.getEndLocation().equals("NA") ||
                                    claimsVisitDetailsDataModel.getEndLocation() == null ||
                                    claimsVisitDetailsDataModel.getEndLocation().contains("Unable to get"))
                                claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                            else if (claimsVisitDetailsDataModel.getStartLocation().equals("") ||
                                    claimsVisitDetailsDataModel.getStartLocation().equals("NA") ||
                                    claimsVisitDetailsDataModel.getStartLocation() == null ||
                                    claimsVisitDetailsDataModel.getStartLocation().contains("Unable to get"))
                                claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                            else
                                claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.GONE);
                        }
                    }
                } else if (claimsVisitDetailsDataModel.getDistanceTravelled().equals("")) {

                    // Without a meeting id, an empty distance shows 0 km and the button depends
                    // only on the place names; a stored distance leaves the button as it was.
                    claimsVisitDetailsHolder.textViewDistTravelled.setText("0 km");

                    if (claimsVisitDetailsDataModel.getEndLocation().equals("") ||
                            claimsVisitDetailsDataModel.getEndLocation().equals("NA") ||
                            claimsVisitDetailsDataModel.getEndLocation() == null ||
                            claimsVisitDetailsDataModel.getEndLocation().contains("Unable to get"))
                        claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                    else if (claimsVisitDetailsDataModel.getStartLocation().equals("") ||
                            claimsVisitDetailsDataModel.getStartLocation().equals("NA") ||
                            claimsVisitDetailsDataModel.getStartLocation() == null ||
                            claimsVisitDetailsDataModel.getStartLocation().contains("Unable to get"))
                        claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.VISIBLE);
                    else
                        claimsVisitDetailsHolder.appCompatImageButtonUpdate.setVisibility(View.GONE);
                }
                // Claimed rows get the Claimed label and a gray background; the click handler
                // below checks the same flag before allowing a claim.
                if (claimsVisitDetailsDataModel.getClaimFlag().equals("Claimed")){
                    claimsVisitDetailsHolder.appCompatButtonSave.setText("Claimed");
                    claimsVisitDetailsHolder.linearLayoutWholeLayout.setBackgroundColor(getColor(R.color.gray));
                }else {
                    claimsVisitDetailsHolder.appCompatButtonSave.setText("Claim Now");
                    claimsVisitDetailsHolder.linearLayoutWholeLayout.setBackground(null);
                }

            }


            claimsVisitDetailsHolder.appCompatButtonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (claimsVisitDetailsDataModel.getDistanceTravelled() != null) {
                        if (!claimsVisitDetailsDataModel.getDistanceTravelled().equals("")) {
                            // Claims are allowed only for a positive distance. Non-digits are
                            // stripped before parsing, so 12.75 becomes 1275 and passes, while 0.0
                            // becomes 0 and shows the cannot-be-claimed message. A string with
                            // more digits than an int can hold throws NumberFormatException.
                            if (Integer.valueOf(claimsVisitDetailsDataModel.getDistanceTravelled().replaceAll("[^0-9]", "").trim()) > 0){
                                if (claimsVisitDetailsDataModel.getClaimFlag().equals("Claimed")){
                                    CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.alert), "You have already claimed for this visit",
                                            false, ClaimsVisitDetailsAct.this, findViewById(R.id.fragment_leave_info_top_view));
                                }else {
                                    // Opens ClaimKnowActivity with a title built from the company
                                    // name, or a fixed checkout title, plus the row model and the
                                    // same date extra. Returning here runs onResume, which reloads
                                    // the list and its totals.
                                    ClaimsVisitDetailsAct.this.startActivity(new Intent(ClaimsVisitDetailsAct.this, ClaimKnowActivity.class)
                                            .setAction(!claimsVisitDetailsDataModel.getMeetingType().equalsIgnoreCase("checkout") ? "Claim " + claimsVisitDetailsDataModel.getCompanyName() + "'s meeting" : "Claim Checkout's meeting")
                                            .putExtra("ClaimsVisitDetailsDataModel", claimsVisitDetailsDataModel)
                                            .putExtra("date", getIntent().getStringExtra("date")));
                                }

                            }else {
                                CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.alert), claimsVisitDetailsDataModel.getDistanceTravelled()+" Km cannot be claimed",
                                        false, ClaimsVisitDetailsAct.this, findViewById(R.id.fragment_leave_info_top_view));
                            }
                        }else {
                            CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.alert), "This route can not be claimed",
                                    false, ClaimsVisitDetailsAct.this, findViewById(R.id.fragment_leave_info_top_view));
                        }
                    }else {
                        CommonFunc.commonDialog(ClaimsVisitDetailsAct.this, getString(R.string.alert), "This route can not be claimed",
                                false, ClaimsVisitDetailsAct.this, findViewById(R.id.fragment_leave_info_top_view));
                    }
                }


            });

            claimsVisitDetailsHolder.appCompatImageButtonUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog();
                    postTheCoordinatesToServerToGetUpdatedDistance(claimsVisitDetailsDataModel.getDistanceTravelled(),
                            claimsVisitDetailsDataModel.getMeetingID(), claimsVisitDetailsDataModel.getEndLatitude(),
                            claimsVisitDetailsDataModel.getEndLongitude(), claimsVisitDetailsDataModel.getStartLatitude(),
                            claimsVisitDetailsDataModel.getStartLongitude(), claimsVisitDetailsDataModel.getStartLocation(),
                            claimsVisitDetailsDataModel.getEndLocation());
                }
            });
        }
    }


    /**
     * Collects the form and totals on the main thread in onPreExecute, posts them as form fields
     * in doInBackground, and on Success 1 shows the server message and closes the screen.
     */
    class PostClaimDataToServer extends AsyncTask<String, String, String> {

        String userId = null;
        String refNo = null;
        String distanceTravelled = "";
        String claimAmount = null;
        String totalClaimAmount = null;
        String distance = "";
        String localClaimAmount = "";
        String oSMOTID = "";
        String oSClaimAmount = "";
        String oSClaimAttachment = "";
        String hotelClaimAmount = "";
        String hotelClaimAttachment = "";
        String foodClaimAmount = "";
        String foodClaimAttachment = "";
        String otherClaimAmount = "";
        String otherClaimAttachment = "";
        String localClaimAttachment ="";
        /**
         * total belongs to this instance and starts at 0, so every submit recomputes it from
         * scratch.
         */
        float total=0;
        float localAmount=0;
        float outstationAmount=0;
        float lodgingAmount=0;
        float foodAmount=0;
        float otherAmount=0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            userId = PreferenceUtils.getUserIdFromThePreference(ClaimsVisitDetailsAct.this);
            refNo = String.valueOf(CommonFunc.getCurrentSystemTimeStamp());
            // position 0 of the spinner is the "---Select---" entry
            int motPosition = ((LabelledSpinner) findViewById
                    (R.id.activity_claims_travel_by_spinner_id)).getSpinner().getSelectedItemPosition();
            // Without a chosen mode oSMOTID stays empty; position 2, for example, maps to the
            // second stored mode at index 1.
            if (motPosition > 0) {
                oSMOTID = String.valueOf(TempOutSourceMOTListAdapter.get(motPosition - 1).getMotId());
            }

            // total starts with the local amount from the visit rows, then adds each filled extra
            // field. Example: local 100.0 with outstation 50 and food 20 gives 170.0.
            localAmount=totalAmount.floatValue();
            total=total+localAmount;

            if (!((AppCompatEditText) findViewById(R.id.fragment_clames_outstation_rate_id)).getText().toString().equals("")) {
                 outstationAmount  =Float.parseFloat(((AppCompatEditText) findViewById(R.id.fragment_clames_outstation_rate_id)).getText().toString()) ;
                total=total+outstationAmount;
            }
            if (!((AppCompatEditText) findViewById(R.id.fragment_clames_lodging_rate_id)).getText().toString().equals("")) {
                 lodgingAmount=Float.parseFloat(((AppCompatEditText) findViewById(R.id.fragment_clames_lodging_rate_id)).getText().toString()) ;
                total=total+lodgingAmount;
            }
            if (!((AppCompatEditText) findViewById(R.id.fragment_clames_food_rate_id)).getText().toString().equals("")) {
                 foodAmount=Float.parseFloat(((AppCompatEditText) findViewById(R.id.fragment_clames_food_rate_id)).getText().toString());
                total=total+foodAmount;
            }
            if (!((AppCompatEditText) findViewById(R.id.fragment_clames_other_rate_id)).getText().toString().equals("")) {
                otherAmount=Float.parseFloat(((AppCompatEditText) findViewById(R.id.fragment_clames_other_rate_id)).getText().toString());
                total=total+otherAmount;
            }


            totalClaimAmount = String.valueOf(total);

            // Distance and local amount are sent as Double.toString values, such as 12.5 and
            // 100.0, not as the two-decimal text shown on screen.
            distance =  String.valueOf(totalDistance);
            localClaimAmount = String.valueOf(totalAmount);

            oSClaimAmount = ((AppCompatEditText) findViewById(R.id.fragment_clames_outstation_rate_id)).getText().toString();
            // The lodging field and the lodging image are sent under the Hotel keys.
            hotelClaimAmount = ((AppCompatEditText) findViewById(R.id.fragment_clames_lodging_rate_id)).getText().toString();
            foodClaimAmount = ((AppCompatEditText) findViewById(R.id.fragment_clames_food_rate_id)).getText().toString();
            otherClaimAmount = ((AppCompatEditText) findViewById(R.id.fragment_clames_other_rate_id)).getText().toString();

            oSClaimAttachment = image_64Byte_outstation;
            hotelClaimAttachment = image_64Byte_lodging;
            foodClaimAttachment = image_64Byte_food;
            otherClaimAttachment = image_64Byte_other;

            localClaimAttachment = image_64Byte_local;
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> data = new HashMap<>();
            // Keys are the server's form field names, and ClaimDate is the date extra read in
            // onResume. The post runs in doInBackground, off the main thread.
            data.put("UserId", userId);
            data.put("RefNo", refNo);
            data.put("KMsTravelled", distance);
            data.put("LocalClaimAmount", localClaimAmount);
            data.put("LocalClaimAttachment", localClaimAttachment);
            data.put("OSMOTID", oSMOTID);
            data.put("OSClaimAmount", oSClaimAmount);
            data.put("OSClaimAttachment", oSClaimAttachment);
            data.put("FoodClaimAmount", foodClaimAmount);
            data.put("FoodClaimAttachment", foodClaimAttachment);
            data.put("HotelClaimAmount", hotelClaimAmount);
            data.put("HotelClaimAttachment", hotelClaimAttachment);
            data.put("OthersClaimAmount", otherClaimAmount);
            data.put("OthersClaimAttachment", otherClaimAttachment);
            data.put("ClaimDate", claimDate);
            System.out.println("yyyyyyyyyyyyy-------"+"PostClaimDataToServer--doInBackground---------"+data.toString());
            return ServerConnectionUtils.performPostCall("https://accounts.claims.example/api/PostAddClaims/", data);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            System.out.println("yyyyyyyyyyyyy-------"+"PostClaimDataToServer-----------"+result);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                // Only Success 1 closes the screen with the server's message; any other value
                // leaves the form as it was after the dialog closes, and a reply that is not JSON
                // is shown as the server not responding.
                if (jsonObject.getInt("Success") == 1) {
                    Toast.makeText(ClaimsVisitDetailsAct.this, "" + jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ClaimsVisitDetailsAct.this, getString(R.string.ServerNotresponding), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
