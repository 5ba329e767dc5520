package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ClaimsVisitDetailsDataModel;

import java.util.ArrayList;

/**
 * View for the visit details that belong to a claim.
 */
public interface ClaimVisitDetailsView {
    void showProgressDialog();

    void dismissProgressDialog();

    void OnClaimsVisitDetailsDOwnlodeSuccess(ArrayList<ClaimsVisitDetailsDataModel> claimsVisitDetailsDataModels);

    /**
     * The first parameter carries the error message or code, and isRetry marks a request that
     * failed to reach the server.
     */
    void OnClaimVisitDetailsDownlodeFail(String error, String errorTitle, boolean isRetry);
}
