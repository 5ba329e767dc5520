/*
 * Implements attendance on the device. Check-in and check-out are first written to the offline
 * database and to preferences, then handed to the sync adapter, and periodic background sync is
 * scheduled or removed through ContentResolver. Check-out also records a completed visit whose
 * distance runs from the last submitted address to the check-out point. That distance comes from
 * the Distance Matrix web service when online, or from a straight-line Location calculation
 * otherwise or when the service gives no usable answer. Fields hold the check-out listener, the
 * visit and both locations, because the asynchronous distance callback finishes the check-out
 * after the request method has returned.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.location.Location;
import android.os.Bundle;

import com.jalrera.greentech.R;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.model.DistanceMatrixAPI.DistanceMatrixResModel;
import com.jalrera.greentech.model.DistanceMatrixAPI.Element;
import com.jalrera.greentech.model.DistanceMatrixAPI.Row;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.interactor.BaseIntractor;
import com.jalrera.greentech.notifications.CheckInOutNotifi;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseIntractorImp implements BaseIntractor {

    /**
     * Pending check-in and check-out requests; OnMvpStop cancels whichever is non-null.
     */
    private Call<CommRespModel> callpostToPerformCheckIn = null;
    private Call<CommRespModel> callpostToPerformCheckOut = null;

    /**
     * The current timestamp becomes the reference id, used both as the row id and as the last
     * argument of addCheckInDetails, and is then saved as the checked-in marker. Each preference
     * write runs only if the previous one returned true. The sync request, the success callback
     * and the notification close come last, so the listener sees success only after everything is
     * stored.
     */
    @Override
    public void reqToPerformCheckInFromServer(BaseIntractor.CheckInLisner checkInLisner, Context context,
                                              String address, String lat, String longitude,
                                              String battery, String isMock,
                                              String netWorkType,
                                              String signalStrength, int netWorkCount) {

        OfflineDatabase dbk = new OfflineDatabase(context);
        String refId = "" + CommonFunc.getCurrentSystemTimeStamp();

        // A null coordinate, or an insert returning -1, skips to the failure callback below, which
        // uses retry false and the alert title.
        if (lat != null && longitude != null) {
            if (dbk.addCheckInDetails(refId, lat, longitude, address, isMock
                    , battery, signalStrength, netWorkType, refId) != -1) {
                if (PreferenceUtils.setUserHasCheckedIn(context, refId)) {
                    if (PreferenceUtils.addCheckInTimeToSharedPreference(context, CommonFunc.getCurrentSystemTimeStamp())) {
                        if (PreferenceUtils.addLastSubmitedAddress(lat, longitude, address, context)) {
                            // Requests a sync tagged with the check-in flag once all local writes
                            // have succeeded.
                            CommonFunc.performSync(context, "SYNC_ADAPTER_FLAG_FOR_CHECK_IN_SYNC");
                            checkInLisner.OnCheckInSuccesLisner(refId,
                                    "You have successfully checked-In");
                            CheckInOutNotifi.closeCheckInAndOutWarnningNotification(context, true);
                        }
                    }
                }
                return;
            }
        }

        checkInLisner.OnCheckInFailLisner("Unable to check-in..Please Try again"
                , context.getString(R.string.alert), false);


    }

    public BaseIntractorImp() {
    }

    /**
     * Kept in a field because googleMapsAPI and distanceCalculation report back later; each new
     * check-out replaces it.
     */
    CheckOutLisner checkOutListener =null;
    /**
     * Stores the check-out against the attendance id saved at check-in, with the current timestamp
     * as reference id, and marks the user checked out. doCheckOutVisit then reports the outcome
     * later. Null coordinates or a failed insert (-1) give an immediate failure with the
     * internal-error title.
     */
    @Override
    public void reqToPerformCheckOutFromServer(CheckOutLisner checkOutListener, Context context,
                                               String address, String lat, String longitude, String battery,
                                               String isMock,
                                               String netWorkType,
                                               String signalStrength, int netWorkCount) {

        this.checkOutListener =checkOutListener;
        final OfflineDatabase dbk = new OfflineDatabase(context);


        String refId = "" + CommonFunc.getCurrentSystemTimeStamp();

            if (lat != null && longitude != null) {
                if (dbk.addCheckOutDetails(PreferenceUtils.getCheckedInUserAttenceId(context), refId, lat, longitude, address,
                        isMock, battery, signalStrength, netWorkType) != -1) {
                    if (PreferenceUtils.setUserHasCheckedOut(context)) {
                        doCheckOutVisit(context,refId,address,lat,longitude,isMock, battery,signalStrength, netWorkType);
                    }
                    return;
                }
            }

        checkOutListener.OnCheckOutFailLisner("Unable to check-out..Please Try again"
                , context.getString(R.string.internalError), false);


    }

    /**
     * Shared between doCheckOutVisit and the distance callbacks; every check-out overwrites all
     * three.
     */
    private Location locationLastVisit=null;
    private Location currentLocation =null;
    private VisitsModel visitsModel =null;
    /**
     * Builds the closing visit row. Its complaint number is CheckOut_ plus the reference id, it
     * has fixed result and status values, and its last address comes from the preferences that
     * check-in fills. The km field is set later by whichever distance method runs.
     */
    private void doCheckOutVisit(Context context, String refId, String address, String lat, String longitude, String isMock, String battery, String signalStrength, String netWorkType) {
        final OfflineDatabase dbk = new OfflineDatabase(context);
        visitsModel =new VisitsModel();
        visitsModel.setComplaintNo("CheckOut_"+refId);
        visitsModel.setName("CheckOut");
        visitsModel.setCurAddress(address);
        visitsModel.setCurLatitude(lat);
        visitsModel.setCurLongitude(longitude);
        visitsModel.setResult("Solved");
        visitsModel.setResultId("42");
        visitsModel.setStatus("Completed");
        visitsModel.setStatusId("39");
        visitsModel.setAttachments("");

        visitsModel.setLstAddress(PreferenceUtils.getThelastSubmitedAddress(context).getLastSubmitedAddress());
        visitsModel.setLstLatitude(PreferenceUtils.getThelastSubmitedAddress(context).getLastSubmitedAddressLat());
        visitsModel.setLstLongitude(PreferenceUtils.getThelastSubmitedAddress(context).getLastSubmitedAddressLng());

        visitsModel.setTime(CommonFunc.getCurrentTimeDate());
        visitsModel.setDate(""+CommonFunc.getCurrentSystemTimeStamp());
        visitsModel.setRemarks("NA");
        visitsModel.setIsMock(isMock);
        visitsModel.setBatteryPresentage(battery );
        visitsModel.setSignalStrength(signalStrength);
        visitsModel.setNetworkType(netWorkType);
        visitsModel.setReferenceId(refId);


        // The saved coordinates and lat/longitude must be numeric strings, because
        // Double.parseDouble throws on null or non-numeric text.
        locationLastVisit =new Location("locationLastVisit");
        locationLastVisit.setLatitude(Double.parseDouble(PreferenceUtils.getThelastSubmitedAddress(context).getLastSubmitedAddressLat()));
        locationLastVisit.setLongitude(Double.parseDouble(PreferenceUtils.getThelastSubmitedAddress(context).getLastSubmitedAddressLng()));
        currentLocation =new Location("LocationCurrentUser");
        currentLocation.setLatitude(Double.parseDouble(lat));
        currentLocation.setLongitude(Double.parseDouble(longitude));


        // When connected, the web service is tried first for a travel distance; when offline, the
        // straight-line estimate is used directly.
        if(NetworkUtils.isConnected(context)){
            googleMapsAPI(context,dbk);
        }else {
            distanceCalculation(context,dbk);
        }


    }

    /**
     * Sends the current position as origin and the last visit as destination, each formatted as
     * "lat,lng". The distance is used only when the HTTP response is successful and both the
     * overall status and the first element's status equal OK. Every other outcome, including
     * onFailure, falls back to distanceCalculation.
     */
    private void googleMapsAPI(final Context context, final OfflineDatabase dbk) {


        String baseUrl="https://maps.googleapis.com/";
        System.out.println("--------bbbbbbb------googleMapsAPI-----"+baseUrl);

      ApiUtils.getAPIService(baseUrl).callToGetDistanceMatrixApi(
                currentLocation.getLatitude()+ "," +currentLocation.getLongitude(),
                locationLastVisit.getLatitude()+","+locationLastVisit.getLongitude(),
                                "YOUR_GOOGLE_MAPS_API_KEY")
                .enqueue(new Callback<DistanceMatrixResModel>() {
                    @Override
                    public void onResponse(Call<DistanceMatrixResModel> call, Response<DistanceMatrixResModel> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("OK")) {
                                if ((((Element) ((Row) response.body().getRows().get(0)).getElements().get(0))).getStatus().equals("OK")) {
                                    // The element distance is in metres, and dividing by 1000
                                    // gives km to two decimals: for example, 2500 becomes 2.5 and
                                    // is stored as "2.50".
                                    Long distanceF = (((Element) ((Row) response.body().getRows().get(0)).getElements().get(0))).getDistance().getValue();
                                    float distanceValue = (float) distanceF / 1000f;

                                    System.out.println("--------bbbbbbb------distance-----"+distanceF);
                                    System.out.println("--------bbbbbbb------distanceValue---%.02f--"+String.format("%.02f",distanceValue));

                                    visitsModel.setKm(String.format("%.02f",distanceValue));

                                    // An insert result of -1 ends with the failure callback, and
                                    // the last submitted address is left in place.
                                    if (dbk.addVisitDetails(visitsModel,"1") == -1) {
                                        checkOutListener.OnCheckOutFailLisner("Unable to check-out..visit added failed"
                                                , context.getString(R.string.internalError), false);
                                        return;
                                    }

                                    // Success is reported only after the saved address is cleared
                                    // and a sync with the add-visit flag has been requested.
                                    if (PreferenceUtils.clearLastSubmitedAddress(context)) {
                                        CommonFunc.performSync(context, "SYNC_ADAPTER_FLAG_FOR_ADD_VISIT");

                                        checkOutListener.OnCheckOutSuccessLisner("You have successfully checked-Out");
                                        CheckInOutNotifi.closeCheckInAndOutWarnningNotification(context, false);

                                    }

                                } else {
                                    //distance_error
                                    distanceCalculation(context,dbk);



                                }
                            } else {
                                distanceCalculation(context,dbk);
                            }
                        } else {
                            distanceCalculation(context,dbk);
                        }
                    }

                    @Override
                    public void onFailure(Call<DistanceMatrixResModel> call, Throwable t) {

                        distanceCalculation(context,dbk);

                    }
                });


    }

    /**
     * Location.distanceTo returns metres, divided here by 1000: for example, 1234 m gives 1.234
     * and is stored as "1.23". This method also runs after web-service errors while online. Its
     * remarks value "Offline- NA" differs from the "NA" kept on the web-service path.
     */
    private void distanceCalculation(Context context, OfflineDatabase dbk) {
        float distanceValue =locationLastVisit.distanceTo(currentLocation)/1000 ;

        System.out.println("mmmmmmmmmmmmmmmm------kms-----"+distanceValue);
        System.out.println("mmmmmmmmmmmmmmmm------kms---02f--"+String.format("%.02f",distanceValue));

        visitsModel.setKm(String.format("%.02f",distanceValue));
        visitsModel.setRemarks("Offline- NA");


        // Same ending as the online path: a failed insert reports failure; otherwise the address
        // is cleared, a sync is requested and success is reported.
        if(dbk.addVisitDetails(visitsModel,"1")==-1){

            checkOutListener.OnCheckOutFailLisner("Unable to check-out..visit added failed"
                    , context.getString(R.string.internalError), false);
            return;
        }else{
            if (PreferenceUtils.clearLastSubmitedAddress(context)) {
                CommonFunc.performSync(context, "SYNC_ADAPTER_FLAG_FOR_ADD_VISIT");
                checkOutListener.OnCheckOutSuccessLisner("You have successfully checked-Out");
                CheckInOutNotifi.closeCheckInAndOutWarnningNotification(context, false);

            }

        }

    }


    @Override
    public void OnMvpStop() {
        if (callpostToPerformCheckIn != null) {
            callpostToPerformCheckIn.cancel();
        }

        if (callpostToPerformCheckOut != null) {
            callpostToPerformCheckOut.cancel();
        }
    }


    /**
     * If the account already has periodic syncs for the authority, a removal is issued with empty
     * extras. A new periodic sync is then added whose extras carry the usage-data purpose under
     * SYNC_ADAPTER_PURPOSE_KEY.
     */
    @Override
    public void reqToSetThePeriodicDataSync(OnPeriodicSyncDataSetLisner onPeriodicSyncDataSetLisner, Context context) {


        Account mAccount = CommonFunc.getAccountToSync(context);
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(mAccount, "com.jalrera.greentech.provider");

        if (!syncs.isEmpty()) {
            ContentResolver.removePeriodicSync(
                    mAccount,
                    "com.jalrera.greentech.provider",
                    Bundle.EMPTY);
        }

        Bundle bundle = new Bundle();
        final String periodicSyncKey ="SYNC_ADAPTER_PURPOSE_KEY";
        // The period passed below is in seconds: 600L * 2 = 1200 s, which is every 20 minutes.
        bundle.putString(periodicSyncKey, "SYNC_ADAPTER_FLAG_FOR_USAGE_DATA_SYNC");
        //Set Periodic Sync
        ContentResolver.addPeriodicSync(
                CommonFunc.getAccountToSync(context),
                "com.jalrera.greentech.provider",
                bundle,
               600L * 2);


        // Reported unconditionally, since neither ContentResolver call returns a result to check.
        onPeriodicSyncDataSetLisner.OnPeriodicSyncDataSetSuccess();

    }

    /**
     * Removes the periodic sync only when the account has any, using the same extras bundle that
     * reqToSetThePeriodicDataSync adds. Success is reported in both cases.
     */
    @Override
    public void reqToStopThePeriodicDataSync(OnPeriodicDataSyncStopLisner onPeriodicSyncDataStopLisner, Context context) {

         Account mAccount = CommonFunc.getAccountToSync(context);
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(mAccount, "com.jalrera.greentech.provider");

        if (!syncs.isEmpty()) {
            final String periodicSyncKey ="SYNC_ADAPTER_PURPOSE_KEY";
            Bundle bundle = new Bundle();
            bundle.putString(periodicSyncKey,"SYNC_ADAPTER_FLAG_FOR_USAGE_DATA_SYNC");
            ContentResolver.removePeriodicSync(
                    mAccount,
                    "com.jalrera.greentech.provider",
                    bundle);




        }

        onPeriodicSyncDataStopLisner.OnPeriodicSyncDataStopSuccess();




    }



}
