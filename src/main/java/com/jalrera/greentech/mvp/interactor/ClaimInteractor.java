/*
 * Declares a request for one user's claims on a date, answered through ClaimListReport with the
 * list or with an error, a title and a retry flag, plus a stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.ClaimDetails;

import java.util.ArrayList;

public interface ClaimInteractor {
    interface ClaimListReport {
        void onDownloadClaimListSuccess(  ArrayList<ClaimDetails> loadedClaimDetailsArrayList);

        void onDownloadClaimListFail(String error, String errorTitle, boolean isRetry);

    }

    void reqToDownloadClaimsListFromServer(Context context, String userId, String date, ClaimListReport claimListReport);

    void stopClaimMvp();
}
