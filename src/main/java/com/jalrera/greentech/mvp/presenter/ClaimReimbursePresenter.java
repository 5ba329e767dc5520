/*
 * Declares reimbursement list downloads, one by user and one by user and month-year string, plus a
 * stop call.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;

public interface ClaimReimbursePresenter {

    public void reqTodownloadGenerateReimburseListFromPresenter(Context context, String userId);
    public void reqTodownloadReimBurseListFromPresenter(Context context, String userId, String monthyear);
    public void stopClaimMvp();
}
