/*
 * Fetches mode-of-travel data for a ClaimMOTView. getMOTFromPresenter opens a progress dialog and
 * asks a ClaimMOTIntractorImp for the data, passing itself as the DownloadMOTListner. Either
 * callback closes the dialog, then hands the ModeOfTravelResModel or the error details to the
 * view. stopMvp forwards to the interactor's stopSyncInteractor.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;

import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.mvp.interactor.ClaimMOTIntractor;
import com.jalrera.greentech.mvp.interactorImp.ClaimMOTIntractorImp;
import com.jalrera.greentech.mvp.presenter.ClaimMOTPresentor;
import com.jalrera.greentech.mvp.views.ClaimMOTView;

public class ClaimMOTPresentorImp implements ClaimMOTIntractor.DownloadMOTListner,ClaimMOTPresentor {

    private ClaimMOTView claimMOTViews = null;
    private ClaimMOTIntractor claimMOTIntractor = null;

    public ClaimMOTPresentorImp(ClaimMOTView claimMOTView) {

        this.claimMOTViews = claimMOTView;
        this.claimMOTIntractor = new ClaimMOTIntractorImp();
    }

    /**
     * Failure closes the dialog, then passes the error text, title and retry flag on as received.
     */
    @Override
    public void OnDownloadMOTFailListner(String error, String errorTitle, boolean isRetry) {

        claimMOTViews.dismissProgressDialog();
        claimMOTViews.downloadMOTListFailure(error, errorTitle, isRetry);
    }

    /**
     * The whole response model goes to the view as received; any unpacking happens there.
     */
    @Override
    public void OnDownloadMOTSuccesListner(ModeOfTravelResModel response) {

        claimMOTViews.dismissProgressDialog();
        claimMOTViews.downloadMOTListSuccess(response);
    }

    @Override
    public void stopMvp() {

        claimMOTIntractor.stopSyncInteractor();
    }

    @Override
    public void getMOTFromPresenter(Context context) {

        // The dialog opens first and stays open until one of the two download callbacks runs.
        claimMOTViews.showProgressDialog();
        claimMOTIntractor.reqToGetMOTDataFromServer(this, context);
    }
}
