/*
 * Loads the list of leave types and submits leave applications over Retrofit, reporting through
 * OnLeaveTypePostLisner and OnLeaveApplyLisner. Applying first checks the stored login state and
 * only then posts the form. Both Calls are kept in fields so reqToMVPOnStop can cancel them, and
 * each onFailure drops cancelled calls. Failure messages carry a fixed numeric tag that differs
 * between branches.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;
import android.widget.Toast;

import com.jalrera.greentech.R;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.model.LeaveTypeModel;
import com.jalrera.greentech.mvp.interactor.LeaveApplyInteractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveApplyInteractorImp implements LeaveApplyInteractor {

    /**
     * Each field holds the latest call of its kind. reqToMVPOnStop cancels whichever ones are set.
     */
    private Call<LeaveTypeModel> CallpostToGetTheLeaveTypeList=null;
    private Call<CommRespModel> CallpostReqToApplyForLeave=null;
    @Override
    public void reqToMVPOnStop() {
        if(CallpostToGetTheLeaveTypeList!=null){
            CallpostToGetTheLeaveTypeList.cancel();
        }
        if(CallpostReqToApplyForLeave!=null){
            CallpostReqToApplyForLeave.cancel();
        }
    }

    @Override
    public void reqToPostDownlodeLeaveTypesFromIntractor(Context context, OnLeaveTypePostLisner lisner) {
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/Leave/PostLeaveTypeList/");

        CallpostToGetTheLeaveTypeList = service.postToGetTheLeaveTypeList("");
        CallpostToGetTheLeaveTypeList.enqueue(new Callback<LeaveTypeModel>() {
            @Override
            public void onResponse(Call<LeaveTypeModel> call, Response<LeaveTypeModel> response) {
                if (response.isSuccessful()) {
                    // Checks run from outer to inner: null body, success flag, null data, then
                    // empty data. For example, success 1 with an empty list is reported as a
                    // failure tagged 15, not as a success.
                    if(response.body()!=null) {
                        if (response.body().getSuccess() == 1) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().size() > 0) {
                                    lisner.OnLeaveTypePostSuccess((ArrayList) response.body().getData());
                                } else {
                                    lisner.OnLeaveTypePostFail(context.getString(R.string.justErrorCode)+" 15", context.getString(R.string.internalError), false);
                                }
                            } else {
                                lisner.OnLeaveTypePostFail(context.getString(R.string.justErrorCode)+" 16", context.getString(R.string.internalError), false);
                            }
                        } else {
                            // The server's own message is shown only when success is not 1.
                            lisner.OnLeaveTypePostFail(response.body().getMsg(), context.getString(R.string.alert), false);
                        }
                    }else{
                        lisner.OnLeaveTypePostFail(context.getString(R.string.justErrorCode)+" 17", context.getString(R.string.internalError), false);

                    }
                } else {
                    // For a non-2xx status the title is ServerNotresponding rather than
                    // internalError.
                    lisner.OnLeaveTypePostFail(context.getString(R.string.justErrorCode)+" 18", context.getString(R.string.ServerNotresponding), false);
                }
            }

            @Override
            public void onFailure(Call<LeaveTypeModel> call, Throwable t) {
                // Cancelled calls are ignored. Other failures report no-internet with true.
                if (call.isCanceled()) return;
                lisner.OnLeaveTypePostFail(context.getString(R.string.noInternetMessage)+" 19", context.getString(R.string.noInternetAlert), true);
            }
        });
    }

    @Override
    public void reqToPostLeaveApplyFromInteractor(Context context, String leaveId, String startDate, String endDate, String dayType, String amPmType, String remarks, OnLeaveApplyLisner lisner) {
        // When the login check fails, a short toast is shown and the listener gets no callback, so
        // a caller waiting on it receives nothing.
        if(PreferenceUtils.checkUserisLogedin(context)){
            postTheLeaveToServer(context,leaveId,startDate,endDate,dayType,amPmType,remarks,lisner);
        }else{
            Toast.makeText(context, "Session Lost Login back", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs each form value and the stored user id, then posts them.
     */
    private void postTheLeaveToServer(Context context, String leaveId, String startDate, String endDate, String dayType, String amPmType, String remarks, OnLeaveApplyLisner lisner) {
        System.out.println("LLLLLLLLLLLLL----------leaveType----"+leaveId);
        System.out.println("LLLLLLLLLLLLL----------fromDate----"+startDate);
        System.out.println("LLLLLLLLLLLLL----------toDate----"+endDate);
        System.out.println("LLLLLLLLLLLLL----------halfDaySelected----"+dayType);
        System.out.println("LLLLLLLLLLLLL----------halfSessionSelected----"+amPmType);
        System.out.println("LLLLLLLLLLLLL----------remark----"+remarks);
        System.out.println("LLLLLLLLLLLLL----------UserId----"+PreferenceUtils.getUserIdFromThePreference(context));
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/Leave/PostAddLeaves/");
        // The argument order differs from this method's: the first value is a fixed string,
        // leaveId comes after the dates, and amPmType is last. The order must follow the
        // APIService signature, not this parameter list.
        CallpostReqToApplyForLeave = service.postReqToApplyForLeave("22",PreferenceUtils.getUserIdFromThePreference(context),startDate,endDate,leaveId,dayType,remarks,amPmType);
        CallpostReqToApplyForLeave.enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                if (response.isSuccessful()) {

                    if (response.body().getSuccess()==1) {
                        // Success is also reported through a call with a title and false, the same
                        // shape as the failure call.
                        lisner.OnLeaveApplySuccess(response.body().getMsg(), context.getString(R.string.alert),false);

                    } else {
                        lisner.OnLeaveApplyFail(response.body().getMsg(), context.getString(R.string.alert), false);

                    }
                } else {
                    // For a non-2xx status, tag 21 is appended to the message and the title is
                    // ServerNotresponding.
                    lisner.OnLeaveApplyFail(context.getString(R.string.justErrorCode)+" 21", context.getString(R.string.ServerNotresponding),false);
                }
            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                if (call.isCanceled()) return;
                // Cancelled calls return silently. Other transport failures report no-internet,
                // tagged 22, with true.
                lisner.OnLeaveApplyFail(context.getString(R.string.noInternetMessage)+" 22", context.getString(R.string.noInternetAlert),true);
            }
        });
    }

}
