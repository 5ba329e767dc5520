package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;

import java.util.ArrayList;

/**
 * View for visits. The progress dialog is shown for each request and dismissed before each result
 * arrives.
 */
public interface VisitViews {

    public void showProgressDialog();

    public void dismissProgressDialog();

    public void visitsDownloadedSuccessFully(ArrayList<VisitsModel> visitsModels, boolean fromServer);

    /**
     * isRetry marks a request that failed to reach the server; tryFromOffline is set when the
     * server answered without visits.
     */
    public void visitsDownloadedFailed(String error, String errorTitle, boolean isRetry, boolean tryFromOffline);

    public void visitStatusDownloadSuccess(VisitStatusResModel visitStatusResModel);

    public void visitStatusDownloadFailure(String error, String errorTitle, boolean isRetry);

    public void visitAddedSuccesssfully(String msg);

    public void visitAddedFailure(String error, String errorTitle, boolean isRetry);


}
