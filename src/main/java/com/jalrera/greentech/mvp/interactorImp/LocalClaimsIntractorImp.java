/*
 * Asks the server for the signed-in user's per-day visit records for one month and year, and
 * passes either the visit list or an error text to the caller's listener. The request is kept in a
 * field so reqToStopMvp can cancel it, and onFailure returns without reporting when the call was
 * canceled.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.model.VisitByDateModel;
import com.jalrera.greentech.mvp.interactor.LocalClaimsIntractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalClaimsIntractorImp implements LocalClaimsIntractor {

    /**
     * Holds only the latest request. A repeat call replaces it, and reqToStopMvp cancels whatever
     * it holds at that moment.
     */
    private Call<VisitByDateModel> visitByDateModelCall = null;

    @Override
    public void reqToGetTheLocalClaimsDates(Context context, final OnLocalClaimsDownlodeLisner listner, String month, String year) {

        APIService apiservice = ApiUtils.getAPIService("https://api.server.example/api/PostKmsPerDay/");
        // The body is a map of UserId from preferences plus the month and year strings exactly as
        // passed in; nothing here checks their format.
        HashMap postMap = new HashMap<>();
        postMap.put("UserId", PreferenceUtils.getUserIdFromThePreference(context));
        postMap.put("Month", month);
        postMap.put("Year", year);

        System.out.println("bbbbbbbbbbbbb--reqToGetTheLocalClaimsDates---------------" + postMap.toString());

        visitByDateModelCall = apiservice.postToGetTheVisitByDateForClaims(postMap);
        visitByDateModelCall.enqueue(new Callback<VisitByDateModel>() {
            @Override
            public void onResponse(Call<VisitByDateModel> call, Response<VisitByDateModel> response) {
                // A 2xx reply with an empty body is reported like a non-2xx reply.
                if (response.isSuccessful() && response.body() != null) {
                    System.out.println("--------gggggggggggggggg-------------" + new Gson().toJson(response.body()));

                    // Success 1 hands over the visit details; any other value forwards the
                    // server's own error message with the alert title.
                    if (response.body().getSuccess() == 1) {
                        System.out.println("bbbbbbbbbbbbb--reqToGetTheLocalClaimsDates---gson------------" + new Gson().toJson(response.body().getVisitDetails()));
                        listner.OnLocalClaimsDownlodeSuccess((ArrayList) response.body().getVisitDetails());
                    } else {
                        listner.OnLocalClaimsDownlodeFail(response.body().getErrorMessage(), context.getString(R.string.alert), false);
                    }
                } else {
                    System.out.println("--------gggggggggggggggg-------------" + new Gson().toJson(response.errorBody()));
                    // Non-2xx replies and empty bodies both get the bare error-code text, with no
                    // numeric suffix, and the internal-error title.
                    listner.OnLocalClaimsDownlodeFail(context.getString(R.string.justErrorCode), context.getString(R.string.internalError), false);
                }
            }

            @Override
            public void onFailure(Call<VisitByDateModel> call, Throwable t) {
                // A cancellation by reqToStopMvp ends here and is dropped, so only real transport
                // failures report no internet with the flag set to true.
                if (call.isCanceled()) return;
                System.out.println("--------gggggggggggggggg-------------" + t.getMessage());
                listner.OnLocalClaimsDownlodeFail(context.getString(R.string.noInternetMessage),context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    @Override
    public void reqToStopMvp() {
        if (visitByDateModelCall != null) {
            visitByDateModelCall.cancel();
        }
    }
}
