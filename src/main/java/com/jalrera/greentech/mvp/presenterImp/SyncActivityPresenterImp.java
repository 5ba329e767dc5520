/*
 * Presenter for the sync screen. Each request method shows the progress dialog and hands itself to
 * a SyncActivityInteractorImp as the callback. Each callback dismisses the dialog before passing
 * its arguments unchanged to SyncActivityViews, so one dialog spans each request and its answer.
 * The four uploads (check-in, check-out, visits, live track) first call
 * NetworkUtils.checkInternetAndOpenDialog and stop there when it returns false; the mode-of-travel
 * download does not. Every upload reports back through the same onSyncSuccess and onSyncFailure
 * pair, so the view cannot tell which upload finished.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.mvp.interactor.SyncActivityInteractor;
import com.jalrera.greentech.mvp.interactorImp.SyncActivityInteractorImp;
import com.jalrera.greentech.mvp.presenter.SyncActivityPresenter;
import com.jalrera.greentech.mvp.views.SyncActivityViews;
import com.jalrera.greentech.utils.NetworkUtils;

/**
 * Implementing all five interactor callback interfaces lets the same instance be passed as the
 * listener to every interactor request below.
 */
public class SyncActivityPresenterImp implements SyncActivityInteractor.DownloadMOTListner, SyncActivityInteractor.SyncCheckinReports, SyncActivityInteractor.SyncCheckOutReports, SyncActivityInteractor.SyncVisitUpdateReports, SyncActivityInteractor.SyncLiveTrackReport, SyncActivityPresenter {

    /**
     * Set once in the constructor and used by every callback without a null check, so the view
     * passed in must be non-null.
     */
    private SyncActivityViews syncActivityViews = null;
    private SyncActivityInteractor syncActivityInteractor = null;

    public SyncActivityPresenterImp(SyncActivityViews syncActivityviews) {
        this.syncActivityViews = syncActivityviews;
        // The interactor is built here rather than passed in, so each presenter owns its own
        // SyncActivityInteractorImp.
        syncActivityInteractor = new SyncActivityInteractorImp();
    }

    @Override
    public void OnDownloadMOTSuccesListner(ModeOfTravelResModel modeOfTravelResModel) {
        // Dismissing before notifying means anything the view opens next, such as a retry dialog,
        // starts with the progress dialog already gone.
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.downloadMOTListSuccess(modeOfTravelResModel);
    }

    @Override
    public void OnDownloadMOTFailListner(String error, String errorTitle, boolean isRetry) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.downloadMOTListFailure(error, errorTitle, isRetry);
    }

    @Override
    public void OnCheckInSuccesListner(String msg) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncSuccess(msg);
    }

    @Override
    public void OnCheckInFailListner(String error, String errorTitle, boolean isRetry) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncFailure(error, errorTitle, isRetry);
    }

    @Override
    public void OnCheckOutSuccesListner(String msg) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncSuccess(msg);
    }

    @Override
    public void OnCheckOutFailListner(String error, String errorTitle, boolean isRetry) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncFailure(error, errorTitle, isRetry);
    }


    @Override
    public void OnTrackSuccess(String msg) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncSuccess(msg);
    }

    @Override
    public void OnTrackFail(String error, String errorTitle, boolean isRetry) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncFailure(error, errorTitle, isRetry);
    }

    @Override
    public void OnVisitsSuccesListner(String msg) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncSuccess(msg);
    }

    @Override
    public void OnVisitsFailListner(String error, String errorTitle, boolean isRetry) {
        syncActivityViews.dismissProgressDialog();
        syncActivityViews.onSyncFailure(error, errorTitle, isRetry);
    }

    /*==================================================    PRESENTER METHOD    ========================*/

    @Override
    public void getMOTFromPresenter(Context context) {
        // Unlike the upload methods below, this skips the connectivity check and shows the dialog
        // unconditionally.
        syncActivityViews.showProgressDialog();
        syncActivityInteractor.reqToGetMOTDataFromServer(this, context);
    }

    @Override
    public void syncCheckInDataFromPresenter(Context context, AppCompatActivity activity, View view) {
        // When the check returns false, the dialog is never shown, so no callback is needed to
        // dismiss it.
        if (NetworkUtils.checkInternetAndOpenDialog(context, activity, view)) {
            syncActivityViews.showProgressDialog();
            syncActivityInteractor.reqToPerformCheckInFromServer(this, context);
        }
    }

    @Override
    public void syncCheckOutDataFromPresenter(Context context, AppCompatActivity activity, View view) {
        if (NetworkUtils.checkInternetAndOpenDialog(context, activity, view)) {
            syncActivityViews.showProgressDialog();
            syncActivityInteractor.reqToPerformCheckOutFromServer(this, context);
        }
    }

    @Override
    public void syncLiveTrackFromPresenter(Context context, AppCompatActivity activity, View view) {
        if (NetworkUtils.checkInternetAndOpenDialog(context, activity, view)) {
            syncActivityViews.showProgressDialog();
            // This interactor request takes context first and the callback second, the reverse of
            // the other requests.
            syncActivityInteractor.reqToPerformLiveTrackSyncToServer(context, this);
        }
    }

    @Override
    public void visitsDataUpdateFromPresenter(Context context, AppCompatActivity activity, View view) {
        if (NetworkUtils.checkInternetAndOpenDialog(context, activity, view)) {
            syncActivityViews.showProgressDialog();
            syncActivityInteractor.reqToSendVisitToServer(this, context);
        }
    }

    @Override
    public void stopMvp() {
        // Only delegates to the interactor; the presenter keeps its view reference afterwards.
        syncActivityInteractor.stopSyncInteractor();
    }

}
