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
     * isRetry marks a request that failed to reach the server.
     */
    void onDownloadFailClaimsList(String error, String errorTitle, boolean isRetry);
}
