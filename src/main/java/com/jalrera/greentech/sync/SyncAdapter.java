/*
 * Performs the app's sync-adapter work. onPerformSync reads a purpose string from the extras and
 * runs one matching task, such as restarting the tracking service or uploading check-ins,
 * check-outs, visits or location points; when no purpose is given it runs all uploads on three
 * threads. Uploads go through the sync interactor, which reports back through the listener methods
 * implemented here: the check-in callbacks chain a check-out when checkOutStatus is 1, and a
 * successful distance lookup restarts the visit scan. The database and interactor fields are
 * created only in the two-argument constructor.
 */
package com.jalrera.greentech.sync;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.interactor.ClaimOldInteractor;
import com.jalrera.greentech.mvp.interactor.SyncActivityInteractor;
import com.jalrera.greentech.mvp.interactorImp.ClaimOldInteractorImps;
import com.jalrera.greentech.mvp.interactorImp.SyncActivityInteractorImp;
import com.jalrera.greentech.services.TrackingService;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.GetDistanceFromGoogleApi;
import com.jalrera.greentech.utils.IsDistanceCalculation;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

public class SyncAdapter extends AbstractThreadedSyncAdapter implements
        ClaimOldInteractor.ClaimApplyReports,
        SyncActivityInteractor.SyncCheckOutReports,
        SyncActivityInteractor.SyncCheckinReports,
        SyncActivityInteractor.SyncLiveTrackReport,
        SyncActivityInteractor.SyncVisitUpdateReports, IsDistanceCalculation {
    public ContentResolver mContentResolver=null;
    private OfflineDatabase offlineDatabase=null;
    private Context context=null;
    /**
     * Package-visible flag: 1 means the next check-in callback should follow with a check-out; it
     * is set by performCheckInOperation and the check-out purpose branch and cleared in the
     * check-in callbacks.
     */
    int checkOutStatus=0;
    private SyncActivityInteractor syncActivityInteractor=null;
    private ClaimOldInteractor claimInteractor=null;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context=context;
        if(mContentResolver!=null){
            mContentResolver=null;
        }
        mContentResolver = context.getContentResolver();
        if(offlineDatabase!=null){
            offlineDatabase=null;
        }
        offlineDatabase=new OfflineDatabase(context);
        syncActivityInteractor=new SyncActivityInteractorImp();
        claimInteractor=new ClaimOldInteractorImps();
    }

    public SyncAdapter(
            Context context,
            boolean autoInitialize,
            boolean allowParallelSyncs) {
        // This constructor only sets the content resolver; offlineDatabase and both interactors
        // stay null here.
        super(context, autoInitialize, allowParallelSyncs);
        mContentResolver = context.getContentResolver();
    }

    private void checkTheServiceRunningOrNot(Context context){
        // When the stored flag is true and the tracking service is not running, the service is
        // started; the automatic check-out call after this runs whatever the flag says.
        boolean isBackGroundServiceStopedByApp= PreferenceUtils.getIsUserCheckedInManually(context, false,null,null,null,null);
        if(isBackGroundServiceStopedByApp){
            if(!CommonFunc.isServiceRunning(context)){
                startServiceIfNotRunning();
            }
        }
        CommonFunc.performAutomaticCheckOutBySystemItself(context);
    }
    private void doAll(){
        System.out.println("sssssssssss-----DO ALL---SYNC--");
        // Each Runnable locks its own instance, so the monitors are separate and the three uploads
        // proceed concurrently.
        Thread t1=new Thread(new Runnable() {
            public void run()
            {
                synchronized (this)
                {
                    System.out.println("sssssssssss---attendence-thread-----");
                    performCheckInOperation();
                }
            }
        });
        t1.start();
        Thread t2=new Thread(new Runnable() {
            public void run()
            {
                synchronized (this)
                {
                    System.out.println("sssssssssss---visits-thread-----");
                    performOfflineKMSFromDb();
                }
            }
        });
        t2.start();

        Thread t3=new Thread(new Runnable() {
            public void run()
            {
                synchronized (this)
                {
                    System.out.println("sssssssssss---live track-thread-----");
                    performLiveTrackOperation();
                }
            }
        });
        t3.start();
    }

    private void performCheckInOperation(){
        // Unlike the check-out branch of onPerformSync, this requests a check-in without first
        // counting pending ones, and marks checkOutStatus so a check-out follows the reply.
        checkOutStatus=1;
        syncActivityInteractor.reqToPerformCheckInFromServer(this,context);

    }
    private void performLiveTrackOperation(){
        int userLocationList=offlineDatabase.getUserLocCount();
        if(userLocationList>0){
           syncActivityInteractor.reqToPerformLiveTrackSyncToServer(context,this);
        }

    }

    private void performOfflineKMSFromDb(){
        ArrayList<VisitsModel> visitsList=offlineDatabase.getVisitsList("","1");
        int visitsIndex=0;
        for(VisitsModel visitsModel:visitsList){
            // One marked visit is handled per pass; distanceCalculationSuccess saves its distance
            // and calls this method again, so the scan repeats until a reload finds no remark
            // containing "Offline-".
            if(visitsModel.getRemarks().contains("Offline-")){
                GetDistanceFromGoogleApi getDistanceFromGoogleApi=new GetDistanceFromGoogleApi(context);
                getDistanceFromGoogleApi.getDistance(visitsModel,this);
                break;
            }
            visitsIndex++;
        }
        // The index reaches the list size only if no visit was marked, so an empty list (size 0,
        // index 0) goes straight to the visit upload.
        if(visitsList.size()==visitsIndex) {
            performVisitsDataSendOperation();
        }
    }
    private void performVisitsDataSendOperation(){
        // Replaces the shared database field, which the other sync threads also read.
        offlineDatabase=new OfflineDatabase(context);
        int visitsList=offlineDatabase.getVisitsCountFromDb("1");
        if(visitsList>0) {
            syncActivityInteractor.reqToSendVisitToServer(this,context);
        }
    }
    @Override
    public void OnCheckOutFailListner(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {

    }

    @Override
    public void OnCheckOutSuccesListner(String getTheCheckOutTime) {
        System.out.println("sssssssssss--------4---OnCheckOutSuccesListner---");
    }

    @Override
    public void OnCheckInFailListner(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        // Acts only when a check-in was requested ahead of a check-out; the check-out goes up only
        // if no check-ins remain stored after the failure, and the flag is reset in both cases.
        if(checkOutStatus==1){
            System.out.println("sssssssssss--------3--checkin failure-");
            int checkInLis=offlineDatabase.getCheckInCountFromDb();
            if(checkInLis<=0){
                syncActivityInteractor.reqToPerformCheckOutFromServer(this,context);
            }
            checkOutStatus=0;
        }
    }

    @Override
    public void OnCheckInSuccesListner(String checkInTime) {
        System.out.println("sssssssssss--------2-");
        // A check-in started by doAll or by the check-out branch is followed by the check-out
        // upload; a request from the check-in purpose does not set the flag and so sends no
        // check-out here.
        if(checkOutStatus==1){
            System.out.println("sssssssssss--------3-");
            syncActivityInteractor.reqToPerformCheckOutFromServer(this,context);
            checkOutStatus=0;
        }
    }

    @Override
    public void OnClaimApplyFailed(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        System.out.println("sssssssssss--------10-----OnTrackFail-----");
    }

    @Override
    public void OnClaimApplySuccess(String errrorReasonOccursOrNot) {
        System.out.println("sssssssssss--------9-----OnTrackFail-----");
    }

    @Override
    public void OnTrackFail(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        System.out.println("sssssssssss--------8-----OnTrackFail-----");
    }

    @Override
    public void OnTrackSuccess(String errrorReasonOccursOrNot) {
        System.out.println("sssssssssss--------7-----OnTrackSuccess-----");
    }

    @Override
    public void OnVisitsFailListner(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        System.out.println("sssssssssss--------6-----OnVisitsFailListner-----");
    }

    @Override
    public void OnVisitsSuccesListner(String getTheCheckInTime) {
        System.out.println("sssssssssss--------5-----OnVisitsSuccesListner-----");

    }

    /**
     * Failure is ignored, so the scan ends and the visit upload is skipped for this sync.
     */
    @Override
    public void distanceCalculationFailed(String errorMessage) {

    }

    @Override
    public void distanceCalculationSuccess(String distanceBetweenIs, VisitsModel visitsModelis) {
        offlineDatabase.updateVisitDistanceDetails(visitsModelis);
        performOfflineKMSFromDb();

    }
    @SuppressLint("WrongConstant")
    private void startServiceIfNotRunning(){
        // The tracking service is started only when location permission is granted; a failure to
        // start is caught and printed.
        if (PermissionUtils.checkLoactionPermission(context)) {
            try {
                Intent intent = new Intent(context, TrackingService.class);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startService(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        System.out.println("iiiiiiiiiiii--------SYNC----");
        // The null check guards the switch, since switching on a null String throws
        // NullPointerException; a purpose that matches no case does nothing.
        if(extras.getString("SYNC_ADAPTER_PURPOSE_KEY")!=null) {
            switch (extras.getString("SYNC_ADAPTER_PURPOSE_KEY")) {
                case "SYNC_ADAPTER_FLAG_FOR_USAGE_DATA_SYNC": {
                    checkTheServiceRunningOrNot(context);
                }
                break;
                case "SYNC_ADAPTER_FLAG_FOR_BELOW_LOLOIPO":
                    // This branch starts the tracking service whenever the flag is set, without
                    // the running or permission checks used by startServiceIfNotRunning.
                    boolean isBackGroundServiceStopedByApp = PreferenceUtils.getIsUserCheckedInManually(context, false, null, null, null, null);
                    if (isBackGroundServiceStopedByApp) {
                        Intent intent = new Intent(context, TrackingService.class);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startService(intent);
                    }
                    break;
                case "SYNC_ADAPTER_FLAG_FOR_OFFLINE_DATA_SYNC":
                    // The location upload is requested without the stored-count check that
                    // performLiveTrackOperation applies.
                    syncActivityInteractor.reqToPerformLiveTrackSyncToServer(context,this);
                    break;
                case "SYNC_ADAPTER_FLAG_FOR_CHECK_IN_SYNC":
                    // checkOutStatus is not set here, so the check-in callbacks chain a check-out
                    // only if the flag was already 1.
                    syncActivityInteractor.reqToPerformCheckInFromServer(this,context);
                    break;
                case "SYNC_ADAPTER_FLAG_FOR_CHECK_OUT_SYNC":
                    {
                    // Example: with 0 stored check-ins the check-out is sent at once; with 2,
                    // checkOutStatus becomes 1 and the check-ins go first, after which
                    // OnCheckInSuccesListner sends the check-out and OnCheckInFailListner does so
                    // only if no check-ins remain.
                    int checkInLis=offlineDatabase.getCheckInCountFromDb();
                    if(checkInLis<=0){
                        System.out.println("sssssssssss--------1-");
                        syncActivityInteractor.reqToPerformCheckOutFromServer(this,context);
                    }else{
                        checkOutStatus=1;
                        System.out.println("sssssssssss-----checkOutStatus-----"+checkOutStatus);
                        syncActivityInteractor.reqToPerformCheckInFromServer(this,context);
                    }
                }break;
                case "SYNC_ADAPTER_FLAG_FOR_ADD_VISIT":
                    System.out.println("sssssssssss----SYNC_ADAPTER_FLAG_FOR_ADD_VISIT-----");
                    // Starts the distance scan, which ends in the visit upload once no visit is
                    // marked.
                    performOfflineKMSFromDb();
                    break;
            }
        }else{
            //This for Background Sync Adapter, SO Call All Synch from Here
            System.out.println("iiiiiiiiiiii--------SYNC--doAll--");
            doAll();
        }

    }
}
