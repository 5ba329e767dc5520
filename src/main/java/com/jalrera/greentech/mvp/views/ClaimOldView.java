package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ClaimDetails;

import java.util.ArrayList;

/**
 * View for past claims, covering both the claim list download and applying a claim.
 */
public interface ClaimOldView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * The list comes straight from the download result and is handed to the view.
     */
    void onDownloadSuccessClaimsList(ArrayList<ClaimDetails> claimDetails);

    void onDownloadFailClaimsList(String title, String errorMsg, boolean isAuthFail);

    void afterClaimAppliedSuccess(String msg);

    void afterClaimAppliedFailed(String title, String errorMsg, boolean isAuthFail);
}
