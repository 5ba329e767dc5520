/*
 * Downloads the claims list for a date range on behalf of a ClaimView.
 * downloadClaimsListFromPresenter opens a progress dialog and asks a ClaimInteractorImps for the
 * list, with this presenter as the ClaimListReport listener. The success or fail callback closes
 * the dialog and gives the ClaimDetails list or the error to the view. stopClaimMvp forwards to
 * the interactor.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;

import com.jalrera.greentech.model.ClaimDetails;
import com.jalrera.greentech.mvp.interactor.ClaimInteractor;
import com.jalrera.greentech.mvp.interactorImp.ClaimInteractorImps;
import com.jalrera.greentech.mvp.presenter.ClaimPresenter;
import com.jalrera.greentech.mvp.views.ClaimView;

import java.util.ArrayList;

public class ClaimPresenterImps implements ClaimPresenter,
        ClaimInteractor.ClaimListReport {

    /**
     * The view is fixed at construction and is the only receiver of results.
     */
    private ClaimView claimView = null;
    private ClaimInteractor claimInteractor = null;

    public ClaimPresenterImps(ClaimView claimView) {
        this.claimView = claimView;
        claimInteractor = new ClaimInteractorImps();
    }

    /**
     * No date validation happens here; fDate and tDate reach the interactor exactly as passed.
     */
    @Override
    public void downloadClaimsListFromPresenter(Context mContext, String fDate, String tDate) {

        claimView.showProgressDialog();
        claimInteractor.reqToDownloadClaimsListFromServer(mContext, fDate, tDate, this);
    }

    @Override
    public void onDownloadClaimListSuccess(ArrayList<ClaimDetails> claimDetails) {

        // The dialog is closed before the list is delivered, so the view can show the data with no
        // dialog on top.
        claimView.dismissProgressDialog();
        claimView.onDownloadSuccessClaimsList(claimDetails);
    }

    @Override
    public void onDownloadClaimListFail(String error, String errorTitle, boolean isRetry) {

        claimView.dismissProgressDialog();
        // The failure message, title and retry flag are forwarded unchanged, so the view decides how to
        // show them.
        claimView.onDownloadFailClaimsList(error, errorTitle, isRetry);
    }

    @Override
    public void stopClaimMvp() {

        claimInteractor.stopClaimMvp();
    }
}
