/*
 * Downloads reimbursement claims for a from/to date range through a presenter, lists them in a
 * RecyclerView, and can render them into a PDF that is then offered for viewing or sharing.
 * onCreateView fills both date fields with today and starts a download when online; the
 * options-menu item and pull-to-refresh send the same request with the current field texts. The
 * presenter answers through onDownloadSuccessReimburseList or onDownloadFailedReimburseList, which
 * rebuild claimList (with a leading null entry), the adapter, reportMode and the stored date
 * range. The download button then runs GeneratePdfAsync, which reads that shared state and passes
 * the PDF's content URI to ShareOptions.
 */
package com.jalrera.greentech.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.activities.ReimburseReport;
import com.jalrera.greentech.adapters.ReimburseClaimedAdapter;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.customwidgits.ReimburseClaimsPdf;
import com.jalrera.greentech.model.ReimbursePdfModel;
import com.jalrera.greentech.model.ReimbursmentList;
import com.jalrera.greentech.mvp.presenter.ClaimReimbursePresenter;
import com.jalrera.greentech.mvp.presenterImp.ClaimReimbursePresenterImps;
import com.jalrera.greentech.mvp.views.ClaimReimburseView;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ReimburseFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        ClaimReimburseView {
    /**
     * Inflated layout; every view lookup in this class, including the presenter callbacks, goes
     * through it, so it must be set in onCreateView before any request is sent.
     */
    View rootView = null;
    /**
     * After a successful download index 0 is always null and the downloaded records follow; a
     * failed download empties it. The PDF button only checks size() > 0, so an empty list means no
     * successful download since the last failure.
     */
    ArrayList<ReimbursmentList> claimList = new ArrayList<>();
    private ReimburseClaimedAdapter reimburseClaimedAdapter = null;
    private final int REQUEST_CODE_STORAGE_PERMISSION = 105;
    // 1 = approved claim report, 2 = pending claims list
    int reportMode = 1;
    /**
     * Kept so callPdfAsync can ignore taps while a run is RUNNING and onStop can cancel it.
     */
    private GeneratePdfAsync generatePdfAsync = null;
    private ClaimReimbursePresenter claimReimbursePresenter = null;
    private Dialog dialogProgress = null;
    /**
     * Copied from the date fields only on a successful download, not when a date is picked, so the
     * range handed to the PDF always matches the data in claimList.
     */
    private String fromDate, toDate;


    /**
     * An AsyncTask instance can be executed only once, so a fresh task is built for every run. The
     * PDF name is "<user id>__<timestamp>" without extension; GeneratePdfAsync keeps it to locate
     * the file afterwards.
     */
    private void callPdfAsync() {
        try {
            if (generatePdfAsync == null) {
                generatePdfAsync = new GeneratePdfAsync();
                generatePdfAsync.execute(PreferenceUtils.getUserIdFromThePreference(getActivity()) + "__"
                        + CommonFunc.getCurrentSystemTimeStamp());
            } else {
                // A finished task is replaced; a running one turns the tap into a no-op rather
                // than starting a second PDF.
                if (generatePdfAsync.getStatus() != AsyncTask.Status.RUNNING) {
                    generatePdfAsync = new GeneratePdfAsync();
                    generatePdfAsync.execute(PreferenceUtils.getUserIdFromThePreference(getActivity()) + "__"
                            + CommonFunc.getCurrentSystemTimeStamp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.justErrorCode) + " 001", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the background thread from doInBackground. Each claim becomes five rows (Local
     * Conveyance, Travelling, Food, Hotel Stay, Total), and each row holds the applied and
     * approved amounts turned into strings with + "". Returns what ReimburseClaimsPdf.createPDF
     * returns, or false after any exception.
     */
    private boolean createPdf(String pdfName) {
        try {
            ArrayList<ReimbursePdfModel> reimbursePdfModels = new ArrayList<>();
            // Mode 1 reads only claimList.get(1), the first downloaded record, because index 0 is
            // the null entry added on download. These rows use the constructor taking the
            // reimbursement id and a trailing 1.
            if (reportMode == 1) {
                reimbursePdfModels.add(new ReimbursePdfModel("Local Conveyance", claimList.get(1).getLocalConveyanceApplied() + "", claimList.get(1).getLocalConveyanceApproved() + "", claimList.get(1).getReimbursementID(), 1));
                reimbursePdfModels.add(new ReimbursePdfModel("Travelling", claimList.get(1).getTravellingApplied() + "", claimList.get(1).getTravellingApproved() + "", claimList.get(1).getReimbursementID(), 1));
                reimbursePdfModels.add(new ReimbursePdfModel("Food", claimList.get(1).getFoodApplied() + "", claimList.get(1).getFoodApproved() + "", claimList.get(1).getReimbursementID(), 1));
                reimbursePdfModels.add(new ReimbursePdfModel("Hotel Stay", claimList.get(1).getHotelStayApplied() + "", claimList.get(1).getHotelStayApproved() + "", claimList.get(1).getReimbursementID(), 1));
                reimbursePdfModels.add(new ReimbursePdfModel("Total", claimList.get(1).getTotalClaimApplied() + "", claimList.get(1).getTotalClaimApproved() + "", claimList.get(1).getReimbursementID(), 1));

            } else if (reportMode == 2) {
                // Mode 2 starts with a null row, matching claimList's layout, then adds five rows
                // per non-null claim, each tagged with its claim date; three claims give 1 + 15 =
                // 16 entries.
                reimbursePdfModels.clear();
                reimbursePdfModels.add(null);
                for (ReimbursmentList reimbursmentList : claimList) {
                    if (reimbursmentList != null) {
                        reimbursePdfModels.add(new ReimbursePdfModel("Local Conveyance", reimbursmentList.getLocalConveyanceApplied() + "", reimbursmentList.getLocalConveyanceApproved() + "", reimbursmentList.getClaimDate()));
                        reimbursePdfModels.add(new ReimbursePdfModel("Travelling", reimbursmentList.getTravellingApplied() + "", reimbursmentList.getTravellingApproved() + "", reimbursmentList.getClaimDate()));
                        reimbursePdfModels.add(new ReimbursePdfModel("Food", reimbursmentList.getFoodApplied() + "", reimbursmentList.getFoodApproved() + "", reimbursmentList.getClaimDate()));
                        reimbursePdfModels.add(new ReimbursePdfModel("Hotel Stay", reimbursmentList.getHotelStayApplied() + "", reimbursmentList.getHotelStayApproved() + "", reimbursmentList.getClaimDate()));
                        reimbursePdfModels.add(new ReimbursePdfModel("Total", reimbursmentList.getTotalClaimApplied() + "", reimbursmentList.getTotalClaimApproved() + "", reimbursmentList.getClaimDate()));


                    }

                }
            }
            try {
                ReimburseClaimsPdf reimburseClaimsPdf = new ReimburseClaimsPdf();
                Gson gson = new Gson();
                // Prints the row list as JSON to standard output.
                System.out.println("rrrrrrrrrrrrrrr--------------" + gson.toJson(reimbursePdfModels));
                // The folder and the extension-less name must stay in step with onPostExecute,
                // which rebuilds the path under external storage as "/Greentech/Pdfs/" + name +
                // ".pdf".
                return reimburseClaimsPdf.createPDF(reportMode, pdfName, reimbursePdfModels, "/Greentech/Pdfs/", fromDate, toDate);
            } catch (Exception e) {
                e.printStackTrace();
                toastOnMainThread(getString(R.string.justErrorCode) + " 003");
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastOnMainThread(getString(R.string.justErrorCode) + " 002");
        }
        return false;
    }

    /** createPdf runs on the background thread, where no toast can be made. */
    private void toastOnMainThread(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inner class, so it reads the fragment's claimList, reportMode and date range directly.
     * onPreExecute and onPostExecute run on the main thread and toggle the swipe-refresh spinner
     * as the progress indicator.
     */
    class GeneratePdfAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Saved in doInBackground so onPostExecute can find the written file.
         */
        String fileName = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.justErrorCode) + " 006", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // The name passed by callPdfAsync; if none was passed, fileName stays "".
                fileName = strings[0];
            } catch (Exception e) {
                e.printStackTrace();
                toastOnMainThread(getString(R.string.justErrorCode) + " 004");
            }
            return createPdf(fileName);
        }

        @Override
        protected void onPostExecute(Boolean isCreated) {
            super.onPostExecute(isCreated);
            // The spinner is stopped before the result is checked, so it clears on both success
            // and failure.
            dismissProgressDialog();
            try {
                if (isCreated) {
                    Toast.makeText(getActivity(), "Created", Toast.LENGTH_SHORT).show();

                    File newFile = new File(Environment.getExternalStorageDirectory(), "/Greentech/Pdfs/" + fileName + ".pdf");
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.jalrera.greentech.fileprovider", newFile);
                    ShareOptions shareOptions = new ShareOptions();
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", contentUri.toString());
                    shareOptions.setArguments(bundle);
                    // Shows the bottom sheet through the host activity's fragment manager.
                    shareOptions.show(getActivity().getSupportFragmentManager(), shareOptions.getTag());


                } else {
                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.justErrorCode) + " 005", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen date as dd/MM/yyyy into the field
     * that was tapped. Picking a date only changes the text; nothing is downloaded until the menu
     * item or pull-to-refresh is used.
     */
    private void opendatePickerToGetTheVisitDate(final View viewDateId) {

        DateFormat dateFormatm = new SimpleDateFormat("yyyy-mm-dd");
        Date date = new Date();

        String currentDate = dateFormatm.format(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH); // current month
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        final String[] dayWithZero = new String[1];
        // open date picker  dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The one-element array lets the listener write a value, since an
                        // anonymous class can only capture final locals. Day 5 with monthOfYear 2
                        // gives "05/03/" followed by the year.
                        dayWithZero[0] = String.valueOf(dayOfMonth);
                        // DatePicker months are zero-based, so 1 is added before padding.
                        String monthWithZero = String.valueOf(monthOfYear + 1);

                        if (dayOfMonth < 10) {
                            dayWithZero[0] = "0" + String.valueOf(dayOfMonth);
                        }
                        if ((monthOfYear + 1) < 10) {
                            monthWithZero = "0" + String.valueOf((monthOfYear + 1));
                            Log.e("month ", " " + String.valueOf((monthOfYear + 1)));
                        }

                        // Looks the field up again by the tapped view's id, so the text lands in
                        // whichever date field opened the picker.
                        AppCompatEditText atv = rootView.findViewById(viewDateId.getId());
                        atv.setText((dayWithZero[0]) + "/" + (monthWithZero) + "/" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // Caps the selectable date at CommonFunc.getCurrentSystemTimeStamp(), the same value used
        // in PDF file names.
        datePickerDialog.getDatePicker().setMaxDate(CommonFunc.getCurrentSystemTimeStamp());
        datePickerDialog.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reimburse, container, false);
        // The presenter reports back to this fragment as its ClaimReimburseView; it has to exist
        // before the first request and before onPause or onStop call stopClaimMvp.
        claimReimbursePresenter = new ClaimReimbursePresenterImps(this);
        AppCompatEditText to_date = (AppCompatEditText) rootView
                .findViewById(R.id.fragment_reimburse_to_date_id);
        to_date.setText(CommonFunc.getTodayDate());
        AppCompatEditText from_date = (AppCompatEditText) rootView
                .findViewById(R.id.fragment_reimburse_from_date_id);
        from_date.setText(CommonFunc.getTodayDate());
        // Matches the prefilled fields; a successful download overwrites both.
        fromDate = CommonFunc.getTodayDate();
        toDate = CommonFunc.getTodayDate();
        // When offline no request is sent and the empty-state text shows the message. claimList
        // stays empty, so the PDF button shows the "Unable to generate Pdf" dialog instead.
        if (NetworkUtils.isConnected(getActivity())) {
            claimReimbursePresenter.reqTodownloadReimBurseListFromPresenter(getActivity(), ((AppCompatEditText) rootView
                    .findViewById(R.id.fragment_reimburse_from_date_id)).getText().toString(), ((AppCompatEditText) rootView
                    .findViewById(R.id.fragment_reimburse_to_date_id)).getText().toString());
        } else {
            ((AppCompatTextView) rootView
                    .findViewById(R.id.fragment_reimburse_no_reimburse_data_id)).setText("Check your internet");
            ((AppCompatTextView) rootView
                    .findViewById(R.id.fragment_reimburse_no_reimburse_data_id)).setVisibility(View.VISIBLE);
        }
        ((SwipeRefreshLayout) rootView
                .findViewById(R.id.fragment_reimburse_swipe_refresh_id)).setOnRefreshListener(this);
        ((AppCompatEditText) rootView
                .findViewById(R.id.fragment_reimburse_to_date_id)).setOnClickListener(this);
        ((AppCompatEditText) rootView
                .findViewById(R.id.fragment_reimburse_from_date_id)).setOnClickListener(this);
        ((AppCompatTextView) rootView
                .findViewById(R.id.fragment_reimburse_already_generated_btn_id)).setOnClickListener(this);
        ((FloatingActionButton) rootView
                .findViewById(R.id.fragment_reimburse_download_pdf_id)).setOnClickListener(this);
        ((RecyclerView) rootView
                .findViewById(R.id.fragment_reimburse_recyclerview_id)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Hides the PDF button while the user drags the list and shows it again once scrolling
            // stops; a fling (SETTLING) leaves it as it is.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ((FloatingActionButton) rootView
                                .findViewById(R.id.fragment_reimburse_download_pdf_id)).show();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ((FloatingActionButton) rootView
                                .findViewById(R.id.fragment_reimburse_download_pdf_id)).hide();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }

            }
        });


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the menu item that starts a
        // download does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_reimburse_to_date_id:
            case R.id.fragment_reimburse_from_date_id:
                opendatePickerToGetTheVisitDate(v);
                break;
            case R.id.fragment_reimburse_already_generated_btn_id:
                // Opens ReimburseReport; this button is only made visible after a failed download.
                startActivity(new Intent(getActivity(), ReimburseReport.class));
                break;
            case R.id.fragment_reimburse_download_pdf_id:
                try {
                    // Non-empty only after a successful download, because the failure callback
                    // clears the list.
                    if (claimList.size() > 0) {

                        // With storage permission the PDF is generated at once. Otherwise the
                        // result of shouldShowRequestPermissionRationale decides between
                        // requesting permission through PermissionUtils and opening
                        // PermissionUtils' dialog; nothing here starts generation after a grant,
                        // so the user has to tap again.
                        if (PermissionUtils.storagePermissioncheck(getActivity())) {
                            callPdfAsync();
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                PermissionUtils.requestStoragePermissions(getActivity(), REQUEST_CODE_STORAGE_PERMISSION);
                            } else {
                                PermissionUtils.openPermissionDialog(getActivity(), "Grant Storage permission for storing pdf file");
                            }
                        }

                    } else {
                        CommonFunc.commonDialog(getActivity(), "Success", "Unable to generate Pdf", false, ((AppCompatActivity) getActivity()), rootView.findViewById(R.id.fragment_reimburse_linearlayout_id));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.justErrorCode) + " 005", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.save_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.generate_save_menu:
                try {
                    // CommonFunc.IsToDateIsLowThanFrom compares the two field texts; when it
                    // returns true only a toast is shown and no request is sent. Exceptions here
                    // are printed and otherwise ignored.
                    if (CommonFunc.IsToDateIsLowThanFrom(((AppCompatEditText) rootView.findViewById(R.id.fragment_reimburse_from_date_id)).getText().toString(), ((AppCompatEditText) rootView.findViewById(R.id.fragment_reimburse_to_date_id)).getText().toString())) {
                        Toast.makeText(getActivity(), "To Date is less than from date", Toast.LENGTH_SHORT).show();
                    } else {
                        claimReimbursePresenter.reqTodownloadReimBurseListFromPresenter(getActivity(), ((AppCompatEditText) rootView
                                .findViewById(R.id.fragment_reimburse_from_date_id)).getText().toString(), ((AppCompatEditText) rootView
                                .findViewById(R.id.fragment_reimburse_to_date_id)).getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reports the generate item as handled; other items go to the superclass.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the presenter to stop its work whenever the fragment leaves the foreground; onStop
        // repeats the call.
        claimReimbursePresenter.stopClaimMvp();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After cancel(true) AsyncTask calls onCancelled instead of onPostExecute, so a cancelled
        // run never opens the share sheet.
        if (generatePdfAsync != null) {
            if (generatePdfAsync.getStatus() == AsyncTask.Status.RUNNING) {
                generatePdfAsync.cancel(true);
            }
        }
        claimReimbursePresenter.stopClaimMvp();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the current field texts straight to the presenter without the
        // range check the menu item performs.
        claimReimbursePresenter.reqTodownloadReimBurseListFromPresenter(getActivity(), ((AppCompatEditText) rootView
                .findViewById(R.id.fragment_reimburse_from_date_id)).getText().toString(), ((AppCompatEditText) rootView
                .findViewById(R.id.fragment_reimburse_to_date_id)).getText().toString());

    }


    /**
     * The view's progress hooks drive the swipe-refresh spinner rather than a dialog;
     * GeneratePdfAsync uses the same pair.
     */
    @Override
    public void dismissProgressDialog() {
        ((SwipeRefreshLayout) rootView.findViewById(R.id.fragment_reimburse_swipe_refresh_id)).setRefreshing(false);

    }

    @Override
    public void showProgressDialog() {
        ((SwipeRefreshLayout) rootView.findViewById(R.id.fragment_reimburse_swipe_refresh_id)).setRefreshing(true);
    }

    @Override
    @RequiresApi(api = 19)
    public void onDownloadSuccessReimburseList(ArrayList<ReimbursmentList> responses) {
        try {
            ((SwipeRefreshLayout) rootView.findViewById(R.id.fragment_reimburse_swipe_refresh_id)).setRefreshing(false);
            claimList.clear();
            // Index 0 is kept as a null entry ahead of the records. The adapter receives this same
            // list object, and createPdf reads index 1 as the first record.
            claimList.add(null);
            claimList.addAll(responses);
            // Snapshot of the range that produced this data, later printed into the PDF.
            fromDate = ((AppCompatEditText) rootView.findViewById(R.id.fragment_reimburse_from_date_id)).getText().toString();
            toDate = ((AppCompatEditText) rootView.findViewById(R.id.fragment_reimburse_to_date_id)).getText().toString();
            // A new adapter and layout manager are built on every successful download instead of
            // updating the existing adapter.
            reimburseClaimedAdapter = new ReimburseClaimedAdapter(getActivity(), claimList, ((AppCompatActivity) getActivity()), rootView.findViewById(R.id.fragment_reimburse_linearlayout_id));
            ((RecyclerView) rootView
                    .findViewById(R.id.fragment_reimburse_recyclerview_id)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            ((RecyclerView) rootView
                    .findViewById(R.id.fragment_reimburse_recyclerview_id)).setAdapter(reimburseClaimedAdapter);
            rootView.findViewById(R.id.fragment_reimburse_recyclerview_id).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_reimburse_no_reimburse_data_id).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_reimburse_already_generated_btn_id).setVisibility(View.GONE);
            // The first record's flag decides the mode: "PendingList" selects mode 2 (pending
            // claims listed by date); any other value selects mode 1 (approved report from the
            // first record). An empty response throws here and ends in the 007 toast, after
            // the list has already been shown.
            reportMode = responses.get(0).getFlag().equals("PendingList") ? 2 : 1;
            // The dialogs only show while the reimburse tab of the host NavigationActivity is
            // selected.
            if (((NavigationActivity) getActivity()).navigation.getSelectedItemId() == R.id.navigation_reimburse) {


                if (reportMode == 2) {
                    CommonFunc.commonDialog(getActivity(), getString(R.string.alert), "No Claims are Approved in this date", false, ((AppCompatActivity) getActivity()), rootView.findViewById(R.id.fragment_reimburse_linearlayout_id));

                } else {
                    CommonFunc.commonDialog(getActivity(), getString(R.string.alert), "Downloaded successfully", false, ((AppCompatActivity) getActivity()), rootView.findViewById(R.id.fragment_reimburse_linearlayout_id));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.justErrorCode) + " 007", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Intentionally empty; this screen does not use the generate-list callback.
     */
    @Override
    public void onDownloadSuccessGenerateReimburseList(ArrayList<ReimbursmentList> responses) {

    }

    /**
     * On failure the list is cleared, so the PDF button refuses to run. The error text and the
     * button for the already generated report are shown, and the RecyclerView is hidden.
     */
    @Override
    public void onDownloadFailedReimburseList(String error, String errorTitle, boolean isRetry) {
        try {
            ((SwipeRefreshLayout) rootView.findViewById(R.id.fragment_reimburse_swipe_refresh_id)).setRefreshing(false);
            claimList.clear();
            ((AppCompatTextView) rootView
                    .findViewById(R.id.fragment_reimburse_no_reimburse_data_id)).setText(error);
            rootView.findViewById(R.id.fragment_reimburse_recyclerview_id).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_reimburse_no_reimburse_data_id).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_reimburse_already_generated_btn_id).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.justErrorCode) + " 008", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Intentionally empty, like the matching success callback.
     */
    @Override
    public void onDownloadFailedGenerateReimburseList(String error, String errorTitle, boolean isRetry) {

    }
}
