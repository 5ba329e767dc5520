package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.LeaveDataModel;

import java.util.ArrayList;

/**
 * View for the leave list, and for cancelling a leave.
 */
public interface LeaveFragmentView {

    public void dismissProgressDialog();

    public void showProgressDialog();

    public void afterLeavesListDownlodeSuccess(ArrayList<LeaveDataModel> leaveDataModels);

    /**
     * authError marks a failed download caused by authentication.
     */
    public void afterLeavesListDownlodeFail(String error, String msg, boolean authError);

    public void afterLeaveCancelSuccess(String msg);

    public void afterLeaveCancelFail(String title, String errorMsg, boolean isAuthFail);
}
