/*
 * Presenter for the visits screen. It forwards four requests to a VisitInteractorImp with itself
 * as the callback: the server visit list for a date, the offline visit list, adding a visit, and
 * the problem-status list. Each request shows the progress dialog first, and each callback
 * dismisses it before relaying its arguments unchanged to VisitViews. None of the requests checks
 * connectivity first.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;

import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.interactor.VisitIntractor;
import com.jalrera.greentech.mvp.interactorImp.VisitInteractorImp;
import com.jalrera.greentech.mvp.presenter.VisitPresenter;
import com.jalrera.greentech.mvp.views.VisitViews;

import java.util.ArrayList;

public class VisitPresenterImp implements VisitIntractor.VisitsLoadReport, VisitIntractor.VisitReportListner,
        VisitIntractor.VisitProblemStatusListner, VisitPresenter {

    /**
     * Must be non-null, because every callback calls it without checking.
     */
    private VisitViews visitViews = null;
    private VisitIntractor visitIntractor = null;

    public VisitPresenterImp(VisitViews visitViews) {
        this.visitViews = visitViews;
        // The interactor is created here, one per presenter, rather than injected.
        visitIntractor = new VisitInteractorImp();
    }

    @Override
    public void OnVisitsLoadSuccess(ArrayList<VisitsModel> visitsModelsList, boolean fromServer) {
        visitViews.dismissProgressDialog();
        // fromServer is relayed unchanged so the view can tell where the list came from.
        visitViews.visitsDownloadedSuccessFully(visitsModelsList, fromServer);
    }

    @Override
    public void OnVisitsLoadFailed(String error, String errorTitle, boolean isRetry,boolean tryFromOffline) {
        // Both flags pass through untouched; the presenter makes no fallback decision itself.
        visitViews.dismissProgressDialog();
        visitViews.visitsDownloadedFailed(error, errorTitle, isRetry,tryFromOffline);
    }


    @Override
    public void OnDownloadSuccesStatusList(VisitStatusResModel visitStatusResModel) {
        visitViews.dismissProgressDialog();
        visitViews.visitStatusDownloadSuccess(visitStatusResModel);
    }

    @Override
    public void OnDownloadFailStatusList(String error, String errorTitle, boolean isRetry) {
        visitViews.dismissProgressDialog();
        visitViews.visitStatusDownloadFailure(error, errorTitle, isRetry);
    }

    @Override
    public void VisitAddedSuccesFully(String msg) {
        visitViews.dismissProgressDialog();
        visitViews.visitAddedSuccesssfully(msg);
    }

    @Override
    public void VisitAddedFailed(String error, String errorTitle, boolean isRetry) {
        visitViews.dismissProgressDialog();
        visitViews.visitAddedFailure(error, errorTitle, isRetry);
    }

    @Override
    public void getVisitsFromServer(Context context, String date) {
        visitViews.showProgressDialog();
        visitIntractor.requestToGetVisitsFromServer(context, date, this);
    }

    @Override
    public void addVisitFromPresenter(Context context, VisitsModel visitsModel) {
        visitViews.showProgressDialog();
        // Nothing here validates visitsModel before it reaches addVisitToDatabase.
        visitIntractor.addVisitToDatabase(context, visitsModel, this);
    }

    @Override
    public void getVisitProblemStatusFromPresenter(Context context) {
        visitViews.showProgressDialog();
        visitIntractor.getVisitProblemStatusListFromServer(context, this);
    }

    @Override
    public void reqTogetVisitsDataFromOffline(Context context, String selectedDate) {
        visitViews.showProgressDialog();
        // Same dialog handling as the server fetch, with selectedDate passed on as given.
        visitIntractor.requestTOgetVisitsFromOffline(context, selectedDate, this);
    }

    @Override
    public void stopMVP() {
        // Only forwards to the interactor's stopMvp; the view reference is kept.
        visitIntractor.stopMvp();
    }
}
