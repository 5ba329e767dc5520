/*
 * Declares the leave list screen's server calls: loading the leave list, for which no user id is
 * passed, and cancelling one leave by its id. Each call is answered through its own listener with
 * the result, or with an error, a title and a retry flag.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.LeaveDataModel;

import java.util.ArrayList;

public interface LeaveFragIntrector {

    void mvpOnStop();

    interface LeaveListLoadLisner {

        void OnLeaveListLoadSuccess(  ArrayList<LeaveDataModel> LeaveDataModelArrayList);

        void OnLeaveListLoadfail(String error, String errorTitle, boolean isRetry);

    }

    void postToDOwnlodeTheLeaveListFromServer(Context context,LeaveListLoadLisner leaveListLoadLisnerRf);

    interface LeaveCancelLisner {

        void OnLeaveCancelSuccess(String msg);

        void OnLeaveCancelFail(String error, String errorTitle, boolean isRetry);

    }

    void postReqToCancelLeaveFromServer(String leaveId, LeaveCancelLisner leaveCancelLisner,Context context);

}
