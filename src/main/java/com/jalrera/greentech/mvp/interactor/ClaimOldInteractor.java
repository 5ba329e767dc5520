/*
 * Declares a claim workflow: saving an applied claim either offline or to the server, and
 * downloading a user's claims for a date, reimbursements for a date, and generated reimbursements.
 * Every operation takes a Context and reports through its own listener. Each failure callback
 * carries an error, a title and a retry flag. stopClaimMvp is the lifecycle stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.ClaimDetails;
import com.jalrera.greentech.model.ClaimEntryModel;
import com.jalrera.greentech.model.ReimbursmentList;

import java.util.ArrayList;

public interface ClaimOldInteractor {

    interface ClaimApplyReports {
        void OnClaimApplySuccess(String msg);

        void OnClaimApplyFailed(String error, String errorTitle, boolean isRetry);

    }

    interface ClaimListReport {
        void onDownloadClaimListSuccess(  ArrayList<ClaimDetails> loadedClaimDetailsArrayList);

        void onDownloadClaimListFail(String error, String errorTitle, boolean isRetry);

    }

    interface ClaimReimburseReport {
        void onDownloadReimburseListSuccess(  ArrayList<ReimbursmentList> loadedReimburseArrayList);

        void onDownloadReimburseListFail(String error, String errorTitle, boolean isRetry);

    }

    interface ReimburseGeneratedListner {
        void onDownloadGeneratedReimburseListSuccess(  ArrayList<ReimbursmentList> loadedClaimDetailsArrayList);

        void onDownloadGeneratedReimburseListFail(String error, String errorTitle, boolean isRetry);

    }

    /**
     * Both add methods take the same ClaimApplyReports type, so one listener can serve the offline
     * path and the server path.
     */
    void addClaimAppliedToOffline(Context context, ClaimEntryModel claimEntryModel, ClaimApplyReports claimApplyReports);

    void addClaimAppliedToServer(Context context, ClaimEntryModel claimEntryModel, ClaimApplyReports claimApplyReports);

    void reqToDownloadClaimsListFromServer(Context context, String userId, String date, ClaimListReport claimListReport);

    void reqToDownloadClaimReimburseFromServer(Context context, String userId, String date, ClaimReimburseReport claimReimburseReport);

    /**
     * Unlike the two downloads above, this one takes no date, only the user id.
     */
    void reqToDownloadGenerateReimburseFromServer(Context context, String userId,   ReimburseGeneratedListner reimburseGeneratedListner);

    void stopClaimMvp();
}
