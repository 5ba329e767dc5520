package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.LeaveTypeDataModel;

import java.util.ArrayList;

/**
 * Leave types download and leave application.
 */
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
         * ClaimId and canSync are handed back with the success message so the caller can act on
         * the stored application.
         */
        void OnLeaveApplySuccess(String msg,
                                 String ClaimId,
                                 boolean canSync);

        void OnLeaveApplyFail(String error, String errorTitle, boolean isRetry);

    }

    /**
     * Dates and ids are plain strings; their format is whatever the server expects.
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
