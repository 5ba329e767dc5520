/*
 * Declares a presenter that downloads claims for a date range and can be stopped.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;

public interface ClaimPresenter {

    void downloadClaimsListFromPresenter(Context context, String fromDate, String ToDate);
    void stopClaimMvp();

}
