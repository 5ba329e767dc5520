/*
 * Declares a request for mode-of-travel data, answered through DownloadMOTListner with the parsed
 * response or an error, title and retry flag, plus a stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.ModeOfTravelResModel;

public interface ClaimMOTIntractor {

    interface DownloadMOTListner {
        void OnDownloadMOTSuccesListner(ModeOfTravelResModel response);

        void OnDownloadMOTFailListner(String error, String errorTitle, boolean isRetry);

    }

    void reqToGetMOTDataFromServer(  DownloadMOTListner downloadMOTListner, Context context);

    void stopSyncInteractor();


}
