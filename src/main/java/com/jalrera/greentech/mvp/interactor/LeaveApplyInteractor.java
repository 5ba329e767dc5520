/*
 * Declares the leave application flow: downloading the available leave types and submitting an
 * application for a user with a leave type id, a date range, a reason and remarks. Each step
 * reports through its own listener, and failures give an error, a title and a retry flag.
 * reqToMVPOnStop is the lifecycle stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.LeaveTypeDataModel;

import java.util.ArrayList;

public interface LeaveApplyInteractor {

    void reqToMVPOnStop();

    interface OnLeaveTypePostLisner {

        void OnLeaveTypePostSuccess(ArrayList<LeaveTypeDataModel> LeaveTypeDataModelArrayList);

        void OnLeaveTypePostFail(String error, String errorTitle, boolean isRetry);

    }

    void reqToPostDownlodeLeaveTypesFromIntractor (  Context context
    , OnLeaveTypePostLisner onLeaveTypePostLisner);


    interface OnLeaveApplyLisner {

        /**
         * The server's message comes with the alert title; canSync is always false.
         */
        void OnLeaveApplySuccess(String msg,
                                 String title,
                                 boolean canSync);

        void OnLeaveApplyFail(String error, String errorTitle, boolean isRetry);

    }

    /**
     * Ids, dates and text all arrive as plain strings, so no format is enforced by this signature.
     */
    void reqToPostLeaveApplyFromInteractor(Context context,
                                           String userId,
                                           String leaveTypeId,
                                           String fromDate,
                                           String toDate,
                                           String reason,
                                           String remarks,
                                           OnLeaveApplyLisner OnLeaveApplyLisner
                                           );

}
