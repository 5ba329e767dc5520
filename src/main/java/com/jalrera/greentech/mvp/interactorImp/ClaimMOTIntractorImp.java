/*
 * Downloads the mode-of-travel list in one asynchronous Retrofit call and hands either the parsed
 * body or a failure message to a DownloadMOTListner. The pending Call is kept in a field so
 * stopSyncInteractor can cancel it.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.jalrera.greentech.R;
import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.mvp.interactor.ClaimMOTIntractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimMOTIntractorImp implements ClaimMOTIntractor {

    private Call<ModeOfTravelResModel> CallpostToGetMOTList=null;
    @Override
    public void reqToGetMOTDataFromServer(DownloadMOTListner listner,Context context) {
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/claim/GetClaimMOT/");

        CallpostToGetMOTList = service.callToGetModeOfTravelList();
        CallpostToGetMOTList.enqueue(new Callback<ModeOfTravelResModel>() {
            @Override
            public void onResponse(Call<ModeOfTravelResModel> call, Response<ModeOfTravelResModel> response) {
                if (response.isSuccessful()) {
                   // No success flag is checked here. Any 2xx body is handed over as-is for the
                   // listener to inspect.
                   listner.OnDownloadMOTSuccesListner(response.body());
                } else {
                   // The ServerNotresponding string is used as both message and title, with a
                   // fixed numeric tag appended to the message only.
                   listner.OnDownloadMOTFailListner(context.getString(R.string.ServerNotresponding)+" 19",context.getString(R.string.ServerNotresponding),false);
                }
            }

            @Override
            public void onFailure(Call<ModeOfTravelResModel> call, Throwable t) {
                // A cancel from stopSyncInteractor arrives here and is ignored, so the listener
                // receives no callback after stop.
                if (call.isCanceled()) return;
                listner.OnDownloadMOTFailListner(context.getString(R.string.noInternetMessage)+" 20",context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    @Override
    public void stopSyncInteractor() {
        if(CallpostToGetMOTList!=null){
            // Only the most recent call is held, so this cancels that one alone.
            CallpostToGetMOTList.cancel();
        }
    }
}
