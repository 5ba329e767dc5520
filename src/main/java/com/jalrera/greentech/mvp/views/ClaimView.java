package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ClaimDetails;

import java.util.ArrayList;

/**
 * View for the claim list download alone, with no apply step.
 */
public interface ClaimView {

    void showProgressDialog();

    void dismissProgressDialog();

    void onDownloadSuccessClaimsList(ArrayList<ClaimDetails> claimDetails);

    /**
     * isAuthFail marks a failure caused by authentication.
     */
    void onDownloadFailClaimsList(String title, String errorMsg, boolean isAuthFail);
}
