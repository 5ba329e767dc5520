/*
 * Fetches the signed-in user's claims for a date range from the server through Retrofit and
 * reports the result to a ClaimListReport listener. stopClaimMvp cancels outstanding calls. The
 * download stores its Call in a field before enqueuing it, and that field is what stopClaimMvp
 * cancels. Results arrive asynchronously in the callback, and onFailure filters out the cancel
 * path so a stopped caller hears nothing.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.jalrera.greentech.R;
import com.jalrera.greentech.model.ClaimListRespModel;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.mvp.interactor.ClaimInteractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimInteractorImps implements ClaimInteractor {

    private Call<CommRespModel> CallpostReqToApplyForDayClaims=null;
    /**
     * Holds only the most recent claim-list call. A second download overwrites it, so stopClaimMvp
     * can cancel only the latest one.
     */
    private Call<ClaimListRespModel> CallpostReqToClaimDetails=null;

    @Override
    public void reqToDownloadClaimsListFromServer(Context context, String fromDate, String toDate, ClaimListReport listener) {
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/claim/PostClaimDetails/");

            // The user id is read from stored preferences, not passed in, so the caller controls
            // only the date range.
            CallpostReqToClaimDetails = service.postReqToGetClaimList(PreferenceUtils.getUserIdFromThePreference(context),fromDate,toDate);
            CallpostReqToClaimDetails.enqueue(new Callback<ClaimListRespModel>() {
                @Override
                public void onResponse(Call<ClaimListRespModel> call, Response<ClaimListRespModel> response) {
                    if (response.isSuccessful()) {
                        // A 2xx reply can still be a logical failure. Success must equal 1,
                        // otherwise the server's own message is passed on.
                        if (response.body().getSuccess()==1) {
                            listener.onDownloadClaimListSuccess((ArrayList) response.body().getClaims());
                        } else {
                            listener.onDownloadClaimListFail(response.body().getMsg(),context.getString(R.string.internalError),false);
                        }
                    } else {
                        // For a non-2xx status a fixed numeric tag is appended to the generic
                        // message. The final false sets this apart from the transport-failure
                        // branch below, which passes true.
                        listener.onDownloadClaimListFail(context.getString(R.string.ServerNotresponding)+" 23",context.getString(R.string.internalError),false);
                    }
                }

                @Override
                public void onFailure(Call<ClaimListRespModel> call, Throwable t) {
                    // Cancelling a Retrofit call delivers onFailure with isCanceled true.
                    // Returning here keeps a stopped screen from being shown a no-internet error.
                    if (call.isCanceled()) return;
                    System.out.println("---zzzzzzzzzzzzzzzz------onFailure---"+t.getMessage());
                    listener.onDownloadClaimListFail(context.getString(R.string.noInternetMessage)+" 24",context.getString(R.string.internalError),true);
                }
            });


    }

    @Override
    public void stopClaimMvp() {
        // Any exception thrown while cancelling is swallowed, so stopping never throws to the
        // caller.
        try {
            if (CallpostReqToApplyForDayClaims != null) {
                CallpostReqToApplyForDayClaims.cancel();
            }
            if (CallpostReqToClaimDetails != null) {
                CallpostReqToClaimDetails.cancel();
            }
        }catch (Exception e){}
    }


}
