/*
 * Declares presenter calls for downloading claims between two dates, applying a claim, syncing a
 * claim to the server and stopping the claim work.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;

import com.jalrera.greentech.model.ClaimEntryModel;

public interface ClaimOldPresenter {

    void downloadClaimsListFromPresenter(Context context, String fromDate, String ToDate);
    void applyClaimFromPresenter(Context context, ClaimEntryModel claimEntryModel);
    void syncClaimsToserverFromPresenter(Context context, ClaimEntryModel claimEntryModel);
    void stopClaimMvp();

}
