/*
 * Posts a user id and start date to fetch meeting details for claims, and returns the meeting list
 * or an error to an OnClaimsVisitDetailsDOwnlodeLisner. The request Call is kept in a field so
 * OnStopMvp can cancel it.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.jalrera.greentech.R;
import com.jalrera.greentech.model.ClaimsVisitDetailsModel;
import com.jalrera.greentech.model.OutSourceMoTMainModel;
import com.jalrera.greentech.mvp.interactor.ClaimsVisitDetailsIntractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimsVisitDetailsIntractorImp implements ClaimsVisitDetailsIntractor {

    /**
     * Reassigned on each request. OnStopMvp cancels only this call, and only the latest one.
     */
    private Call<ClaimsVisitDetailsModel> claimsVisitDetailsDataModelCall=null;
    private Call<OutSourceMoTMainModel> callToGetTheMOtList=null;

    @Override
    public void OnStopMvp() {
        if(claimsVisitDetailsDataModelCall!=null){
            claimsVisitDetailsDataModelCall.cancel();
        }
    }

    @Override
    public void reqToGetTheClaimsVisitDetailsFromServer(Context context,String userId,String fromDate, OnClaimsVisitDetailsDOwnlodeLisner lisner) {
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/PostMeetingDetailsForClaims/");
        // Sent as a map with keys UserId and FromDate. Here the user id comes from the caller, not
        // from stored preferences.
        HashMap<String, String> postUserSync = new HashMap<>();
        postUserSync.put("UserId", userId);
        postUserSync.put("FromDate",fromDate);
        System.out.println("bbbbbbbbbbbbbbb-reqToGetTheClaimsVisitDetailsFromServer--------------------"+postUserSync.toString());
        claimsVisitDetailsDataModelCall = service.postToGetTheClaimsVisitDetails(postUserSync);

        claimsVisitDetailsDataModelCall.enqueue(new Callback<ClaimsVisitDetailsModel>() {
            @Override
            public void onResponse(Call<ClaimsVisitDetailsModel> call, Response<ClaimsVisitDetailsModel> response) {
                if (response.isSuccessful()) {
                    // Success means a 2xx reply with success equal to 1. The listener then
                    // receives getMeetingDetails as a raw ArrayList.
                    if (response.body().getSuccess()==1) {
                        lisner.OnClaimsVisitDetailsDownlodeSuccess((ArrayList) response.body().getMeetingDetails());

                    } else {
                        // Server-side failures read getErrorMsg instead of getMsg, under the alert
                        // title.
                        lisner.OnClaimsVisitDetailsDOwnlodeFail(response.body().getErrorMsg(),context.getString(R.string.alert),false);
                    }
                } else {
                    // A non-2xx status reports the justErrorCode string with the internalError
                    // title.
                    lisner.OnClaimsVisitDetailsDOwnlodeFail(context.getString(R.string.justErrorCode),context.getString(R.string.internalError),false);
                }
            }

            @Override
            public void onFailure(Call<ClaimsVisitDetailsModel> call, Throwable t) {
                // Any failure reaches the listener as a no-internet message with true, and is
                // logged afterwards. A call cancelled through OnStopMvp also arrives here.
                lisner.OnClaimsVisitDetailsDOwnlodeFail(context.getString(R.string.noInternetMessage),context.getString(R.string.noInternetAlert),true);
                System.out.println("bbbbbbbbbbbbbbb-reqToGetTheClaimsVisitDetailsFromServer--------------------"+t.getLocalizedMessage());

            }
        });

    }
}
