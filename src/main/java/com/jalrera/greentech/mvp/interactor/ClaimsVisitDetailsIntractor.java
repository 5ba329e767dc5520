/*
 * Declares a request for the visit details behind a user's claim on one date. The result arrives
 * as a list of ClaimsVisitDetailsDataModel, or as an error with a title and a retry flag.
 * OnStopMvp is the stop hook.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

import com.jalrera.greentech.model.ClaimsVisitDetailsDataModel;

import java.util.ArrayList;

public interface ClaimsVisitDetailsIntractor {

    void OnStopMvp();

    interface OnClaimsVisitDetailsDOwnlodeLisner {
        void OnClaimsVisitDetailsDownlodeSuccess(ArrayList<ClaimsVisitDetailsDataModel> visitsByDateDataModels);
        void OnClaimsVisitDetailsDOwnlodeFail(String error, String errorTitle, boolean isRetry);
    }

    void reqToGetTheClaimsVisitDetailsFromServer(Context context, String userId, String claimDate,
                                            OnClaimsVisitDetailsDOwnlodeLisner OnClaimsVisitDetailsDOwnlodeLisner);

}
