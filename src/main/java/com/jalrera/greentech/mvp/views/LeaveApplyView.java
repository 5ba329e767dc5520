/*
 * View callbacks for applying for leave: progress dialog control, leave-type download results, the
 * apply result, and a separate signal that validation passed. Apply success also carries a title
 * and canSync.
 */
package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.LeaveTypeDataModel;

import java.util.ArrayList;

public interface LeaveApplyView {
    public void dismissProgressDialog();

    public void showProgressDialog();

    public void afterLeaveApplySuccess(String msg, String title, boolean canSync);

    public void afterLeaveApplyFail(String error, String errorTitle, boolean isRetry);

    public void afterLeaveTypesDownlodeSuccess(ArrayList<LeaveTypeDataModel>leaveTypeDataModels);

    public void afterLeaveTypeDownlodeFail(String error, String errorTitle, boolean isRetry);

    public void afterLeaveApplyValidationSuccess();

}
