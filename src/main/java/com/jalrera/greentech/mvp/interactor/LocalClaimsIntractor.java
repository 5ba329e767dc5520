/*
 * Declares a lookup that takes a visit id and a status id. It returns VisitByDateDataModel
 * entries, or an error with a title and a retry flag. reqToStopMvp is the stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.VisitByDateDataModel;

import java.util.ArrayList;

public interface LocalClaimsIntractor {

    void reqToStopMvp();

    interface OnLocalClaimsDownlodeLisner {
        void OnLocalClaimsDownlodeSuccess(ArrayList<VisitByDateDataModel> visitsByDateDataModels);
        void OnLocalClaimsDownlodeFail(String error, String errorTitle, boolean isRetry);
    }

    void reqToGetTheLocalClaimsDates(Context context, OnLocalClaimsDownlodeLisner OnLocalClaimsDownlodeLisner,  String vistId,  String statusId);

}
