/*
 * Each upload method reads a snapshot of rows from OfflineDatabase and turns each row into a JSON
 * object. It records the row's key in sentKeys only after that object has joined the array. The
 * batch goes out in one asynchronous request. A 2xx reply with Success 1 deletes the rows named by
 * sentKeys before the listener is told; any other reply leaves the rows for a later run. A
 * separate method downloads the mode-of-travel list, requests are held in fields for
 * stopSyncInteractor, and canceled calls end in onFailure without any report.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.database.OfflineModels.AttendenceList;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.model.ModeOfTravelResModel;
import com.jalrera.greentech.model.UserLocDataModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.interactor.SyncActivityInteractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sync interactor: uploads check-ins, check-outs, live-track points and visits stored offline, and
 * deletes the rows of each batch only after the server confirms it.
 */
public class SyncActivityInteractorImp implements SyncActivityInteractor {

    /**
     * Each field keeps only the latest call of its kind and stays null until that method first
     * runs.
     */
    private Call<CommRespModel> callpostToPerformCheckIn = null;
    private Call<CommRespModel> callpostToPerformCheckOut = null;
    private Call<CommRespModel> callpostToPerformVisits = null;
    private Call<CommRespModel> callpostToPerformLiveTrackSync = null;
    private Call<ModeOfTravelResModel> CallpostToGetMOTList = null;

    /**
     * A 2xx body is passed to the listener unchecked, Success flag included, so the listener must
     * judge its content. Non-2xx replies and transport failures carry different numeric suffixes.
     */
    @Override
    public void reqToGetMOTDataFromServer(final DownloadMOTListner listner, final Context context) {

        APIService apiService = ApiUtils.getAPIService("https://api.server.example/api/claim/GetClaimMOT/");
        CallpostToGetMOTList = apiService.callToGetModeOfTravelList();
        CallpostToGetMOTList.enqueue(new Callback<ModeOfTravelResModel>() {
            @Override
            public void onResponse(Call<ModeOfTravelResModel> call, Response<ModeOfTravelResModel> response) {
                if (response.isSuccessful()) {
                    listner.OnDownloadMOTSuccesListner(response.body());
                } else {
                    listner.OnDownloadMOTFailListner(context.getString(R.string.ServerNotresponding) + " 19", context.getString(R.string.ServerNotresponding), false);
                }
            }

            @Override
            public void onFailure(Call<ModeOfTravelResModel> call, Throwable t) {
                if (call.isCanceled()) return;
                listner.OnDownloadMOTFailListner(context.getString(R.string.noInternetMessage) + " 20",context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    /**
     * EmployeeID comes from preferences for every row, not from the row itself. The check-in time
     * serves both as CheckInRefNo and as the key later matched against CheckInTime when deleting.
     */
    @Override
    public void reqToPerformCheckInFromServer(final SyncCheckinReports listner, final Context context) {
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();
        APIService apiService = ApiUtils.getAPIService("https://api.server.example/api/Attendance/PostCheckIn/");

        // A new OfflineDatabase is opened for each call and captured by the callback, which later
        // uses it to delete the sent rows.
        final OfflineDatabase database = new OfflineDatabase(context);
        ArrayList<AttendenceList> checkInList = new ArrayList<>();
        // A snapshot of the rows at this moment; on success only the rows sent are deleted.
        checkInList.addAll(database.getUserCheckIn());
        final ArrayList<String> sentKeys = new ArrayList<>();

        // With no stored rows the loop adds nothing, and an empty CheckInList is still posted.
        for (AttendenceList list : checkInList) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("EmployeeID", PreferenceUtils.getUserIdFromThePreference(context));
                jsonObject.put("Latitude", list.getCheckInLatitude());
                jsonObject.put("Longitude", list.getCheckInLongitude());
                // Double quotes are removed from the location, so Main St "B" goes out as Main St
                // B.
                jsonObject.put("Location", list.getCheckInLocation().replaceAll("\"",""));
                jsonObject.put("BatteryPerc", list.getBatteryPresentage());
                jsonObject.put("SignalStrenth", list.getSignalStrength());
                jsonObject.put("NetworkType", list.getNetworkType());
                jsonObject.put("MockLocation", list.getIsMock());
                jsonObject.put("CheckInRefNo", list.getCheckInTime());
                jsonArray.put(jsonObject);
                // The key is added only after the object has joined the array, so a row whose JSON
                // fails is neither sent nor deleted.
                sentKeys.add(list.getCheckInTime());
            } catch (JSONException e) {
                // This reports a failure for that row, yet the loop continues and the batch below
                // is still sent.
                listner.OnCheckInFailListner(context.getString(R.string.justErrorCode) + " 8", context.getString(R.string.alert), false);
            }
        }

        JSONObject jsonObject1 = new JSONObject();
        try {
            // The array is sent wrapped under the CheckInList key.
            jsonObject1.put("CheckInList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the escaped slashes are written plainly; other escapes such as \" or \n stay.
        String checkIn1 = jsonObject1.toString().replace("\\/", "/");
        System.out.println("ooooooooooo------Checkin details to server-------"+checkIn1);

        // RequestBody.create sends the prepared text as the raw UTF-8 JSON body, so Retrofit does
        // not serialize an object here.
        callpostToPerformCheckIn = apiService.postToPerformCheckIn(RequestBody.
                create(MediaType.parse("application/json; charset=utf-8"), checkIn1));

        callpostToPerformCheckIn.enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                // The reply is logged before the status check; on a non-2xx reply the body is null
                // and Gson logs it as null.
                System.out.println("oooooooo000----------callpostToPerformCheckIn------" + new Gson().toJson(response.body()));

                // The rows are deleted before the listener runs, so anything the listener triggers
                // already sees the sent rows gone.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        database.deleteSentRows("Offline_CheckIn", "CheckInTime=?", sentKeys);
                        listner.OnCheckInSuccesListner(response.body().getMsg());
                    } else {
                        // A Success value other than 1 keeps every row for a later attempt and
                        // passes the server's message on.
                        listner.OnCheckInFailListner(response.body().getMsg(), context.getString(R.string.alert), false);
                    }
                } else {
                    listner.OnCheckInFailListner(context.getString(R.string.justErrorCode) + " 10", context.getString(R.string.alert), false);
                }
            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                // A call canceled by stopSyncInteractor returns here without a report. Other
                // failures use the alert title with the flag set to true.
                if (call.isCanceled()) return;
                listner.OnCheckInFailListner(context.getString(R.string.noInternetMessage) + " 11", context.getString(R.string.alert),true);
            }
        });
    }

    /**
     * Mirrors the check-in upload, but each object carries the row's stored reference to its
     * check-in as CheckInRefNo and its check-out time as CheckOutRefNo. That time is also the
     * deletion key.
     */
    @Override
    public void reqToPerformCheckOutFromServer(final SyncCheckOutReports listner, final Context context) {

        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();

        APIService apiService = ApiUtils.getAPIService("https://api.server.example/api/Attendance/PostCheckOut/");
        final OfflineDatabase database = new OfflineDatabase(context);
        ArrayList<AttendenceList> checkOutList = new ArrayList<>();
        checkOutList.addAll(database.getUserCheckOut());
        final ArrayList<String> sentKeys = new ArrayList<>();

        for (AttendenceList model : checkOutList) {
            jsonObject = new JSONObject();
            try {
                // As with check-in, the employee id comes from preferences and quotes are stripped
                // from the location below.
                jsonObject.put("EmployeeID", PreferenceUtils.getUserIdFromThePreference(context));
                jsonObject.put("Latitude", model.getCheckOutLatitude());
                jsonObject.put("Longitude", model.getCheckOutLongitude());
                jsonObject.put("Location", model.getCheckOutLocation().replaceAll("\"",""));
                jsonObject.put("BatteryPerc", model.getBatteryPresentage());
                jsonObject.put("SignalStrenth", model.getSignalStrength());
                jsonObject.put("NetworkType", model.getNetworkType());
                jsonObject.put("MockLocation", model.getIsMock());
                jsonObject.put("CheckInRefNo", model.getRefNo());
                jsonObject.put("CheckOutRefNo", model.getCheckOutTime());

                jsonArray.put(jsonObject);
                // Reached only if every put succeeded. A failing row is skipped without any
                // callback and remains in the table.
                sentKeys.add(model.getCheckOutTime());
            } catch (JSONException e) {
            }
        }

        JSONObject jsonObject1 = new JSONObject();
        try {
            // The array goes under CheckOutList, and an empty table still posts an empty list.
            jsonObject1.put("CheckOutList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Escaped slashes are written plainly, as for check-in.
        String checkOut1 = jsonObject1.toString().replace("\\/", "/");
        System.out.println("oooooooooooo-------------jsonObject----------------"+checkOut1);

        callpostToPerformCheckOut = apiService.postToPerformCheckOut(RequestBody.
                create(MediaType.parse("application/json; charset=utf-8"), checkOut1));
        callpostToPerformCheckOut.enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                System.out.println("oooooooooooo--------callpostToPerformCheckOut------" + new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // Only the check-out rows of the snapshot above are deleted.
                        database.deleteSentRows("Offline_CheckOut", "CheckOutTime=?", sentKeys);
                        listner.OnCheckOutSuccesListner(response.body().getMsg());
                    } else {
                        listner.OnCheckOutFailListner(response.body().getMsg(), context.getString(R.string.alert), false);
                    }
                } else {
                    // A non-2xx reply leaves the rows and reports code 13; a transport failure
                    // below uses 12 with the flag set to true.
                    listner.OnCheckOutFailListner(context.getString(R.string.justErrorCode) + " 13", context.getString(R.string.alert), false);
                }
            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                if (call.isCanceled()) return;
                listner.OnCheckOutFailListner(context.getString(R.string.noInternetMessage) + " 12", context.getString(R.string.alert),true);
            }
        });
    }

    /**
     * Unlike the other uploads, each point keeps its own stored UserID. Its Unix timestamp is both
     * RefNo and the key matched against OFFLINE_LOC_TIME_STAMP.
     */
    @Override
    public void reqToPerformLiveTrackSyncToServer(final Context context, final SyncLiveTrackReport listner) {

        APIService apiService = ApiUtils.getAPIService("https://api.server.example/api/tracker/PostLiveTrack/");
        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();

        final OfflineDatabase database = new OfflineDatabase(context);
        final ArrayList<UserLocDataModel> userLocDataArray = new ArrayList<>();

        userLocDataArray.clear();
        // The list is filled once from the table, so points saved after this read are neither sent
        // nor deleted by this run.
        userLocDataArray.addAll(database.getUserLocFromDb());
        final ArrayList<String> sentKeys = new ArrayList<>();

        for (UserLocDataModel model : userLocDataArray) {
            try {
               jsonObject = new JSONObject();
                jsonObject.put("UserID", model.getUserId());
                jsonObject.put("BatteryStrength", model.getBatteryStrength());
                jsonObject.put("Latitude", model.getLatitude());
                jsonObject.put("Location", model.getLocation());
                jsonObject.put("Longitude", model.getLongitude());
                jsonObject.put("MobileNetwork", model.getMobileNetwork());
                jsonObject.put("RefNo", model.getUnixTimeStamp());
                jsonObject.put("BatteryTemp", model.getBatteryTemp());
                jsonObject.put("NetworkType", model.getNetworkType());
                jsonObject.put("IsOffLine", model.getIsOffline());
                jsonArray.put(jsonObject);
                // Added only after every put succeeded. A point whose JSON fails is skipped
                // without a callback and stays stored.
                sentKeys.add(model.getUnixTimeStamp());
            } catch (JSONException e) {
            }
        }
        JSONObject jsonObjectFinal = new JSONObject();

        // The live track endpoint takes the bare array, not a wrapping object
        String locSendToServer = jsonArray.toString().replace("\\/", "/");
        System.out.println("oooooooooooo-------------jsonObject----------------"+locSendToServer);

        // The JSON text is handed over as a plain string, not wrapped in a RequestBody as the
        // other uploads do.
        callpostToPerformLiveTrackSync = apiService.postLiveTrackDataToserver(locSendToServer);

        callpostToPerformLiveTrackSync.enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                System.out.println("oooooooooooo--------callpostToPerformLiveTrackSync------" + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // The points sent are deleted on confirmation; any written during the
                        // request stay.
                        database.deleteSentRows("OFFLINE_LOC_TABEL", "OFFLINE_LOC_TIME_STAMP=?", sentKeys);
                        listner.OnTrackSuccess(response.body().getMsg());
                    } else {
                        listner.OnTrackFail(response.body().getMsg(), context.getString(R.string.alert), false);
                    }
                }else{
                    // A non-2xx reply uses code 36, and a transport failure below uses 35 with the
                    // flag set to true.
                    listner.OnTrackFail(context.getString(R.string.justErrorCode) + " 36", context.getString(R.string.alert), false);
                }
            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                if (call.isCanceled()) return;
                listner.OnTrackFail(context.getString(R.string.noInternetMessage) + " 35", context.getString(R.string.alert),true);
            }
        });
    }

    /**
     * Uploads stored visits. The arguments "" and "1" pick which rows getVisitsList returns; on
     * success only those rows are deleted.
     */
    @Override
    public void reqToSendVisitToServer(final SyncVisitUpdateReports listner, final Context context) {

        APIService apiService = ApiUtils.getAPIService("https://api.server.example/api/visit/PostAddVisits/");

        JSONObject jsonObject;
        JSONArray jsonArray = new JSONArray();

        final OfflineDatabase database = new OfflineDatabase(context);
        ArrayList<VisitsModel> visitArray = new ArrayList<>();
        visitArray.addAll(database.getVisitsList("", "1"));
        final ArrayList<String> sentKeys = new ArrayList<>();

        for (VisitsModel model : visitArray) {
            jsonObject = new JSONObject();
            try {
                // Visit_UserID comes from preferences, while the row's reference id is sent as
                // Visit_ReferenceNo and kept as the deletion key matched against RefId.
                jsonObject.put("Visit_UserID", PreferenceUtils.getUserIdFromThePreference(context));
                jsonObject.put("Visit_Status_ID", model.getStatusId());
                jsonObject.put("Visit_Date", model.getDate());
                // Quotes are stripped from both addresses; other text fields such as remarks and
                // names are sent as they are.
                jsonObject.put("Visit_PreviousLocation", model.getLstAddress().replaceAll("\"",""));
                jsonObject.put("Visit_PreviousLatitude", model.getLstLatitude());
                jsonObject.put("Visit_PreviousLongitude", model.getLstLongitude());
                jsonObject.put("Visit_ProblemStatus_ID", model.getResultId());
                jsonObject.put("Visit_DistanceTravelled", model.getKm());
                jsonObject.put("Visit_Longitude", model.getCurLongitude());
                jsonObject.put("Visit_Latitude", model.getCurLatitude());
                jsonObject.put("Visit_Location", model.getCurAddress().replaceAll("\"",""));
                jsonObject.put("Visit_CustomerName", model.getName());
                jsonObject.put("Visit_ComplaintNo", model.getComplaintNo());
                jsonObject.put("Visit_ReferenceNo", model.getReferenceId());
                jsonObject.put("Visit_Remarks", model.getRemarks());
                jsonObject.put("Visit_BatteryPer", model.getBatteryPresentage());
                jsonObject.put("Visit_SignalStrenth", model.getSignalStrength());
                jsonObject.put("Visit_NetworkType", model.getNetworkType());
                jsonObject.put("Visit_MockLocation", model.getIsMock());
                // Attachments go in the same JSON; the slashes of base64 text are sent unescaped.
                jsonObject.put("Visit_Attachment", model.getAttachments());

                jsonArray.put(jsonObject);
                // Added only after every put succeeded. A visit whose JSON fails is skipped
                // without a callback and its row remains.
                sentKeys.add(model.getReferenceId());
            } catch (JSONException e) {
            }
        }

        JSONObject jsonObjectFinal = new JSONObject();
        try {
            // Visits are wrapped under VisitList, and with no rows an empty list is still posted.
            jsonObjectFinal.put("VisitList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String visit1 = jsonObjectFinal.toString().replace("\\/", "/");
        System.out.println("oooooooooooo--------VisitList-----jsonObject----------------"+visit1);

        callpostToPerformVisits = apiService.postToPerformVisit(RequestBody.
                create(MediaType.parse("application/json; charset=utf-8"), visit1));

        callpostToPerformVisits.enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                System.out.println("oooooooooooo--------postToPerformVisit------" + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        // The condition pairs each sent RefId with Sync='1', which narrows
                        // deletion to rows still carrying that flag.
                        database.deleteSentRows("VisitList", "RefId=? AND Sync='1'", sentKeys);
                        listner.OnVisitsSuccesListner(response.body().getMsg());
                    } else {
                        listner.OnVisitsFailListner(response.body().getMsg(), context.getString(R.string.alert), false);
                    }
                } else {
                    // A non-2xx reply uses the server-not-responding text. Unlike the other
                    // uploads, no numeric suffix is added here or in onFailure.
                    listner.OnVisitsFailListner(context.getString(R.string.ServerNotresponding), context.getString(R.string.alert), false);
                }
            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                if (call.isCanceled()) return;
                listner.OnVisitsFailListner(context.getString(R.string.noInternetMessage), context.getString(R.string.alert),true);
            }
        });
    }

    @Override
    public void stopSyncInteractor() {
        if (callpostToPerformCheckIn != null) {
            callpostToPerformCheckIn.cancel();
        }
        if (callpostToPerformCheckOut != null) {
            callpostToPerformCheckOut.cancel();
        }
        if (callpostToPerformVisits != null) {
            callpostToPerformVisits.cancel();
        }
        if (CallpostToGetMOTList != null) {
            CallpostToGetMOTList.cancel();
        }
    }
}
