/*
 * Presenter for check-in, check-out and periodic data sync, sitting between a BaseView and a
 * BaseIntractorImp that it creates itself. Each request method passes its arguments to the
 * interactor along with this object as the listener. The interactor answers through the matching
 * success or fail callback, which relays the result to the view. Check-in and check-out open a
 * progress dialog before the request, and each of their four callbacks closes it. The periodic
 * sync requests open no dialog. onStopMvpPresentor only passes the stop on to the interactor.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.mvp.interactor.BaseIntractor;
import com.jalrera.greentech.mvp.interactorImp.BaseIntractorImp;
import com.jalrera.greentech.mvp.presenter.BasePresentor;
import com.jalrera.greentech.mvp.views.BaseView;

public class BasePresentorImp implements BasePresentor,
        BaseIntractor.CheckInLisner,
        BaseIntractor.CheckOutLisner,
        BaseIntractor.OnPeriodicSyncDataSetLisner,
        BaseIntractor.OnPeriodicDataSyncStopLisner {

    /**
     * The view that receives every result. It is set once in the constructor and never replaced.
     */
    private BaseView baseView = null;
    /**
     * Created in the constructor, so each presenter has its own interactor instance and no
     * interactor is shared between presenters.
     */
    private BaseIntractor baseIntractor = null;

    public BasePresentorImp(BaseView baseView) {
        this.baseView = baseView;
        baseIntractor = new BaseIntractorImp();
    }

    /**
     * Closes the dialog opened by performCheckIn before handing over the error, so it is gone
     * whatever the view does with the failure.
     */
    @Override
    public void OnCheckInFailLisner(String error, String errorTitle, boolean isRetry) {
        baseView.dismissProgressDialog();
        baseView.afterCheckInFail(error, errorTitle, isRetry);
    }

    /**
     * Success path for check-in. The view gets the server message and the check-in time string
     * exactly as the interactor supplied them.
     */
    @Override
    public void OnCheckInSuccesLisner(String successMsg, String timeIn) {

        baseView.dismissProgressDialog();
        baseView.afterCheckInSuccess(successMsg, timeIn);

    }

    @Override
    public void OnCheckOutFailLisner(String error, String errorTitle, boolean isRetry) {

        baseView.dismissProgressDialog();
        baseView.afterCheckOutFail(error, errorTitle, isRetry);

    }

    /**
     * Check-out success carries only a message and no time, unlike check-in success.
     */
    @Override
    public void OnCheckOutSuccessLisner(String msg) {

        baseView.dismissProgressDialog();
        baseView.afterCheckOutSuccess(msg);

    }

    @Override
    public void performCheckIn(Context mContext, String address, String latitude, String longitude,
                               String battery, String isMock, String netWorkType, String signalStrength,
                               AppCompatActivity appCompatActivity, View view, int uniQueId) {

        // The dialog stays open until OnCheckInSuccesLisner or OnCheckInFailLisner runs. uniQueId
        // is passed through so the interactor can tell requests apart.
        baseView.showProgressDialog();
        baseIntractor.reqToPerformCheckInFromServer(this, mContext, address, latitude, longitude,
                battery, isMock, netWorkType, signalStrength, uniQueId);
    }

    @Override
    public void performCheckOut(Context mContext, String address, String latitude, String longitude,
                                String battery, String isMock, String netWorkType, String signalStrength,
                                AppCompatActivity appCompatActivity, View view, int uniQueId) {

        // Mirrors performCheckIn but calls the check-out request. Its result arrives through the
        // two check-out callbacks.
        baseView.showProgressDialog();
        baseIntractor.reqToPerformCheckOutFromServer(this, mContext, address,
                latitude, longitude, battery, isMock, netWorkType, signalStrength, uniQueId);
    }

    @Override
    public void onStopMvpPresentor() {

        baseIntractor.OnMvpStop();
    }

    @Override
    public void reqToSetPeriodicDataSync(Context mContext) {

        // An exception thrown by the interactor while scheduling is only printed. The view gets no
        // callback for it from this method.
        try {
            baseIntractor.reqToSetThePeriodicDataSync(this, mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Nothing to dismiss here, because reqToSetPeriodicDataSync never opens a progress dialog.
     */
    @Override
    public void OnPeriodicSyncDataSetSuccess() {

        baseView.afterPeriodicDataSendingSyncRequestSuccess();

    }

    @Override
    public void OnPeriodicSyncDataSetFailed() {

        baseView.afterPeriodicDataSendingSyncRequestFail();

    }

    @Override
    public void reqToStopPeriodicDataSync(Context mContext) {

        // Same handling as starting the sync: an exception from the interactor is printed and not
        // reported to the view.
        try {

            baseIntractor.reqToStopThePeriodicDataSync(this, mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The stop outcome uses its own pair of view methods, separate from the ones used when
     * starting the sync.
     */
    @Override
    public void OnPeriodicSyncDataStopSuccess() {

        baseView.afterPeriodicDataSendingStopedSuccess();

    }

    @Override
    public void OnPeriodicSyncDataStopFail() {

        baseView.afterPeriodicDataSendingStopedFail();

    }
}
