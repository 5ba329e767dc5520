/*
 * Runs a background sync pass under WorkManager. doWork starts three threads that push stored
 * check-in and check-out records, visits and location points to the server through the sync
 * interactor, then tries to replace a saved last-submitted address of "na" with a reverse-geocoded
 * one. The interactor reports back through the listener methods this class implements, and two of
 * them continue the work: a check-in result can trigger the check-out upload, and a distance
 * result triggers the next visit scan. The checkOutStatus field links the check-in request to the
 * follow-up check-out.
 */
package com.jalrera.greentech.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.LastSubmitedModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.interactor.SyncActivityInteractor;
import com.jalrera.greentech.mvp.interactorImp.SyncActivityInteractorImp;
import com.jalrera.greentech.utils.ConvertAddressUtils;
import com.jalrera.greentech.utils.GetDistanceFromGoogleApi;
import com.jalrera.greentech.utils.IsDistanceCalculation;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

public class MyWorker extends Worker implements
        SyncActivityInteractor.SyncCheckOutReports,
        SyncActivityInteractor.SyncCheckinReports,
        SyncActivityInteractor.SyncLiveTrackReport,
        SyncActivityInteractor.SyncVisitUpdateReports, IsDistanceCalculation {
    private Context context = null;
    private OfflineDatabase offlineDatabase=null;
    /**
     * Set to 1 when performCheckInOperation starts; the check-in callbacks read it to decide
     * whether to follow with a check-out, then reset it to 0.
     */
    private int checkOutStatus=0;
    private SyncActivityInteractor syncActivityInteractor=null;

    public MyWorker(@NonNull Context ctx, @NonNull WorkerParameters workerParams) {
        super(ctx, workerParams);
        context=ctx;
        offlineDatabase=new OfflineDatabase(context);
        syncActivityInteractor=new SyncActivityInteractorImp();

    }
    private void doAll(){
        System.out.println("sssssssssss-----DO ALL---SYNC----worker");
        // Each Runnable synchronizes on itself, since this inside the anonymous class is the
        // Runnable, so the three threads hold separate monitors and run concurrently; doAll
        // returns as soon as they are started.
        Thread t1=new Thread(new Runnable() {
            public void run()
            {
                synchronized (this)
                {
                    System.out.println("sssssssssss---attendence-thread----worker-");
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
                    System.out.println("sssssssssss---visits-thread----worker-");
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
                    System.out.println("sssssssssss---live track-thread----worker-");
                    performLiveTrackOperation();
                }
            }
        });
        t3.start();
    }

    private void performCheckInOperation(){
        // Marked before the request so the check-in callbacks know a check-out should follow,
        // whether the check-in succeeds or fails.
        checkOutStatus=1;
        int checkInLis=offlineDatabase.getCheckInCountFromDb();
        if(checkInLis>0) {
            syncActivityInteractor.reqToPerformCheckInFromServer(this, context);
        } else if(offlineDatabase.getCheckOutCountFromDb()>0) {
            // No check-in is pending, so a stored check-out is sent on its own.
            syncActivityInteractor.reqToPerformCheckOutFromServer(this, context);
        }
    }
    private void performLiveTrackOperation(){
        int userLocationList=offlineDatabase.getUserLocCount();
        if(userLocationList>0) {
            syncActivityInteractor.reqToPerformLiveTrackSyncToServer(context,this);
        }
    }

    private void performOfflineKMSFromDb(){
        ArrayList<VisitsModel> visitsList=offlineDatabase.getVisitsList("","1");
        int visitsIndex=0;
        for(VisitsModel visitsModel:visitsList){
            // Only the first visit whose remarks contain "Offline-" is handled per call; its
            // distance lookup reports to distanceCalculationSuccess, which stores the result and
            // calls this method again.
            if(visitsModel.getRemarks().contains("Offline-")){
                GetDistanceFromGoogleApi getDistanceFromGoogleApi=new GetDistanceFromGoogleApi(context);
                getDistanceFromGoogleApi.getDistance(visitsModel,this);
                break;
            }
            visitsIndex++;
        }
        // visitsIndex equals the list size only when no marked visit was found, including an empty
        // list (0 == 0). Example: three visits with the second marked stop at index 1, so nothing
        // is sent yet; a later reload with no marked visit reaches 3 and the upload runs.
        if(visitsList.size()==visitsIndex) {
            performVisitsDataSendOperation();
        }
    }
    private void performVisitsDataSendOperation(){
        // Replaces the shared offlineDatabase field with a new instance, which the other threads
        // then use too.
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
        System.out.println("sssssssssss--------4---OnCheckOutSuccesListner--worker-");
    }

    @Override
    public void OnCheckInFailListner(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        // Reacts only to a check-in this worker started; the check-out is sent only if the
        // database then holds no pending check-ins, and the flag is cleared either way so a later
        // callback does not repeat it.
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
        // After a successful check-in started here, the stored check-out goes up next and the flag
        // is cleared so it is sent once.
        if(checkOutStatus==1){
            System.out.println("sssssssssss--------3-");
            syncActivityInteractor.reqToPerformCheckOutFromServer(this,context);
            checkOutStatus=0;
        }
    }

    @Override
    public void OnTrackFail(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        System.out.println("sssssssssss--------8-----OnTrackFail---worker--");
    }

    @Override
    public void OnTrackSuccess(String errrorReasonOccursOrNot) {
        System.out.println("sssssssssss--------7-----OnTrackSuccess---worker--");

    }

    @Override
    public void OnVisitsFailListner(String errrorReasonOccursOrNot, String whatToDisplay, boolean logOutStatus) {
        System.out.println("sssssssssss--------6-----OnVisitsFailListner----worker-");

    }

    @Override
    public void OnVisitsSuccesListner(String getTheCheckInTime) {
        System.out.println("sssssssssss--------5-----OnVisitsSuccesListner----worker-");
    }

    /**
     * Nothing is done on failure, so the scan stops and the visit upload is not reached in this
     * pass.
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
    @NonNull
    @Override
    public Result doWork() {
        // doAll only starts the threads, so the address step below runs alongside them and success
        // is returned without waiting for any upload.
        doAll();
        try {
           LastSubmitedModel lastSubmitedModel = PreferenceUtils.getThelastSubmitedAddress(context);
            if (lastSubmitedModel != null) {
                if (lastSubmitedModel.getLastSubmitedAddress() != null
                        && !lastSubmitedModel.getLastSubmitedAddress().isEmpty()) {
                    // The comparison is case-insensitive, so "NA" or "Na" also qualify;
                    // parseDouble below throws on a malformed coordinate, which the catch prints
                    // while the work still reports success.
                    if (lastSubmitedModel.getLastSubmitedAddress().toLowerCase().equals("na")) {
                        ConvertAddressUtils cau=new ConvertAddressUtils(context);
                        if(lastSubmitedModel.getLastSubmitedAddressLat()!=null && lastSubmitedModel.getLastSubmitedAddressLng()!=null){
                            cau.getAddressFromLatLng(
                                    Double.parseDouble(lastSubmitedModel.getLastSubmitedAddressLat()),
                                    Double.parseDouble(lastSubmitedModel.getLastSubmitedAddressLng()),
                                    new ConvertAddressUtils.OnLastUpdatedAddressResponce() {
                                        @Override
                                        public void success(String address) {
                                          // A result of exactly "NA" means no address was
                                          // resolved, so the saved entry is left as it is;
                                          // otherwise the address is stored with the same
                                          // coordinates.
                                          if(!address.equals("NA")){
                                              lastSubmitedModel.setLastSubmitedAddress(address);
                                              PreferenceUtils.addLastSubmitedAddress(
                                                      lastSubmitedModel.getLastSubmitedAddressLat(),
                                                      lastSubmitedModel.getLastSubmitedAddressLng(),
                                                      address,context);
                                          }
                                        }
                                    });
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return Result.success();
    }
}
