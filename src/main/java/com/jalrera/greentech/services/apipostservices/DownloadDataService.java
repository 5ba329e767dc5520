/*
 * Fills the offline database with visit and problem statuses and with the "Local" and "OutSource"
 * mode-of-travel lists, then broadcasts whether each group is now present. onStartCommand shows a
 * foreground notification, creates the database and both interactors, and picks where to start:
 * the status request, the mode-of-travel request, or the broadcast straight away. Both status
 * callbacks, success or failure, chain into the mode-of-travel request, and both of its callbacks
 * end in sendBroadcast, which stops the service. The fields are assigned in onStartCommand and the
 * callbacks depend on that having happened first.
 */
package com.jalrera.greentech.services.apipostservices;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.MotData;
import com.jalrera.greentech.model.LocalMOT;
import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.model.OutSourceMOT;
import com.jalrera.greentech.model.ProblemStatus;
import com.jalrera.greentech.model.VisitStatus;
import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.mvp.interactor.SyncActivityInteractor;
import com.jalrera.greentech.mvp.interactor.VisitIntractor;
import com.jalrera.greentech.mvp.interactorImp.SyncActivityInteractorImp;
import com.jalrera.greentech.mvp.interactorImp.VisitInteractorImp;
import com.jalrera.greentech.utils.CommonFunc;

/**
 * Foreground service that downloads visit/problem statuses and modes of travel
 * into the offline database and reports the result by broadcast.
 */
public class DownloadDataService extends Service implements SyncActivityInteractor.DownloadMOTListner, VisitIntractor.VisitProblemStatusListner {


    /**
     * Set to the service itself in onStartCommand and used for every broadcast, notification and
     * interactor call.
     */
    private Context context = null;
    private OfflineDatabase offlineDatabase = null;
    private VisitIntractor visitIntractor = null;
    private SyncActivityInteractor syncActivityInteractor = null;


    public DownloadDataService() {
    }


    /**
     * Each flag comes from the current table counts, not from which request succeeded, so rows
     * stored earlier still count after a failed download. For example, 5 visit statuses and 0
     * problem statuses give isVisitStatusDownload false.
     */
    private void sendBroadcast() {

        Intent intent = new Intent("DATA_DOWNLOAD_LISNER_BROADCAST_NAME");
        intent.putExtra("DATA_DOWNLOAD_LISNER_BROADCAST_isVisitStatusDownload",
                !(offlineDatabase.getVisitStatusCountFromDb() == 0 || offlineDatabase.getProblemStatusCountFromDb() == 0));
        intent.putExtra("DATA_DOWNLOAD_LISNER_BROADCAST_isMOTDataDownload",
                !(offlineDatabase.getMotCountFromDb("Local") == 0 || offlineDatabase.getMotCountFromDb("OutSource") == 0));

        context.sendBroadcast(intent);

        // Every path through the service ends here, so the service stops once the result has been
        // broadcast.
        this.stopSelf();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Must be assigned before showTheForegroundNotification, which passes it on to create the
        // notification channel.
        context = this;

        // The service goes into the foreground before any database or network work starts.
        showTheForegroundNotification();

        offlineDatabase = new OfflineDatabase(context);
        visitIntractor = new VisitInteractorImp();
        syncActivityInteractor = new SyncActivityInteractorImp();

        // Statuses are fetched only when either table is empty; the status callbacks then go on to
        // the mode-of-travel request, so it is asked for here only when no statuses are fetched.
        if (offlineDatabase.getVisitStatusCountFromDb() <= 0 || offlineDatabase.getProblemStatusCountFromDb() <= 0) {

            visitIntractor.getVisitProblemStatusListFromServer(context, this);

            // A stored id of "0" marks a placeholder entry, so the list is fetched again
        } else if (!(offlineDatabase.getMotCountFromDb("Local") > 0) || !(offlineDatabase.getMotCountFromDb("OutSource") > 0)
                || ((MotData) offlineDatabase.getAllMotList("Local").get(0)).getMotId().equals("0")
                || ((MotData) offlineDatabase.getAllMotList("OutSource").get(0)).getMotId().equals("0")) {

            // Reached when both status tables have rows but either mode-of-travel list is empty or
            // begins with an id of "0".
            syncActivityInteractor.reqToGetMOTDataFromServer(this, context);

        } else {

            sendBroadcast();
        }

        // If the process is killed, the system does not restart the service, so the download is
        // not resumed on its own.
        return START_NOT_STICKY;
    }

    private void showTheForegroundNotification() {

        CommonFunc.CreateTrackingNotificationChannel(context);

        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_logo);

        Intent resultIntent = new Intent(this, NavigationActivity.class);

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for the same
        // activity intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_ID_OF_TRACKING_NOTIFICATION");
        notificationBuilder.setSmallIcon(R.drawable.app_ticker_icon);
        notificationBuilder.setContentTitle("Greentech");
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setTicker("Downloading started");
        notificationBuilder.setContentText("Downloading data..");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        // PostCheckInServices uses the same id 12 and the same channel for its own notification.
        startForeground(12, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void OnDownloadFailStatusList(String error, String errorTitle, boolean isRetry) {

        // A failed status download is shown as a notification, but the mode-of-travel request
        // still runs, so one failure does not block the other download.
        CommonFunc.showTheServiceClassErrorNotification(errorTitle, error, "NOTIFICATION_TYPE_NOTHING", context, true, false);

        syncActivityInteractor.reqToGetMOTDataFromServer(this, context);
    }

    @Override
    public void OnDownloadSuccesStatusList(VisitStatusResModel viisitRespModel) {

        // Both tables are cleared first, so statuses stored before are not duplicated.
        offlineDatabase.deleteAllVisitStatus();
        offlineDatabase.deleteAllProblemStatus();
        for (VisitStatus visitStatus : viisitRespModel.getVisit()) {

            offlineDatabase.addVisitStatusDetails(visitStatus);
        }
        for (ProblemStatus problemStatus : viisitRespModel.getProblemStatus()) {

            offlineDatabase.addProblemStatusDetails(problemStatus);
        }

        syncActivityInteractor.reqToGetMOTDataFromServer(this,context);
    }

    @Override
    public void OnDownloadMOTFailListner(String error, String errorTitle, boolean isRetry) {

        CommonFunc.showTheServiceClassErrorNotification(errorTitle, error, "NOTIFICATION_TYPE_NOTHING", context, true, false);

        // Even on failure the listener gets a broadcast; its flags reflect whatever rows were
        // already stored.
        sendBroadcast();
    }

    @Override
    public void OnDownloadMOTSuccesListner(ModeOfTravelResModel modeOfTravelResModel) {

        // Unlike the statuses, mode-of-travel rows are matched by id: an existing id is updated
        // and a new id is inserted, and rows missing from the response are left in place. For
        // example, with Local id 3 stored and ids 3 and 4 received, row 3 is updated and row 4 is
        // added.
        for (LocalMOT localMOT : modeOfTravelResModel.getLocalMOT()) {

            if (offlineDatabase.isClaimMOTAlreadyPresent(String.valueOf(localMOT.getLocalMOTID()), "Local")) {
                offlineDatabase.updateMOTDetails(localMOT.getLocalMOT(), localMOT.getLocalMOTID() + "", "Local");
            } else {
                offlineDatabase.addMotDetails(localMOT.getLocalMOT(), localMOT.getLocalMOTID() + "", "Local");
            }
        }

        // Same matching by id as above, applied to the "OutSource" list; the loop variable keeps
        // the name localMOT.
        for (OutSourceMOT localMOT : modeOfTravelResModel.getOutSourceMOP()) {

            if (offlineDatabase.isClaimMOTAlreadyPresent(String.valueOf(localMOT.getOutSourceMOPId()), "OutSource")) {
                offlineDatabase.updateMOTDetails(localMOT.getOutSourceMOP(), localMOT.getOutSourceMOPId() + "", "OutSource");
            } else {
                offlineDatabase.addMotDetails(localMOT.getOutSourceMOP(), localMOT.getOutSourceMOPId() + "", "OutSource");
            }
        }

        sendBroadcast();
    }
}
