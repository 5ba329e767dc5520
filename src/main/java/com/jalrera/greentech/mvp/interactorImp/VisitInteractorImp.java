/*
 * Loads, stores and reports field visits, using Retrofit calls for server data and OfflineDatabase
 * for local rows. A server load deletes that date's stored visits and hands the returned list to
 * the AddVisitssToDB task, which inserts it in the background. The task then reads the rows back
 * and reports them two seconds later on the main thread. The server path keeps its context,
 * database, listener, date and list in fields so the task can use them, so one server load should
 * finish before the next starts. Offline reads and single-visit saves use only their arguments,
 * and stopMvp cancels the stored calls and a running insert task.
 */
package com.jalrera.greentech.mvp.interactorImp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.model.VisitsResModel;
import com.jalrera.greentech.mvp.interactor.VisitIntractor;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitInteractorImp implements VisitIntractor {

    /**
     * Set only when a server load succeeds; the insert task's onPostExecute reads rows for this
     * date.
     */
    private String date ="";
    private Context context = null;
    private OfflineDatabase offlineDatabase = null;
    /**
     * Listener of the latest server load; both the Retrofit callbacks and the insert task report
     * to it.
     */
    private VisitsLoadReport visitsLoadReportGlobel = null;
    /**
     * Replaced, not appended to, by saveVisitsToLocalDb; saveVisits iterates it on the background
     * thread.
     */
    private ArrayList<VisitsModel> visitsModelArrayList = new ArrayList<>();

    private AddVisitssToDB addVisitssToDB = null;
    private Call<VisitStatusResModel> callToGetTypes = null;
    private Call<VisitsResModel> callToGetVisitsList = null;

    /**
     * The list goes into a field first because the task takes no parameters and reads it in
     * doInBackground; a new task is built each time because an AsyncTask can execute only once.
     */
    private void saveVisitsToLocalDb(ArrayList<VisitsModel> visitsList){
        visitsModelArrayList = visitsList;

        addVisitssToDB = new AddVisitssToDB();
        addVisitssToDB.execute();
    }

    @Override
    public void addVisitToDatabase(Context context, VisitsModel visit, VisitReportListner visitReportListner) {

        OfflineDatabase offlineDatabase = new OfflineDatabase(context);
        long res = 0;
        // When either coordinate is null nothing is stored and no listener method is called.
        if( visit.getCurLatitude()!=null
                && visit.getCurLongitude()!=null){

            res = offlineDatabase.addVisitDetails(visit,visit.getSyncStatus());
            // addVisitDetails returning -1 marks a failed insert; any other value counts as stored
            // and moves on to the preference update.
            if( res == -1 ){
                visitReportListner.VisitAddedFailed("Adding Visit failed Error code:: 150", context.getString(R.string.alert),false);
            }else{
                // The last submitted address is cleared and then rewritten with this visit's
                // coordinates and address; a sync is requested and success reported only when both
                // steps succeed, and each failure reports its own error code.
                if(PreferenceUtils.clearLastSubmitedAddress(context)){
                    if(PreferenceUtils.addLastSubmitedAddress(visit.getCurLatitude(),visit.getCurLongitude(),visit.getCurAddress(),context)){
                        String tag = "SYNC_ADAPTER_FLAG_FOR_ADD_VISIT";
                        CommonFunc.performSync(context,tag);
                        visitReportListner.VisitAddedSuccesFully("Visit updated Successfully");
                    }else{
                        visitReportListner.VisitAddedFailed("Not Updated Error code:: 152", context.getString(R.string.alert),false);
                    }
                }else {
                    visitReportListner.VisitAddedFailed("Not Updated Try Again Error code:: 151", context.getString(R.string.alert),false);
                }
            }
        }
    }


    @Override
    public void getVisitProblemStatusListFromServer(Context context, final VisitProblemStatusListner listner) {

        callToGetTypes = ApiUtils.getAPIService("https://accounts.fieldapp.example/api/visit/GetVisitProbStatus/").callToGetVisitProblemStatusList();
        callToGetTypes.enqueue(new Callback<VisitStatusResModel>() {
            @Override
            public void onResponse(Call<VisitStatusResModel> call, Response<VisitStatusResModel> response) {
                System.out.println("vvvvvvvvvvvvttttttttt-----------"+new Gson().toJson(response.body()));
                if(response.isSuccessful()){
                    // A success value of 1 in the body passes the whole body on; any other value
                    // reports the server's message.
                    if(response.body().getSuccess() == 1 ){
                        listner.OnDownloadSuccesStatusList(response.body());
                    }else {
                        listner.OnDownloadFailStatusList(response.body().getMsg(), context.getString(R.string.alert),false);
                    }
                }else{
                    // A non-2xx HTTP status is reported with the generic error text, without
                    // reading the body.
                    listner.OnDownloadFailStatusList(context.getString(R.string.justErrorCode)+" 9",context.getString(R.string.alert),false);
                }
            }

            @Override
            public void onFailure(Call<VisitStatusResModel> call, Throwable t) {
                // A call cancelled by stopMvp also ends in onFailure; returning here keeps the
                // listener from getting a no-internet error after stopping.
                if (call.isCanceled()) return;
                listner.OnDownloadFailStatusList(context.getString(R.string.noInternetMessage)+" 10",context.getString(R.string.noInternetAlert),true);
            }
        });
    }

    @Override
    public void requestTOgetVisitsFromOffline(Context context, String date, VisitsLoadReport visitsLoadReport) {

        OfflineDatabase offlineDatabase = new OfflineDatabase(context);
        // Reads the stored visits for the date with the same "0" argument the insert task uses
        // when it reads back.
        ArrayList<VisitsModel> visitsList = offlineDatabase.getVisitsList(date,"0");
        System.out.println("ccccccccccc------requestTOgetComplaintsFromOffline---"+new Gson().toJson(visitsList));

        if(visitsList.size()>0){
            // The offline path passes false as the second argument, while the insert task passes
            // true.
            visitsLoadReport.OnVisitsLoadSuccess(visitsList,false);
        }else{
            visitsLoadReport.OnVisitsLoadFailed( "Swipe Down to get data from server", context.getString(R.string.alert),false, false);
        }
    }

    @Override
    public void requestToGetVisitsFromServer(final Context context, final String date, final VisitsLoadReport visitsLoadReport) {

        // The callbacks and the insert task read these fields later, so they are set before the
        // call is enqueued.
        this.context = context;
        offlineDatabase = new OfflineDatabase(context);
        visitsLoadReportGlobel = visitsLoadReport;
        // The request carries the date and the user id read from preferences.
        callToGetVisitsList = ApiUtils.getAPIService("https://accounts.fieldapp.example/api/visit/PostVisitDetails/").postToGetTheVisitsList(date, PreferenceUtils.getUserIdFromThePreference(context));
        callToGetVisitsList.enqueue(new Callback<VisitsResModel>() {
            @Override
            public void onResponse(Call<VisitsResModel> call, Response<VisitsResModel> response) {
                System.out.println("aaaaaaaaaaaaa----callToGetVisitsList---body--"+new Gson().toJson(response.body()));
                if(response.isSuccessful()){
                    if(response.body().getSuccess() == 1){
                        System.out.println("aaaaaaaaaaaaa----callToGetVisitsList-----"+new Gson().toJson(response.body().getVisit()));
                        // The date is stored only here, so the insert task reads back the same
                        // date whose rows were just deleted and refilled.
                        VisitInteractorImp.this.date = date;
                        // The date's old rows are deleted before the new list is inserted, so a
                        // reload replaces them.
                        offlineDatabase.deleteDatedVisits(VisitInteractorImp.this.date);
                        saveVisitsToLocalDb((ArrayList<VisitsModel>)response.body().getVisit());

                    }else {
                        // No visits on the server for this call's date: its offline rows go too.
                        offlineDatabase.deleteDatedVisits(date);
                        visitsLoadReportGlobel.OnVisitsLoadFailed( response.body().getMsg(), context.getString(R.string.alert),false,true);
                    }
                }else{

                    // A non-2xx status reports the generic error with the last flag false, unlike
                    // the empty-result branch above.
                    visitsLoadReportGlobel.OnVisitsLoadFailed( context.getString(R.string.justErrorCode)+" 11", context.getString(R.string.alert),false,false);
                }
            }

            @Override
            public void onFailure(Call<VisitsResModel> call, Throwable t) {
                // Stopped calls end here too and report nothing.
                if (call.isCanceled()) return;
                System.out.println("vvvvvvvvvvv-----------"+t.getMessage());
                System.out.println("vvvvvvvvvvv-----------"+t.getLocalizedMessage());
                visitsLoadReportGlobel.OnVisitsLoadFailed( context.getString(R.string.noInternetMessage)+" 12", context.getString(R.string.noInternetAlert),true,false);
            }
        });
    }

    @Override
    public void stopMvp() {

        // Only a running task is cancelled; cancel(true) may interrupt doInBackground, and a
        // cancelled AsyncTask calls onCancelled instead of onPostExecute, so no result is
        // reported.
        if(addVisitssToDB!=null && addVisitssToDB.getStatus() == AsyncTask.Status.RUNNING){
            addVisitssToDB.cancel(true);
        }
        // Cancelling a call makes its onFailure see isCanceled and return without reporting.
        if(callToGetTypes!=null){
            callToGetTypes.cancel();
        }
        if(callToGetVisitsList!=null){
            callToGetVisitsList.cancel();
        }
    }

    /**
     * Inserts the server list on a background thread, then loads the stored rows on the main
     * thread in onPostExecute.
     */
    class AddVisitssToDB extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a background thread; the null result is only handed on to onPostExecute.
            return saveVisits();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // This reads the database after doInBackground has inserted the server list.
            final ArrayList<VisitsModel> visitsList = offlineDatabase.getVisitsList(date,"0");
            // The Handler is bound to the thread calling onPostExecute, which is the main thread,
            // so the result is reported on the UI thread.
            final Handler handler = new Handler();
            // report the visits list after a short delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty read reports "No Data Found" with the last flag true, the same flag
                    // the server's no-visits branch passes.
                    if(visitsList.size()>0){
                        visitsLoadReportGlobel.OnVisitsLoadSuccess(visitsList, true);
                    }else{
                        visitsLoadReportGlobel.OnVisitsLoadFailed("No Data Found",context.getString(R.string.alert),false,true);
                    }
                }
            }, 2000);

        }
        /**
         * Inserts each downloaded visit with "0" as the sync status and ignores each insert's
         * result, so a failed insert only shows as a missing row in the later read.
         */
        private Void saveVisits(){
            for(VisitsModel visit : visitsModelArrayList){
                offlineDatabase.addVisitDetails(visit,"0");
            }
            return null;
        }
    }
}
