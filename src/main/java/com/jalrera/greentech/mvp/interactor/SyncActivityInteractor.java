/*
 * Declares the server sync calls a screen can trigger: check-in, check-out, visit updates, live
 * tracking, and downloading the mode-of-travel list. None of the send calls receives the data
 * itself, only a Context and a listener, so the implementation must obtain what it sends on its
 * own. Failures give an error, a title and a retry flag. stopSyncInteractor is the stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.ModeOfTravelResModel;

public interface SyncActivityInteractor {
    interface SyncCheckOutReports {
        void OnCheckOutSuccesListner(String result);

        void OnCheckOutFailListner(String error, String  errorTitle, boolean isRetry);

    }

    interface SyncCheckinReports {
        void OnCheckInSuccesListner(String result);

        void OnCheckInFailListner(String error, String errorTitle, boolean isRetry);

    }

    interface SyncVisitUpdateReports {
        void OnVisitsSuccesListner(String msg);

        void OnVisitsFailListner(String error, String  errorTitle, boolean isRetry);

    }

    interface DownloadMOTListner {
        void OnDownloadMOTSuccesListner(ModeOfTravelResModel response);

        void OnDownloadMOTFailListner(String error, String errorTitle, boolean isRetry);

    }

    interface SyncLiveTrackReport {
        void OnTrackSuccess(String msg);

        void OnTrackFail (String error,String  errorTitle,   boolean isRetry);
    }

    void reqToPerformCheckInFromServer(SyncCheckinReports syncCheckinReports, Context context);

    void reqToPerformCheckOutFromServer(SyncCheckOutReports syncCheckOutReports, Context context);

    void reqToSendVisitToServer(SyncVisitUpdateReports syncVisitUpdateReports, Context context);

    void reqToGetMOTDataFromServer(  DownloadMOTListner downloadMOTListner, Context context);

    /**
     * The argument order here puts Context first, unlike the other requests in this interface.
     */
    void reqToPerformLiveTrackSyncToServer(Context context, SyncLiveTrackReport syncLiveTrackReport);

    void stopSyncInteractor();

}
