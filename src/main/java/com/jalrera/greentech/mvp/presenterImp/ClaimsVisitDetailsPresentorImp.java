/*
 * Downloads claim visit details for a date range on behalf of a ClaimVisitDetailsView. The request
 * first goes through NetworkUtils.checkInternetAndOpenDialog. Only when that returns true does it
 * open the progress dialog and ask a ClaimsVisitDetailsIntractorImp, passing itself as listener.
 * The success callback closes the dialog and hands the ClaimsVisitDetailsDataModel list to the
 * view. The fail callback closes the dialog and forwards the error, title and retry flag.
 * OnStopMvp forwards to the interactor.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.model.ClaimsVisitDetailsDataModel;
import com.jalrera.greentech.mvp.interactor.ClaimsVisitDetailsIntractor;
import com.jalrera.greentech.mvp.interactorImp.ClaimsVisitDetailsIntractorImp;
import com.jalrera.greentech.mvp.presenter.ClaimsVisitDetailsPresentor;
import com.jalrera.greentech.mvp.views.ClaimVisitDetailsView;
import com.jalrera.greentech.utils.NetworkUtils;

import java.util.ArrayList;

public class ClaimsVisitDetailsPresentorImp implements ClaimsVisitDetailsPresentor,
        ClaimsVisitDetailsIntractor.OnClaimsVisitDetailsDOwnlodeLisner {

    private ClaimsVisitDetailsIntractor claimsVisitDetailsIntractor = null;
    private ClaimVisitDetailsView claimVisitDetailsView = null;

    public ClaimsVisitDetailsPresentorImp(ClaimVisitDetailsView claimsVisitDetailsView) {

        claimsVisitDetailsIntractor = new ClaimsVisitDetailsIntractorImp();
        claimVisitDetailsView = claimsVisitDetailsView;

    }

    /**
     * Closes the dialog before delivering the list, matching the dialog opened in
     * reqToGetTheClaimsVisitDetails.
     */
    @Override
    public void OnClaimsVisitDetailsDownlodeSuccess(ArrayList<ClaimsVisitDetailsDataModel> dataArr) {

        claimVisitDetailsView.dismissProgressDialog();
        claimVisitDetailsView.OnClaimsVisitDetailsDOwnlodeSuccess(dataArr);

    }

    @Override
    public void OnClaimsVisitDetailsDOwnlodeFail(String error, String errorTitle, boolean isRetry) {

        claimVisitDetailsView.dismissProgressDialog();
        claimVisitDetailsView.OnClaimVisitDetailsDownlodeFail(error, errorTitle, isRetry);

    }

    @Override
    public void reqToGetTheClaimsVisitDetails(Context mContext, String fDate, String tDate,
                                              AppCompatActivity appCompatActivity, View view) {

        // When the check returns false, nothing else happens: no dialog opens, no request is made
        // and no callback follows.
        if (NetworkUtils.checkInternetAndOpenDialog(mContext, appCompatActivity, view)) {

            claimVisitDetailsView.showProgressDialog();
            claimsVisitDetailsIntractor.reqToGetTheClaimsVisitDetailsFromServer(mContext,
                    fDate, tDate, this);
        }

    }

    /**
     * The stop is passed to the interactor without checking for a pending request.
     */
    @Override
    public void OnStopMvp() {

        claimsVisitDetailsIntractor.OnStopMvp();

    }
}
