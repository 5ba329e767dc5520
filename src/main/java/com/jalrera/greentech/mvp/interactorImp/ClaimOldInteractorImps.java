/*
 * Handles claim submission and reimbursement lookups for the signed-in user. A claim can be saved
 * to the local OfflineDatabase and handed to a sync pass, or posted straight to the server as a
 * hand-built JSON body. Claim lists and reimbursement lists are fetched for a date range, and
 * generated reimbursement lists for a single date. Each network method stores its Retrofit Call in
 * its own field before enqueuing, and stopClaimMvp cancels the non-null ones. Every onFailure here
 * ignores cancelled calls. Results go back through listener interfaces whose boolean argument is
 * true only in the transport-failure branches.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.ClaimEntryModel;
import com.jalrera.greentech.model.ClaimListRespModel;
import com.jalrera.greentech.model.CommRespModel;
import com.jalrera.greentech.model.ReimburseResModel;
import com.jalrera.greentech.mvp.interactor.ClaimOldInteractor;
import com.jalrera.greentech.retrofitapi.APIService;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimOldInteractorImps implements ClaimOldInteractor {

    /**
     * Each of these fields keeps only the latest call of its kind. A repeated request replaces it,
     * which leaves the earlier call out of stopClaimMvp's reach.
     */
    private Call<CommRespModel> CallpostReqToApplyForDayClaims=null;
    private Call<ClaimListRespModel> CallpostReqToClaimDetails=null;
    private Call<ReimburseResModel> CallpostReqToClaimReimbursList=null;
    private Call<ReimburseResModel> CallpostReqToGenerateReimbursList=null;

    @Override
    public void addClaimAppliedToOffline(Context context, ClaimEntryModel data, ClaimApplyReports reports) {
        // Offline path: no network call is made here. The record is stored locally and left to a
        // sync run.
        OfflineDatabase db=new OfflineDatabase(context);
        // Counts rows for this claim date, passing "0". If one or more exist, the insert is
        // refused; for example, a second claim on the same day gets the already-exists message and
        // the method stops.
        int count=db.getClaimCountFromDb(data.getClaimDate(),"0");
        if(count>0) {
            reports.OnClaimApplyFailed(data.getClaimDate()+" claim already exists!!","Alert",false);
            return;
        }
        // The row is written with "1". A return of -1 is treated as a failed insert and ends the
        // method before any sync is requested.
        long id=db.addClaimDetails(data,"1");
        if(id==-1){
            reports.OnClaimApplyFailed("Failed Try Again","Alert",false);
            return;
        }
        // The sync is requested only after a successful insert. Success is then reported without
        // waiting for any upload.
        CommonFunc.performSync(context, "SYNC_ADAPTER_FLAG_FOR_ADD_CLAIMS");
        reports.OnClaimApplySuccess("Updated Successfully");
    }

    @Override
    public void addClaimAppliedToServer(Context context, ClaimEntryModel data, ClaimApplyReports reports) {
        System.out.println("sssssssssss---------getTodaysClaimDetails-----"+new Gson().toJson(data));

        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/claim/PostAddClaim/");
        // The keys below are the wire names in the request body. Renaming a getter leaves them
        // unchanged, but changing a key string changes what is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RefNo", data.getReferenceNo());
            jsonObject.put("EmployeeID", PreferenceUtils.getUserIdFromThePreference(context));
            jsonObject.put("LocalMOTID", data.getLocalMOTId());
            jsonObject.put("Rate", data.getLocalRate());
            // LocalClaimAmount is filled from getLocalRate, the same value sent as Rate.
            jsonObject.put("LocalClaimAmount", data.getLocalRate());
            jsonObject.put("LocalClaimAttachment", data.getLocalAttachments());
            jsonObject.put("OSMOTID", data.getTravelMOTId());
            jsonObject.put("OSClaimAmount", data.getTravelAmount());
            jsonObject.put("OSClaimAttachment", data.getTravelAttachments());
            jsonObject.put("FoodClaimAmount", data.getFoodAmount());
            jsonObject.put("FoodClaimAttachment", data.getFoodAttachments());
            jsonObject.put("HotelClaimAmount", data.getHotelAmount());
            jsonObject.put("HotelClaimAttachment", data.getHotelAttachments());
            jsonObject.put("OthersClaimAmount", data.getOthersAmount());
            jsonObject.put("OthersClaimAttachment", data.getOthersAttachments());
            jsonObject.put("ClaimDate", data.getClaimDate());
            jsonObject.put("Remarks", data.getRemarks());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // write the escaped slashes of the serialized JSON plainly before sending
        String msg=jsonObject.toString().replace("\\/","/");
        System.out.println("oooooooooooo--------CallpostReqToApplyForDayClaims-----jsonObject----------------"+msg);
        // The body goes out as a raw RequestBody with an explicit UTF-8 JSON media type, built
        // from the adjusted string rather than the object.
        CallpostReqToApplyForDayClaims = service.postReqToApplyClaims(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),msg));
        CallpostReqToApplyForDayClaims.enqueue(new Callback<CommRespModel>() {
            @Override
            public void onResponse(Call<CommRespModel> call, Response<CommRespModel> response) {
                System.out.println("sssssssssss---------CallpostReqToApplyForDayClaims-----"+new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    // A 2xx reply counts as applied only when success equals 1. Otherwise the
                    // server's message is shown under the alert title.
                    if (response.body().getSuccess()==1) {
                        reports.OnClaimApplySuccess(response.body().getMsg());
                    } else {
                        reports.OnClaimApplyFailed(response.body().getMsg(),context.getString(R.string.alert),false);
                    }
                } else {
                    // For a non-2xx status, this branch sends the generic ServerNotresponding text
                    // as both message and title, with no numeric tag.
                    reports.OnClaimApplyFailed(context.getString(R.string.ServerNotresponding),context.getString(R.string.ServerNotresponding),false);
                }
            }

            @Override
            public void onFailure(Call<CommRespModel> call, Throwable t) {
                // Cancelled calls end here silently. Other failures report no-internet with true.
                if (call.isCanceled()) return;
                System.out.println("sssssssssss---------onFailure-----"+t.getMessage());

                reports.OnClaimApplyFailed(context.getString(R.string.noInternetMessage),context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    @Override
    public void reqToDownloadClaimReimburseFromServer(Context context, String fromDate, String toDate, ClaimReimburseReport listener) {
        // Requests reimbursements for the stored user id and the given date range.
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/Reimbursement/PostGenerateReimbursment/");

        CallpostReqToClaimReimbursList = service.postReqToGetReimburseList(PreferenceUtils.getUserIdFromThePreference(context),fromDate,toDate);
        CallpostReqToClaimReimbursList.enqueue(new Callback<ReimburseResModel>() {
            @Override
            public void onResponse(Call<ReimburseResModel> call, Response<ReimburseResModel> response) {
                System.out.println("---cccccccccc-------CallpostReqToClaimReimbursList---"+new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    if (response.body().getSuccess()==1) {
                        // The list comes from getReimbursmentList. The generate call below reads
                        // getReimbursmentSelectList from the same response type.
                        listener.onDownloadReimburseListSuccess((ArrayList) response.body().getReimbursmentList());
                    } else {
                        listener.onDownloadReimburseListFail(response.body().getMsg(),context.getString(R.string.internalError),false);
                    }
                } else {
                    // Tags 25 and 26 are appended to this method's failure messages, the same way
                    // the claim-list download uses 23 and 24.
                    listener.onDownloadReimburseListFail(context.getString(R.string.ServerNotresponding)+" 25",context.getString(R.string.internalError),false);
                }
            }

            @Override
            public void onFailure(Call<ReimburseResModel> call, Throwable t) {
                if (call.isCanceled()) return;
                System.out.println("---zzzzzzzzzzzzzzzz------onFailure---"+t.getMessage());
                listener.onDownloadReimburseListFail(context.getString(R.string.noInternetMessage)+" 26",context.getString(R.string.internalError),true);
            }
        });

    }
    @Override
    public void reqToDownloadClaimsListFromServer(Context context, String fromDate, String toDate, ClaimListReport listener) {
        // The request and handling match ClaimInteractorImps' claim-list download, including its
        // tags. The call is kept in this class's own field, so this class's stopClaimMvp cancels
        // it.
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/claim/PostClaimDetails/");
        CallpostReqToClaimDetails = service.postReqToGetClaimList(PreferenceUtils.getUserIdFromThePreference(context),fromDate,toDate);
        CallpostReqToClaimDetails.enqueue(new Callback<ClaimListRespModel>() {
            @Override
            public void onResponse(Call<ClaimListRespModel> call, Response<ClaimListRespModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()==1) {
                        listener.onDownloadClaimListSuccess((ArrayList) response.body().getClaims());
                    } else {
                        listener.onDownloadClaimListFail(response.body().getMsg(),context.getString(R.string.internalError),false);
                    }
                } else {
                    listener.onDownloadClaimListFail(context.getString(R.string.ServerNotresponding)+" 23",context.getString(R.string.internalError),false);
                }
            }

            @Override
            public void onFailure(Call<ClaimListRespModel> call, Throwable t) {
                if (call.isCanceled()) return;
                System.out.println("---zzzzzzzzzzzzzzzz------onFailure---"+t.getMessage());
                listener.onDownloadClaimListFail(context.getString(R.string.noInternetMessage)+" 24",context.getString(R.string.internalError),true);
            }
        });


    }

    @Override
    public void reqToDownloadGenerateReimburseFromServer(Context context, String date, ReimburseGeneratedListner listener) {
        APIService service = ApiUtils.getAPIService("https://accounts.claims-portal.example/api/Reimbursement/PostReimbursementDetails/");
        // Takes a single date instead of a range, plus the stored user id.
        CallpostReqToGenerateReimbursList = service.postReqToGetGenerateReimburseList(PreferenceUtils.getUserIdFromThePreference(context),date);
        CallpostReqToGenerateReimbursList.enqueue(new Callback<ReimburseResModel>() {
            @Override
            public void onResponse(Call<ReimburseResModel> call, Response<ReimburseResModel> response) {
                System.out.println("---zzzzzzzzzzz-------CallpostReqToGenerateReimbursList---"+new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    if (response.body().getSuccess()==1) {
                        // On success the listener receives getReimbursmentSelectList cast to a raw
                        // ArrayList.
                        listener.onDownloadGeneratedReimburseListSuccess((ArrayList) response.body().getReimbursmentSelectList());
                    } else {
                        listener.onDownloadGeneratedReimburseListFail(response.body().getMsg(),context.getString(R.string.internalError),false);
                    }
                } else {
                    listener.onDownloadGeneratedReimburseListFail(context.getString(R.string.ServerNotresponding)+" 27",context.getString(R.string.internalError),false);
                }
            }

            @Override
            public void onFailure(Call<ReimburseResModel> call, Throwable t) {
                if (call.isCanceled()) return;
                System.out.println("---zzzzzzzzzzzzzzzz------onFailure---"+t.getMessage());
                listener.onDownloadGeneratedReimburseListFail(context.getString(R.string.noInternetMessage)+" 28",context.getString(R.string.internalError),true);
            }
        });


    }

    @Override
    public void stopClaimMvp() {
        // One try block covers all four cancels. An exception from one skips the cancels after it
        // and is then swallowed.
        try {
            if (CallpostReqToApplyForDayClaims != null) {
                CallpostReqToApplyForDayClaims.cancel();
            }
            if (CallpostReqToClaimDetails != null) {
                CallpostReqToClaimDetails.cancel();
            }
            if (CallpostReqToClaimReimbursList != null) {
                CallpostReqToClaimReimbursList.cancel();
            }
            if (CallpostReqToGenerateReimbursList != null) {
                CallpostReqToGenerateReimbursList.cancel();
            }
        }catch (Exception e){}
    }


}
