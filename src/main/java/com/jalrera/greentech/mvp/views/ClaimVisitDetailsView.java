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
     * The first parameter carries the error title or code, and authError marks an authentication
     * failure.
     */
    void OnClaimVisitDetailsDownlodeFail(String error, String msg, boolean authError);
}
