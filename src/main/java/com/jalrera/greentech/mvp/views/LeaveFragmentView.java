/*
 * View callbacks for a leave list screen covering the list download and leave cancellation. Both
 * failures carry error, title and a retry flag, while cancel success carries only a message.
 */
package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.LeaveDataModel;

import java.util.ArrayList;

public interface LeaveFragmentView {

    public void dismissProgressDialog();

    public void showProgressDialog();

    public void afterLeavesListDownlodeSuccess(ArrayList<LeaveDataModel> leaveDataModels);

    /**
     * isRetry marks a request that failed to reach the server.
     */
    public void afterLeavesListDownlodeFail(String error, String errorTitle, boolean isRetry);

    public void afterLeaveCancelSuccess(String msg);

    public void afterLeaveCancelFail(String error, String errorTitle, boolean isRetry);
}
