/*
 * Shows a list of generated reimbursement claims fetched through a presenter and turns a chosen
 * claim into a PDF that can be shared. The presenter reports back through the generate-list
 * success and failure callbacks, which swap between the list and a message view; a reload runs on
 * every resume and on pull-to-refresh. rowClickReport stores the chosen claim in a field, asks for
 * confirmation and storage permission, then starts a background task. That task builds rows from
 * the stored claim, writes the file, and hands a FileProvider content URI to a sharing fragment.
 * The presenter and the PDF task share one progress dialog.
 */
package com.jalrera.greentech.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.adapters.GeneratedReimburseAdapter;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.customwidgits.ReimburseClaimsPdf;
import com.jalrera.greentech.fragments.ShareOptions;
import com.jalrera.greentech.model.ReimbursePdfModel;
import com.jalrera.greentech.model.ReimbursmentList;
import com.jalrera.greentech.mvp.presenter.ClaimReimbursePresenter;
import com.jalrera.greentech.mvp.presenterImp.ClaimReimbursePresenterImps;
import com.jalrera.greentech.mvp.views.ClaimReimburseView;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;

public class ReimburseReport extends SupportActivity implements SwipeRefreshLayout.OnRefreshListener, ClaimReimburseView {


    /**
     * A single progress dialog; null means none is built, and dismissProgressDialog sets it back
     * to null so the next show builds a fresh one.
     */
    private Dialog dialogProgress = null;
    private ClaimReimbursePresenter claimReimbursePresenter = null;
    /**
     * Backing list given to the adapter; each download clears and refills this same object.
     */
    ArrayList<ReimbursmentList> reimbursmentList = new ArrayList<>();
    private GeneratedReimburseAdapter generatedReimburseAdapter = null;
    /**
     * Last PDF task, kept so callPdfAsync can skip a new run while one is RUNNING and onStop can
     * cancel it.
     */
    private GeneratePdfAsync generatePdfAsync = null;
    private final int REQUEST_CODE_STORAGE_PERMISSION = 105;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated into the base activity's content container instead of
        // replacing the content view.
        RelativeLayout middleContainer =  findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.activity_reimburse_report, middleContainer);
        // The presenter receives this activity as its ClaimReimburseView and answers through the
        // callbacks below.
        claimReimbursePresenter = new ClaimReimbursePresenterImps(this);
        getSupportActionBar().setTitle("Reimburse Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Pull-to-refresh calls onRefresh, which repeats the request made in onResume.
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.activity_reimburse_report_swipe_refresh_id);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * An AsyncTask instance can be executed only once, so every run builds a new one. The file
     * name is the user id, "__", then the current timestamp; an id of 42 and a timestamp of 1700
     * give "42__1700", later written as 42__1700.pdf.
     */
    private void callPdfAsync() {
        if (generatePdfAsync == null) {
            generatePdfAsync = new GeneratePdfAsync();
            String fName;
            fName = PreferenceUtils.getUserIdFromThePreference(this) + "__" + CommonFunc.getCurrentSystemTimeStamp();
            generatePdfAsync.execute(fName);
        } else {
            // A PENDING or FINISHED task is replaced; a tap while one is RUNNING does nothing.
            if (generatePdfAsync.getStatus() != AsyncTask.Status.RUNNING) {
                generatePdfAsync = new GeneratePdfAsync();
                String fName;
                fName = PreferenceUtils.getUserIdFromThePreference(this) + "__" + CommonFunc.getCurrentSystemTimeStamp();
                generatePdfAsync.execute(fName);
            }
        }
    }

    /**
     * Left empty: this screen uses only the generate-list callbacks.
     */
    @Override
    public void onDownloadSuccessReimburseList(ArrayList<ReimbursmentList> reimburseList) {

    }

    @Override
    public void onDownloadFailedReimburseList(String error, String errorTitle, boolean isRetry) {

    }

    /**
     * Stops the refresh spinner and replaces the list contents. A new adapter and layout manager
     * are set on every success. The list is shown even when it is empty.
     */
    @Override
    public void onDownloadSuccessGenerateReimburseList(ArrayList<ReimbursmentList> reimburseList) {
        ((SwipeRefreshLayout) findViewById(R.id.activity_reimburse_report_swipe_refresh_id)).setRefreshing(false);
        reimbursmentList.clear();
        reimbursmentList.addAll(reimburseList);


        generatedReimburseAdapter = new GeneratedReimburseAdapter(ReimburseReport.this, reimbursmentList,this);
        ((RecyclerView) findViewById(R.id.activity_reimburse_report_recyclerview_id)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) findViewById(R.id.activity_reimburse_report_recyclerview_id)).setAdapter(generatedReimburseAdapter);

        findViewById(R.id.activity_reimburse_report_recyclerview_id).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_reimburse_report_no_reimburse_data_id).setVisibility(View.GONE);
    }

    /**
     * Clears the data and shows the presenter's error text in the message view in place of the
     * list.
     */
    @Override
    public void onDownloadFailedGenerateReimburseList(String error, String errorTitle, boolean isRetry) {
        ((SwipeRefreshLayout) findViewById(R.id.activity_reimburse_report_swipe_refresh_id)).setRefreshing(false);
        reimbursmentList.clear();
        ((AppCompatTextView) findViewById(R.id.activity_reimburse_report_no_reimburse_data_id)).setText(error);
        findViewById(R.id.activity_reimburse_report_recyclerview_id).setVisibility(View.GONE);
        findViewById(R.id.activity_reimburse_report_no_reimburse_data_id).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        claimReimbursePresenter.reqTodownloadGenerateReimburseListFromPresenter(this, "");
    }

    /**
     * Built once, non-cancelable so the back key cannot close it, with a transparent window so
     * only the loading layout shows. Later calls only re-show it if it is hidden.
     */
    @Override
    public void showProgressDialog() {
        if (dialogProgress == null) {
            dialogProgress = new Dialog(this);
            dialogProgress.setCancelable(false);
            dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogProgress.setContentView(R.layout.loaging_layout);
            dialogProgress.show();
        } else {
            if (!dialogProgress.isShowing()) {
                dialogProgress.show();
            }
        }
    }

    /**
     * Dropping the reference means the next showProgressDialog creates a new dialog.
     */
    @Override
    public void dismissProgressDialog() {
        if (dialogProgress != null) {
            if (dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
            dialogProgress = null;
        }
    }
    /**
     * Runs after onCreate and on every return to the foreground, so the list is reloaded each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        claimReimbursePresenter.reqTodownloadGenerateReimburseListFromPresenter(this, "");
    }
    /**
     * Cancels a running PDF task with interruption; a cancelled AsyncTask does not call
     * onPostExecute, so no share sheet opens.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (generatePdfAsync != null) {
            if (generatePdfAsync.getStatus() == AsyncTask.Status.RUNNING) {
                generatePdfAsync.cancel(true);
            }
        }
    }
    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which builds the
     * file off the main thread.
     */
    class GeneratePdfAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Kept so onPostExecute can rebuild the same file path.
         */
        String pdfName = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // The single argument is the name passed by callPdfAsync.
            pdfName = strings[0];
            return createPdf(pdfName);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            if (result) {
                Toast.makeText(ReimburseReport.this, "Created", Toast.LENGTH_SHORT).show();
                // This path must match the directory given to createPDF: external storage root,
                // then /Greentech/Pdfs/, then the name with .pdf.
                File newFile = new File(Environment.getExternalStorageDirectory(), "/Greentech/Pdfs/" + pdfName + ".pdf");
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(ReimburseReport.this, "com.jalrera.greentech.fileprovider", newFile);
                ShareOptions shareOptions = new ShareOptions();
                Bundle bundle = new Bundle();
                // The sharing fragment receives the content URI as a string under the key
                // "filePath".
                bundle.putString("filePath", contentUri.toString());
                shareOptions.setArguments(bundle);
                shareOptions.show(getSupportFragmentManager(), shareOptions.getTag());
            } else {
                Toast.makeText(ReimburseReport.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds five rows from the claim stored by rowClickReport: four expense categories and a
     * total. Each row pairs the applied and approved amounts, turned into strings by
     * concatenation, with the claim id. Runs on the background thread.
     */
    private boolean createPdf(String pdfName) {
        ArrayList<ReimbursePdfModel> reimbersmentShow = new ArrayList<>();
        reimbersmentShow.add(new ReimbursePdfModel("Local Conveyance", "" + reimbursment.getLocalConveyanceApplied(), "" + reimbursment.getLocalConveyanceApproved(), reimbursment.getReimbursementID(), 1));
        reimbersmentShow.add(new ReimbursePdfModel("Travelling", "" + reimbursment.getTravellingApplied(), "" + reimbursment.getTravellingApproved(), reimbursment.getReimbursementID(), 1));
        reimbersmentShow.add(new ReimbursePdfModel("Food", "" + reimbursment.getFoodApplied(), "" + reimbursment.getFoodApproved(), reimbursment.getReimbursementID(), 1));
        reimbersmentShow.add(new ReimbursePdfModel("Hotel Stay", "" + reimbursment.getHotelStayApplied(), "" + reimbursment.getHotelStayApproved(), reimbursment.getReimbursementID(), 1));
        reimbersmentShow.add(new ReimbursePdfModel("Total", "" + reimbursment.getTotalClaimApplied(), "" + reimbursment.getTotalClaimApproved(), reimbursment.getReimbursementID(), 1));
        ReimburseClaimsPdf reimburseClaimsPdf = new ReimburseClaimsPdf();
        System.out.println("rrrrrrrrrrrrrrr--------------" + new Gson().toJson(reimbersmentShow));

        // The directory and dates come from the stored claim; the result is the success flag that
        // onPostExecute reports.
        return reimburseClaimsPdf.createPDF(1, pdfName, reimbersmentShow, "/Greentech/Pdfs/", reimbursment.getFromDate(), reimbursment.getToDate());

    }
    /**
     * Claim picked last, set on the UI thread before the task starts and read by createPdf in the
     * background.
     */
    private ReimbursmentList reimbursment = null;
    /**
     * Confirms the download for the given claim before any permission check or file work.
     */
    public void rowClickReport(final ReimbursmentList reimbursment) {
        ReimburseReport.this.reimbursment = reimbursment;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Do you want to download pdf ?");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Download",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // With permission the PDF is built at once. If the system says a rationale
                        // should be shown, meaning an earlier denial, the permission is requested
                        // again. Otherwise a dialog explains why storage access is needed.
                        if (PermissionUtils.storagePermissioncheck(ReimburseReport.this)) {
                            callPdfAsync();
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ReimburseReport.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                PermissionUtils.requestStoragePermissions(ReimburseReport.this, REQUEST_CODE_STORAGE_PERMISSION);
                            } else {
                                PermissionUtils.openPermissionDialog(ReimburseReport.this, "Grant Storage permission for storing pdf file");
                            }
                        }
                    }
                });

        // Cancel only closes the dialog; the stored claim stays until the next row choice.
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
