/*
 * Presenter for the leave application screen. It downloads leave types, validates the form locally
 * and posts the leave request. Both network requests first pass
 * NetworkUtils.checkInternetAndOpenDialog, then open the progress dialog and call a
 * LeaveApplyInteractorImp with this presenter as listener. Their success and fail callbacks close
 * the dialog and forward the results to the LeaveApplyView. Validation never touches the
 * interactor or the dialog. It shows an alert through CommonFunc.commonDialog for the first
 * failing rule, and reports success to the view only when every rule passes. The view then decides
 * when to post.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.R;
import com.jalrera.greentech.model.LeaveTypeDataModel;
import com.jalrera.greentech.mvp.interactor.LeaveApplyInteractor;
import com.jalrera.greentech.mvp.interactorImp.LeaveApplyInteractorImp;
import com.jalrera.greentech.mvp.presenter.LeaveApplyPresentor;
import com.jalrera.greentech.mvp.views.LeaveApplyView;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class LeaveApplyPresentorImp implements LeaveApplyPresentor,
        LeaveApplyInteractor.OnLeaveApplyLisner, LeaveApplyInteractor.OnLeaveTypePostLisner {

    /**
     * Created in the constructor and used by both the leave type download and the leave post.
     */
    private LeaveApplyInteractor leaveApplyInteractor = null;
    private LeaveApplyView leaveApplyView = null;

    public LeaveApplyPresentorImp(LeaveApplyView leaveApplyOnView) {
        leaveApplyInteractor = new LeaveApplyInteractorImp();
        this.leaveApplyView = leaveApplyOnView;
    }

    @Override
    public void reqToPostLeaveType(Context mContext, AppCompatActivity appCompatActivity, View view) {

        // With no connection, nothing is shown or requested, so neither leave type callback runs.
        if (NetworkUtils.checkInternetAndOpenDialog(mContext, appCompatActivity, view)) {
            leaveApplyView.showProgressDialog();
            leaveApplyInteractor.reqToPostDownlodeLeaveTypesFromIntractor(mContext, this);
        }
    }


    @Override
    public void OnLeaveTypePostSuccess(ArrayList<LeaveTypeDataModel> leaveTypeArray) {

        leaveApplyView.dismissProgressDialog();
        leaveApplyView.afterLeaveTypesDownlodeSuccess(leaveTypeArray);
    }


    @Override
    public void OnLeaveTypePostFail(String error, String errorTitle, boolean isRetry) {
        leaveApplyView.dismissProgressDialog();
        leaveApplyView.afterLeaveTypeDownlodeFail(error, errorTitle, isRetry);
    }


    @Override
    public void reqToApplyLeaveOnStop() {

        leaveApplyInteractor.reqToMVPOnStop();
    }


    @Override
    public void reqToPostLeaveDataFromPresentor(Context mContext, String leaveTypeId, String fDate, String tDate,
                                                String leaveDuration, String halfDaySession, String reason,
                                                AppCompatActivity appCompatActivity, View view) {

        // Posts the leave only when the connectivity check passes. All form values go to the
        // interactor as strings, exactly as given.
        if (NetworkUtils.checkInternetAndOpenDialog(mContext, appCompatActivity, view)) {
            leaveApplyView.showProgressDialog();
            leaveApplyInteractor.reqToPostLeaveApplyFromInteractor(mContext, leaveTypeId, fDate,
                    tDate, leaveDuration, halfDaySession, reason, this);
        }
    }


    /**
     * canSync comes from the interactor and is passed to the view unchanged alongside the message
     * and title.
     */
    @Override
    public void OnLeaveApplySuccess(String msg, String title, boolean canSync) {

        leaveApplyView.dismissProgressDialog();
        leaveApplyView.afterLeaveApplySuccess(msg, title, canSync);
    }


    @Override
    public void OnLeaveApplyFail(String error, String errorTitle, boolean isRetry) {

        leaveApplyView.dismissProgressDialog();
        leaveApplyView.afterLeaveApplyFail(error, errorTitle, isRetry);
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows one alert and
     * returns: leave type, from date, to date, date order, then half-day choices. The alerts use
     * baceView, while view is not used. The ParseException this method declares is not caught
     * here, so it reaches the caller.
     */
    @Override
    public void reqToValidateLeaveApplyInPresentorOnly(Context mContext, View baceView, int leaveTypeId, String fDate,
                                                       String tDate, int isHalfDayAvailable, String leaveSesionHalfDay,
                                                       String LeaveSesion, String discription, AppCompatActivity appCompatActivity,
                                                       View view) throws ParseException {

        // A leaveTypeId of 0 means no type has been chosen.
        if (leaveTypeId == 0) {

            CommonFunc.commonDialog(mContext, mContext.getString(R.string.alert),
                    "Please select leave type", false, appCompatActivity, baceView);

        } else if (fDate.isEmpty()) {

            CommonFunc.commonDialog(mContext, mContext.getString(R.string.alert),
                    "Please select From date", false, appCompatActivity, baceView);

        } else if (tDate.isEmpty()) {

            CommonFunc.commonDialog(mContext, mContext.getString(R.string.alert),
                    "Please select To date", false, appCompatActivity, baceView);

        } else if (CommonFunc.IsToDateIsLowThanFrom(fDate, tDate)) {

            CommonFunc.commonDialog(mContext, mContext.getString(R.string.alert),
                    "To Date is less than from date", false, appCompatActivity, baceView);

        } else if (isHalfDayAvailable == 0) {

            if (leaveSesionHalfDay == null) {

                CommonFunc.commonDialog(mContext, mContext.getString(R.string.alert),
                        "Please select Half/Full day", false, appCompatActivity, baceView);

            } else if (leaveSesionHalfDay.equals("Half day")) {

                if (LeaveSesion == null) {

                    CommonFunc.commonDialog(mContext, mContext.getString(R.string.alert),
                            "Please select First/Second half", false, appCompatActivity, baceView);

                } else {

                    leaveApplyView.afterLeaveApplyValidationSuccess();
                }

            } else {
                leaveApplyView.afterLeaveApplyValidationSuccess();
            }

        } else {
            leaveApplyView.afterLeaveApplyValidationSuccess();
        }

    }
}
