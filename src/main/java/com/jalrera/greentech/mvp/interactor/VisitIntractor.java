/*
 * Declares the visit workflow: downloading the visit problem status list, saving a visit to the
 * local database, and loading visits for a visit id either from the server or from offline
 * storage. Both load paths share VisitsLoadReport, whose fromServer flag tells which source
 * answered. stopMvp is the stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;

import java.util.ArrayList;

public interface VisitIntractor {

    void stopMvp();

    interface VisitReportListner {
        void VisitAddedSuccesFully(String msg);

        void VisitAddedFailed(String error, String errorTitle, boolean isRetry);

    }

    interface VisitsLoadReport {
        void OnVisitsLoadSuccess(
                ArrayList<VisitsModel> loadedVisitsArrayList,boolean fromServer);

        /**
         * tryFromOffline is set when the server answered without visits, so the caller may show
         * the stored ones instead.
         */
        void OnVisitsLoadFailed(String error, String errorTitle, boolean isRetry, boolean tryFromOffline);

    }


    interface VisitProblemStatusListner {
        void OnDownloadSuccesStatusList(VisitStatusResModel response);

        void OnDownloadFailStatusList(String error, String errorTitle, boolean isRetry);
    }


    void getVisitProblemStatusListFromServer(Context context, VisitProblemStatusListner visitProblemStatusListner);

    void addVisitToDatabase(Context context, VisitsModel visitsModel, VisitReportListner visitReportListner);

    void requestToGetVisitsFromServer(Context context, String vistId, VisitsLoadReport visitsLoadReport);

    /**
     * Takes the same visit id and listener type as the server load, so the caller's offline
     * fallback can reuse its existing listener.
     */
    void requestTOgetVisitsFromOffline(Context context, String vistId, VisitsLoadReport visitsLoadReport);

}
