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

    /**
     * The presenter passes its fromServer flag in this position, so the value is true for server
     * data despite the name isForLocalData.
     */
    public void visitsDownloadedSuccessFully(ArrayList<VisitsModel> visitsModels, boolean isForLocalData);

    /**
     * isForDataFromServer tells whether the failed load was from the server or from offline
     * storage.
     */
    public void visitsDownloadedFailed(String title, String errorMsg, boolean isForDataFromServer, boolean isAuthError);

    public void visitStatusDownloadSuccess(VisitStatusResModel visitStatusResModel);

    public void visitStatusDownloadFailure(String title, String errorMsg, boolean isAuthError);

    public void visitAddedSuccesssfully(String msg);

    public void visitAddedFailure(String title, String errorMsg, boolean isAuthError);


}
