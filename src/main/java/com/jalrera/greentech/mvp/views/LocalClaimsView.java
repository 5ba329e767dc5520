package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.VisitByDateDataModel;

import java.util.ArrayList;

/**
 * View for the local claims, listed by visit date.
 */
public interface LocalClaimsView {
    void showProgressDialog();

    void dismissProgressDialog();

    void OnLocalClaimsDateDownlodeSuccess(ArrayList<VisitByDateDataModel> visitByDateDataModels);

    /**
     * isRetry marks a request that failed to reach the server.
     */
    void OnLocalClaimsDateDownlodeFail(String error, String errorTitle, boolean isRetry);
}
