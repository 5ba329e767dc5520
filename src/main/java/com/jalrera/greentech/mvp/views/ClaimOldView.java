/*
 * View callbacks for a claims screen that both lists claims and applies one. Each outcome has a
 * success method and a failure method carrying error text, title and a retry flag.
 */
package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ClaimDetails;

import java.util.ArrayList;

public interface ClaimOldView {

    void showProgressDialog();

    void dismissProgressDialog();

    void onDownloadSuccessClaimsList(ArrayList<ClaimDetails> claimDetails);

    void onDownloadFailClaimsList(String error, String errorTitle, boolean isRetry);

    void afterClaimAppliedSuccess(String msg);

    void afterClaimAppliedFailed(String error, String errorTitle, boolean isRetry);
}
