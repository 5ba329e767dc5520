/*
 * Fetches the signed-in user's leave list and cancels a leave, using two asynchronous Retrofit
 * requests whose every outcome becomes a call on the caller's listener.
 * postToDOwnlodeTheLeaveListFromServer checks the login flag before it hands off to the private
 * request method, while postReqToCancelLeaveFromServer posts at once. Each request is kept in a
 * field so mvpOnStop can cancel it. The onFailure handlers return quietly for canceled calls, so a
 * stop produces no error report. Failures pass a message, a title and a flag that is true only
 * when the transport itself failed.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.model.LeaveModel;
import com.jalrera.greentech.mvp.interactor.LeaveFragIntrector;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveFragmentIntrImp implements LeaveFragIntrector {

    /**
     * Each field holds only the most recent call of its kind. A second request replaces the
     * reference, so mvpOnStop cancels only the newest one.
     */
    private Call<LeaveModel> callpostToGetTheLeaveList = null;
    private Call<ResponseBody> callpostToCancelTheLeave = null;

    /**
     * Posts the stored user id and maps the reply three ways. A 2xx body with Success 1 yields its
     * data list, and any other Success value yields the server's error message. An empty body or a
     * non-2xx status yields a local error text whose numeric suffix differs per branch.
     */
    private void postToDownlodeTheLeaveList(Context context, final LeaveListLoadLisner listner) {

        APIService service = ApiUtils.getAPIService("https://api.server.example/api/Leave/PostLeaveList/");

        callpostToGetTheLeaveList = service.postToGetTheLeaveList(PreferenceUtils.getUserIdFromThePreference(context));
        callpostToGetTheLeaveList.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                if (response.isSuccessful()) {
                    System.out.println("llllllllllll------postToDownlodeTheLeaveList-------" + new Gson().toJson(response.body()));

                    if (response.body() == null) {
                        listner.OnLeaveListLoadfail(context.getString(R.string.contact_support) + " 23", context.getString(R.string.internalError), false);
                    } else {
                        LeaveModel leaveModel = response.body();

                        if (leaveModel.getSuccess() == 1) {
                            listner.OnLeaveListLoadSuccess((ArrayList) leaveModel.getData());
                        } else {
                            listner.OnLeaveListLoadfail(leaveModel.getErrorMsg(), context.getString(R.string.alert), false);
                        }
                    }
                } else {
                    listner.OnLeaveListLoadfail(context.getString(R.string.justErrorCode) + " 24", context.getString(R.string.alert), false);
                }
            }

            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {
                // A call canceled by mvpOnStop also ends here, and returning early keeps that
                // deliberate stop from being shown as a lost connection.
                if (call.isCanceled()) return;
                listner.OnLeaveListLoadfail(context.getString(R.string.noInternetMessage) + " 25",context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    @Override
    public void mvpOnStop() {
        if (callpostToGetTheLeaveList != null) {
            callpostToGetTheLeaveList.cancel();
        }
        if (callpostToCancelTheLeave != null) {
            callpostToCancelTheLeave.cancel();
        }
    }

    /**
     * The user id comes from preferences and the leave id from the caller. Unlike the list
     * request, no login check is made before posting.
     */
    @Override
    public void postReqToCancelLeaveFromServer(String leavId, final LeaveCancelLisner listner, final Context context) {

        APIService apiService = ApiUtils.getAPIService("https://api.server.example/api/Leave/PostCancelLeave/");

        callpostToCancelTheLeave = apiService.postToCancelTheLeave(leavId, PreferenceUtils.getUserIdFromThePreference(context));
        callpostToCancelTheLeave.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    System.out.println("llllllllllll------postReqToCancelLeaveFromServer-------" + new Gson().toJson(response.body()));

                    try {
                        // string() reads the whole body once. The reply must carry an integer
                        // Success and a string Msg; a missing key or an unreadable body lands in
                        // the catch with code 26.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getInt("Success") == 1) {
                            listner.OnLeaveCancelSuccess(jsonObject.getString("Msg"));
                        } else {
                            listner.OnLeaveCancelFail(jsonObject.getString("Msg"), context.getString(R.string.alert), false);
                        }
                    } catch (JSONException | IOException e) {
                        listner.OnLeaveCancelFail(context.getString(R.string.justErrorCode) + " 26", context.getString(R.string.alert), false);
                    }

                } else {
                    // A non-2xx status gets the no-internet title, but the flag stays false
                    // because this is not a transport failure.
                    listner.OnLeaveCancelFail(context.getString(R.string.justErrorCode) + " 27", context.getString(R.string.noInternetAlert), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                listner.OnLeaveCancelFail(context.getString(R.string.noInternetMessage) + " 28",context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    @Override
    public void postToDOwnlodeTheLeaveListFromServer(Context context, final LeaveListLoadLisner lisner) {
        // Without a logged-in user no request is sent, and the listener gets the session-lost
        // message synchronously, before this method returns.
        if (PreferenceUtils.checkUserisLogedin(context)) {
            postToDownlodeTheLeaveList(context, lisner);
        } else {
            lisner.OnLeaveListLoadfail(context.getString(R.string.SessionLost), context.getString(R.string.alert), false);
        }
    }
}
