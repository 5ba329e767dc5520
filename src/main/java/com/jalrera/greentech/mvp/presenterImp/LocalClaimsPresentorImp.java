/*
 * Downloads local-claim visit dates for a from/to range on behalf of a LocalClaimsView. The
 * request is sent only after NetworkUtils.checkInternetAndOpenDialog returns true. It then opens
 * the progress dialog and asks a LocalClaimsIntractorImp, passing itself as the listener. The
 * success callback closes the dialog and hands the VisitByDateDataModel list to the view. The fail
 * callback closes the dialog and passes the error, title and retry flag. reqToStopMvp forwards to
 * the interactor.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.model.VisitByDateDataModel;
import com.jalrera.greentech.mvp.interactor.LocalClaimsIntractor;
import com.jalrera.greentech.mvp.interactorImp.LocalClaimsIntractorImp;
import com.jalrera.greentech.mvp.presenter.LocalClaimsPresentor;
import com.jalrera.greentech.mvp.views.LocalClaimsView;
import com.jalrera.greentech.utils.NetworkUtils;

import java.util.ArrayList;

public class LocalClaimsPresentorImp implements LocalClaimsPresentor,
        LocalClaimsIntractor.OnLocalClaimsDownlodeLisner {


    private LocalClaimsIntractor localClaimsIntractor = null;
    private LocalClaimsView localClaimsView = null;

    public LocalClaimsPresentorImp(LocalClaimsView localClaimsV) {

        localClaimsIntractor = new LocalClaimsIntractorImp();
        localClaimsView = localClaimsV;

    }

    /**
     * Closes the dialog opened by reqToGetTheLocalClaimsDates before handing the dates to the
     * view.
     */
    @Override
    public void OnLocalClaimsDownlodeSuccess(ArrayList<VisitByDateDataModel> localClaimsArr) {

        localClaimsView.dismissProgressDialog();
        localClaimsView.OnLocalClaimsDateDownlodeSuccess(localClaimsArr);

    }

    @Override
    public void OnLocalClaimsDownlodeFail(String error, String errorTitle, boolean isRetry) {

        localClaimsView.dismissProgressDialog();
        localClaimsView.OnLocalClaimsDateDownlodeFail(error, errorTitle, isRetry);

    }

    @Override
    public void reqToGetTheLocalClaimsDates(Context mContext, String fDate, String tDate,
                                            AppCompatActivity appCompatActivity, View view) {

        // When the check returns false, the view gets neither a dialog nor a callback from this
        // call.
        if (NetworkUtils.checkInternetAndOpenDialog(mContext, appCompatActivity, view)) {

            localClaimsView.showProgressDialog();
            // The interactor takes the listener before the dates, unlike the other date-range
            // calls in these presenters.
            localClaimsIntractor.reqToGetTheLocalClaimsDates(mContext, this, fDate, tDate);

        }
    }

    /**
     * Passes the stop to the interactor without touching the dialog.
     */
    @Override
    public void reqToStopMvp() {

        localClaimsIntractor.reqToStopMvp();

    }
}
