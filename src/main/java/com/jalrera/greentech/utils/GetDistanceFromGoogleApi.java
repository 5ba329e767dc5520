/*
 * Asks the distance matrix API for the road distance between a visit's current and previous
 * points, turns the first element's metres into kilometres, writes them into the visit and reports
 * through IsDistanceCalculation. The Retrofit call is asynchronous. The listener gets a failure
 * message when the HTTP call fails, when the response or element status is not OK, or when the
 * network errors out; otherwise it gets the km string and the updated visit.
 */
package com.jalrera.greentech.utils;

import android.content.Context;

import com.jalrera.greentech.model.DistanceMatrixAPI.DistanceMatrixResModel;
import com.jalrera.greentech.model.DistanceMatrixAPI.Element;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.retrofitapi.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Road distance of a visit, from its previous point to its own, through the distance matrix API as
 * BaseIntractorImp asks it; the result comes back on the main thread.
 */
public class GetDistanceFromGoogleApi {
    private final Context context;

    public GetDistanceFromGoogleApi(Context context) {
        this.context = context;
    }

    /** On success the visit's km is set ("%.02f") and "Offline-" is dropped from its remarks. */
    public void getDistance(final VisitsModel visitsModel, final IsDistanceCalculation listener) {
        // The origin is the current point and the destination the previous one, each sent as
        // "lat,lng".
        ApiUtils.getAPIService("https://maps.googleapis.com/").callToGetDistanceMatrixApi(
                visitsModel.getCurLatitude() + "," + visitsModel.getCurLongitude(),
                visitsModel.getLstLatitude() + "," + visitsModel.getLstLongitude(),
                "YOUR_GOOGLE_MAPS_API_KEY")
                .enqueue(new Callback<DistanceMatrixResModel>() {
                    @Override
                    public void onResponse(Call<DistanceMatrixResModel> call, Response<DistanceMatrixResModel> response) {
                        DistanceMatrixResModel body = response.body();
                        // The HTTP status, the body and the top-level status must all pass before
                        // any row is read.
                        if (!response.isSuccessful() || body == null || !"OK".equals(body.getStatus())) {
                            listener.distanceCalculationFailed("Distance not found");
                            return;
                        }
                        // One origin and one destination give one row holding one element.
                        Element element = body.getRows().get(0).getElements().get(0);
                        if (!"OK".equals(element.getStatus())) {
                            listener.distanceCalculationFailed("Distance not found: " + element.getStatus());
                            return;
                        }
                        // Metres divided by 1000 and shown to two decimals, so 12345 becomes
                        // "12.35".
                        String km = String.format("%.02f", (float) element.getDistance().getValue() / 1000f);
                        visitsModel.setKm(km);
                        // The remarks lose their "Offline-" marker only once a distance has been
                        // found.
                        visitsModel.setRemarks(visitsModel.getRemarks().replace("Offline-", "").trim());
                        listener.distanceCalculationSuccess(km, visitsModel);
                    }

                    @Override
                    public void onFailure(Call<DistanceMatrixResModel> call, Throwable t) {
                        // The throwable's message is passed on as it is and may be null.
                        listener.distanceCalculationFailed(t.getMessage());
                    }
                });
    }
}
