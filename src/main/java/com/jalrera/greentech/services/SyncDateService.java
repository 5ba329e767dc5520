/*
 * Sends offline-stored data to the server as a foreground service, in four parts: live track,
 * check-in, check-out and visits. Each part ends by setting its done flag and message, either at
 * once when there is no data or in an interactor callback. Each end calls callApiAfterSync, which
 * stops the service once all four flags are set. A check-out may be deferred until check-ins
 * succeed, using checkOutStatus. Before they are sent, visits with offline remarks get distances
 * one at a time through a distance lookup whose callbacks re-enter the scan.
 */
package com.jalrera.greentech.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.jalrera.greentech.R;
import com.jalrera.greentech.SplashScreen;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.interactor.SyncActivityInteractor;
import com.jalrera.greentech.mvp.interactorImp.SyncActivityInteractorImp;
import com.jalrera.greentech.utils.GetDistanceFromGoogleApi;
import com.jalrera.greentech.utils.IsDistanceCalculation;

import java.util.ArrayList;

public class SyncDateService extends Service implements SyncActivityInteractor.SyncCheckOutReports, SyncActivityInteractor.SyncCheckinReports, SyncActivityInteractor.SyncLiveTrackReport,
        SyncActivityInteractor.SyncVisitUpdateReports, IsDistanceCalculation {

    private Context context;
    private OfflineDatabase offlineDatabase;
    private int checkOutStatus = 0;//if 1 the checkout sync will happen after the checkin sync succeeds
    private SyncActivityInteractor syncActivityInteractor;

    /**
     * Done flags for the four parts. All must be true before callApiAfterSync stops the service.
     * They start false on each new instance.
     */
    private boolean isCheckOut, isCheckIn, isTrack, isVisits;
    /**
     * Per-part result texts, written alongside the flags.
     */
    private String checkInMsg, checkOutMsg, trackMsg, visitsMsg;

    public SyncDateService() {
    }

    /**
     * Creates the database and interactor, then starts all parts. START_NOT_STICKY means the
     * system does not restart the service after a kill.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Must come first, because showTheForegroundNotification gets the NotificationManager
        // through context.
        context = this;

        showTheForegroundNotification();

        offlineDatabase = new OfflineDatabase(context);

        syncActivityInteractor = new SyncActivityInteractorImp();

        // An exception while starting the parts stops the service. Requests already queued may
        // still call back afterwards.
        try {
            doAll();
        } catch (Exception e) {
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    /**
     * Started only. Binding throws.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    // to send to server
    private void doAll() {
        System.out.println("sssssssssss-----DO ALL---service--");

        // With no track, check-in or check-out rows queued, those three parts are marked done at
        // once; the visits part still runs, and the service stops when it ends.
        if (offlineDatabase.getUserLocFromDb().isEmpty() && offlineDatabase.getCheckInCountFromDb() <= 0 &&
                offlineDatabase.getCheckOutCountFromDb() <= 0) {

            isCheckOut = true;
            isCheckIn = true;
            isTrack = true;

            checkInMsg = "No Check-In Data";
            checkOutMsg = "No Check-Out Data";
            trackMsg = "No Track Data";

            callApiAfterSync();
            // The visits part runs in the caller's thread here, rather than on the new thread used
            // in the else branch.
            performOfflineKMSFromDb();

        } else {
            synchronized (this) {

                if (!offlineDatabase.getUserLocFromDb().isEmpty()) {

                    // The interactor reports the result through OnTrackSuccess or OnTrackFail.
                    syncActivityInteractor.reqToPerformLiveTrackSyncToServer(context, this);

                } else {
                    isTrack = true;
                    trackMsg = "No Track Data";

                    callApiAfterSync();
                }
            }

            synchronized (this) {
                System.out.println("sssssssssss---check-in-thread---service--");

                // This also sets checkOutStatus to 1, before the check-out block below reads the
                // counts.
                performCheckInOperation();
            }

            synchronized (this) {
                System.out.println("sssssssssss---check-out-thread---service--");

                if (offlineDatabase.getCheckOutCountFromDb() > 0) {
                    // Check-out is sent directly only when no check-ins are pending. Otherwise it
                    // waits on the check-in success callback, which checkOutStatus arranges; the
                    // check-ins were already sent above.
                    if (offlineDatabase.getCheckInCountFromDb() <= 0) {
                        syncActivityInteractor.reqToPerformCheckOutFromServer(this, context);
                    } else {
                        // Marks the check-out as pending. OnCheckInSuccesListner then sends it and
                        // clears the mark.
                        checkOutStatus = 1;
                    }
                } else {
                    isCheckOut = true;
                    checkOutMsg = "No Check-Out Data";

                    callApiAfterSync();
                }

            }

            // Distance lookups and visit sending run on a separate thread. Their callbacks still
            // mark the visits part done through the same flags.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {

                        System.out.println("sssssssssss---visits-thread----service-");

                        performOfflineKMSFromDb();
                    }
                }
            }).start();
        }
    }

    /**
     * Acts as the single join point for all parts. For example, with check-in, check-out and track
     * done but visits still looking up distances, nothing happens. The last part to finish stops
     * the service.
     */
    private void callApiAfterSync() {
        String message = checkInMsg + "," + checkOutMsg + "," + trackMsg + ".";

        if (isCheckIn && isCheckOut) {

            if (isTrack && isVisits) {
                stopSelf();
            }
        }
    }

    private void performCheckInOperation() {
        // Set whenever check-in work starts. A later check-in success then sends any pending
        // check-outs. When there are no check-ins, no success callback comes, and the check-out
        // block sends directly.
        checkOutStatus = 1;
        if (offlineDatabase.getCheckInCountFromDb() > 0) {
            syncActivityInteractor.reqToPerformCheckInFromServer(this, context);
        } else {
            isCheckIn = true;
            checkInMsg = "No Check-In Data";

            callApiAfterSync();
        }
    }


    /**
     * Scans for the first visit whose remarks contain "Offline-" and asks for its distance. The
     * success callback saves it and scans again, so matching visits are handled one per lookup.
     */
    private void performOfflineKMSFromDb() {
        ArrayList<VisitsModel> localVisitsList = offlineDatabase.getVisitsList("", "1");
        int theCount = 0;

        // For example, with three visits where the second matches, the lookup starts, the loop
        // breaks with theCount at 1, and sending waits. With three visits and no match, theCount
        // reaches 3 and sending starts.
        for (VisitsModel model : localVisitsList) {
            if (model.getRemarks().contains("Offline-")) {
                new GetDistanceFromGoogleApi(context).getDistance(model, SyncDateService.this);

                break;
            }
            theCount++;
        }

        // The counter reaches the list size only when no visit matched, which includes an empty
        // list. Only then are visits sent; otherwise the lookup's callback goes on.
        if (localVisitsList.size() == theCount) {

            performVisitsDataSendOperation();
        }

    }


    /**
     * A fresh OfflineDatabase is made here, replacing the field. When there are no visits with
     * status "1", the part is marked done without a request.
     */
    private void performVisitsDataSendOperation() {
        offlineDatabase = new OfflineDatabase(context);

        if (offlineDatabase.getVisitsCountFromDb("1") > 0) {

            syncActivityInteractor.reqToSendVisitToServer(SyncDateService.this, context);
        } else {
            isVisits = true;
            visitsMsg = "No Visit to sync";

            callApiAfterSync();
        }
    }

    @Override
    public void OnCheckOutSuccesListner(String succesMsg) {
        System.out.println("sssssssssss--------check-out---success---service---");

        isCheckOut = true;
        checkOutMsg = "Check-Out sync success";

        callApiAfterSync();
    }

    @Override
    public void OnCheckOutFailListner(String error, String errorTitle, boolean isRetry) {
        System.out.println("sssssssssss--------check-out---fail---service---");

        isCheckOut = true;
        checkOutMsg = ("Check-Out:- " + error);

        callApiAfterSync();
    }

    @Override
    public void OnCheckInSuccesListner(String successMsg) {
        System.out.println("sssssssssss--------checkin--success--service---");

        // With the mark set, pending check-outs are sent now. If none remain, check-out is marked
        // done directly. The mark is cleared so a second success cannot send them again. While
        // check-outs are in flight, isCheckOut stays false until their callback.
        if (checkOutStatus == 1) {

            System.out.println("sssssssssss--------checkin----inside--service---");

            if (offlineDatabase.getCheckOutCountFromDb() > 0) {
                syncActivityInteractor.reqToPerformCheckOutFromServer(this, context);
            } else {
                isCheckOut = true;
                checkOutMsg = "Check-Out sync success";
            }

            checkOutStatus = 0;
        }
        isCheckIn = true;
        checkInMsg = "Check-In sync success";

        callApiAfterSync();
    }

    @Override
    public void OnCheckInFailListner(String error, String errorTitle, boolean isRetry) {
        System.out.println("sssssssssss--------checkin----failure--service---");

        // Any pending check-out is abandoned. Marking check-out done lets the run still finish.
        isCheckIn = true;
        checkInMsg = ("Check-In:- " + error);
        // A check-out waiting on these check-ins is not sent after they fail.
        isCheckOut = true;

        callApiAfterSync();
    }

    @Override
    public void OnTrackSuccess(String successMsg) {
        System.out.println("sssssssssss-----------OnTrackSuccess---service---");

        isTrack = true;
        trackMsg = "Track sync success";

        callApiAfterSync();
    }

    @Override
    public void OnTrackFail(String error, String errorTitle, boolean isRetry) {
        System.out.println("sssssssssss-----------OnTrackFail---service----");

        isTrack = true;
        trackMsg = ("Track:- " + error);

        callApiAfterSync();
    }

    @Override
    public void distanceCalculationSuccess(String distance, VisitsModel visitsModel) {
        // The computed distance is saved, then the scan is repeated so the next offline visit is
        // handled.
        offlineDatabase.updateVisitDistanceDetails(visitsModel);

        performOfflineKMSFromDb();
    }

    @Override
    public void distanceCalculationFailed(String response) {

        // One failed lookup ends the visits part. No visits are sent in that case.
        isVisits = true;
        visitsMsg = ("Visits:-" + response);

        callApiAfterSync();
    }

    @Override
    public void OnVisitsSuccesListner(String succesMsg) {

        isVisits = true;
        visitsMsg = "Visits sync success";

        callApiAfterSync();
    }

    @Override
    public void OnVisitsFailListner(String error, String errorTitle, boolean isRetry) {

        isVisits = true;
        visitsMsg = ("Visits:-" + error);

        callApiAfterSync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the interactor stop its work when the service ends.
        syncActivityInteractor.stopSyncInteractor();
    }

    //show Foreground Notification
    private void showTheForegroundNotification() {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(
                    "NOTIFICATION_CHANNEL_ID_FOR_SYNC_DATA",
                    "NOTIFICATION_CHANNEL_NAME_FOR_SYNC_NOTIFICATION",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            mNotificationManager.createNotificationChannel(channel);
        }

        Bitmap bitmapLogo = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);

        Intent alarmIntent = new Intent(this, SplashScreen.class);

        PendingIntent mPendingNotificationIntent = PendingIntent.getActivity(this, 0,
                alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                "NOTIFICATION_CHANNEL_ID_FOR_SYNC_DATA");

        mBuilder.setSmallIcon(R.drawable.app_ticker_icon);
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setLargeIcon(bitmapLogo);
        mBuilder.setTicker("Travelize");
        mBuilder.setContentText("Performing sync");

        mBuilder.setContentIntent(mPendingNotificationIntent);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Uses id 14, separate from MockLocTrackService's 13, so both notifications can be shown
        // at once.
        startForeground(14, mBuilder.build());
    }

}
