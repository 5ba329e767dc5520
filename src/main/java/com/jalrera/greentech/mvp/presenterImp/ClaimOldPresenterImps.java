/*
 * Presenter for submitting claims and downloading the claim list. A ClaimEntryModel can be sent
 * either to the server or through the interactor's offline path. Both routes report back through
 * the same OnClaimApplySuccess and OnClaimApplyFailed callbacks, so the view sees one outcome and
 * cannot tell which route produced it. The list download takes a from date and a to date and
 * answers through its own pair of callbacks. Each request opens the progress dialog and each
 * callback closes it.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;

import com.jalrera.greentech.model.ClaimDetails;
import com.jalrera.greentech.model.ClaimEntryModel;
import com.jalrera.greentech.mvp.interactor.ClaimOldInteractor;
import com.jalrera.greentech.mvp.interactorImp.ClaimOldInteractorImps;
import com.jalrera.greentech.mvp.presenter.ClaimOldPresenter;
import com.jalrera.greentech.mvp.views.ClaimOldView;

import java.util.ArrayList;

public class ClaimOldPresenterImps implements ClaimOldPresenter,
        ClaimOldInteractor.ClaimApplyReports, ClaimOldInteractor.ClaimListReport {

    /**
     * The view that receives both apply and download results.
     */
    private ClaimOldView claimView = null;
    private ClaimOldInteractor claimInteractor = null;

    public ClaimOldPresenterImps(ClaimOldView claimView) {
        this.claimView = claimView;
        claimInteractor = new ClaimOldInteractorImps();
    }

    /**
     * Sends the entry through addClaimAppliedToServer. The dialog closes when either apply
     * callback runs.
     */
    @Override

    public void syncClaimsToserverFromPresenter(Context mContext, ClaimEntryModel claimEntryModel) {

        claimView.showProgressDialog();
        claimInteractor.addClaimAppliedToServer(mContext, claimEntryModel, this);
    }

    /**
     * Same dialog handling and the same callback pair as the server route, but it calls
     * addClaimAppliedToOffline instead.
     */
    @Override
    public void applyClaimFromPresenter(Context mContext, ClaimEntryModel claimEntryModel) {

        claimView.showProgressDialog();
        claimInteractor.addClaimAppliedToOffline(mContext, claimEntryModel, this);
    }

    /**
     * fDate and tDate are passed on as given, with no format or order check here.
     */
    @Override
    public void downloadClaimsListFromPresenter(Context mContext, String fDate, String tDate) {

        claimView.showProgressDialog();
        claimInteractor.reqToDownloadClaimsListFromServer(mContext, fDate, tDate, this);
    }

    @Override
    public void OnClaimApplySuccess(String msg) {

        claimView.dismissProgressDialog();
        claimView.afterClaimAppliedSuccess(msg);
    }

    @Override
    public void OnClaimApplyFailed(String error, String errorTitle, boolean isRetry) {

        claimView.dismissProgressDialog();
        claimView.afterClaimAppliedFailed(error, errorTitle, isRetry);

    }

    /**
     * Hands the downloaded ClaimDetails list to the view after closing the dialog.
     */
    @Override
    public void onDownloadClaimListSuccess(ArrayList<ClaimDetails> claimDetails) {

        claimView.dismissProgressDialog();
        claimView.onDownloadSuccessClaimsList(claimDetails);
    }

    @Override
    public void onDownloadClaimListFail(String error, String errorTitle, boolean isRetry) {

        claimView.dismissProgressDialog();
        claimView.onDownloadFailClaimsList(error, errorTitle, isRetry);
    }

    /**
     * Passes the stop request straight to the interactor.
     */
    @Override
    public void stopClaimMvp() {

        claimInteractor.stopClaimMvp();
    }
}
