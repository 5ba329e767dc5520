/*
 * Downloads reimbursement lists for a ClaimReimburseView, using the same ClaimOldInteractorImps
 * class as the older claim presenter. There are two requests: one for a from/to date range and one
 * for generated reimbursements of a given employee ID. Each has its own success and fail
 * callbacks, and these reach separate view methods. Both requests use the view's single progress
 * dialog: each request opens it and each callback closes it.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;

import com.jalrera.greentech.model.ReimbursmentList;
import com.jalrera.greentech.mvp.interactor.ClaimOldInteractor;
import com.jalrera.greentech.mvp.interactorImp.ClaimOldInteractorImps;
import com.jalrera.greentech.mvp.presenter.ClaimReimbursePresenter;
import com.jalrera.greentech.mvp.views.ClaimReimburseView;

import java.util.ArrayList;

public class ClaimReimbursePresenterImps implements ClaimReimbursePresenter,
        ClaimOldInteractor.ClaimReimburseReport,ClaimOldInteractor.ReimburseGeneratedListner {

    private ClaimReimburseView claimReimburseView = null;
    /**
     * This is a ClaimOldInteractor, so it comes from the same interactor class that handles claim
     * submission.
     */
    private ClaimOldInteractor claimInteractor = null;

    public ClaimReimbursePresenterImps(ClaimReimburseView claimReimburse) {

        this.claimReimburseView = claimReimburse;
        claimInteractor = new ClaimOldInteractorImps();
    }

    /**
     * Date-range download. Its result comes back through onDownloadReimburseListSuccess or
     * onDownloadReimburseListFail.
     */
    @Override
    public void reqTodownloadReimBurseListFromPresenter(Context mContext, String fDate, String tDate) {

        claimReimburseView.showProgressDialog();
        claimInteractor.reqToDownloadClaimReimburseFromServer(mContext, fDate, tDate, this);
    }

    @Override
    public void onDownloadReimburseListSuccess(ArrayList<ReimbursmentList> reimbursmentLists) {

        // Both success callbacks deliver ArrayList<ReimbursmentList> but call different view
        // methods, which keeps the two lists apart.
        claimReimburseView.dismissProgressDialog();
        claimReimburseView.onDownloadSuccessReimburseList(reimbursmentLists);
    }

    @Override
    public void onDownloadReimburseListFail(String error, String errorTitle, boolean isRetry) {

        claimReimburseView.dismissProgressDialog();
        claimReimburseView.onDownloadFailedReimburseList(error, errorTitle, isRetry);
    }

    @Override
    public void reqTodownloadGenerateReimburseListFromPresenter(Context mContext, String employeeID) {

        // Employee-ID download. This presenter is also the ReimburseGeneratedListner, so the
        // result comes back through the generated-list callbacks.
        claimReimburseView.showProgressDialog();
        claimInteractor.reqToDownloadGenerateReimburseFromServer(mContext, employeeID, this);
    }

    @Override
    public void onDownloadGeneratedReimburseListSuccess(ArrayList<ReimbursmentList> reimbursmentLists) {

        claimReimburseView.dismissProgressDialog();
        claimReimburseView.onDownloadSuccessGenerateReimburseList(reimbursmentLists);
    }

    @Override
    public void onDownloadGeneratedReimburseListFail(String error, String errorTitle, boolean isRetry) {

        claimReimburseView.dismissProgressDialog();
        claimReimburseView.onDownloadFailedGenerateReimburseList(error, errorTitle, isRetry);
    }

    /**
     * Passes the stop on to the interactor.
     */
    @Override
    public void stopClaimMvp() {

        claimInteractor.stopClaimMvp();
    }
}
