/*
 * Shows the user's claims for a from/to date range in a list, fetched through a ClaimPresenter
 * that reports back through the ClaimView callbacks implemented here. Both date fields start at
 * today's date. Picking a date in either field re-checks the range and, when the to date is not
 * earlier, asks the presenter to download again. Opening the screen, swiping to refresh and adding
 * a claim are each held back while the local database counts claims with flag "1"; in that case a
 * snackbar leads to SyncActivity instead. The presenter is stopped in onPause and onStop.
 */
package com.jalrera.greentech.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrera.greentech.R;
import com.jalrera.greentech.activities.LocalClaimsDates;
import com.jalrera.greentech.activities.SyncActivity;
import com.jalrera.greentech.adapters.ClamesAdapter;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.ClaimDetails;
import com.jalrera.greentech.mvp.presenter.ClaimPresenter;
import com.jalrera.greentech.mvp.presenterImp.ClaimPresenterImps;
import com.jalrera.greentech.mvp.views.ClaimView;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class ClamesFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ClaimView {
    /**
     * Root view from onCreateView; every other method finds its widgets through it, so none of
     * them may run before onCreateView has returned.
     */
    private View viewFragment = null;
    private ClamesAdapter clamesAdapter = null;
    /**
     * Created in onCreateView and queried there, in onRefresh and in the add-claim button for
     * counts of locally held claims and visits.
     */
    private OfflineDatabase offlineDatabase = null;
    /**
     * Built in onCreateView with this fragment as its ClaimView, so download results come back to
     * onDownloadSuccessClaimsList or onDownloadFailClaimsList.
     */
    private ClaimPresenter claimPresenter = null;
    /**
     * One list instance kept for the fragment's life; each successful download clears and refills
     * it before it is handed to a new adapter.
     */
    private ArrayList<ClaimDetails> claimDetailsArrayListGlobel = new ArrayList<>();

    // initialize db
    private void initialDb() {
        // The null check keeps the database helper to one instance per fragment; onCreateView
        // repeats the same check.
        if (offlineDatabase == null)
            offlineDatabase = new OfflineDatabase(getActivity());

    }

    // Open date picker dilaogue box to get the visit date from user
    private void opendatePickerToGetTheVisitDate(final View view) {
        SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-mm-dd");
        Date todate = new Date();
        String todaysDate = formateDate.format(todate);

        // The picker opens on the current day; Calendar.MONTH is zero-based, the same form
        // DatePickerDialog expects, so no adjustment is needed here.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // view is the date field that was tapped; the chosen date is written back into that same
        // field by looking its id up again in viewFragment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dayString = String.valueOf(day);
                // DatePicker reports months from 0, so month index 2 becomes 3 before formatting.
                int month1 = month + 1;
                String monthString = String.valueOf(month1);
                // Day and month are zero-padded to two digits, so day 5 with month index 2 becomes
                // "05/03/" followed by the year, giving the dd/MM/yyyy text the fields hold.
                if (day < 10)
                    dayString = "0".concat(String.valueOf(day));
                if (month1 < 10) {
                    monthString = "0".concat(String.valueOf(month1));
                    Log.e("month ", " ".concat(String.valueOf(month1)));
                }
                ((AppCompatEditText) viewFragment.findViewById(view.getId())).setText(
                        dayString + "/" + monthString + "/" + year);

                // Both fields are read after the write, so the check sees the new value in the
                // field just changed and the old value in the other one.
                String fromDate = ((AppCompatEditText) viewFragment.findViewById(R.id.
                        fragment_claim_from_date_id)).getText().toString();
                String ToDate = ((AppCompatEditText) viewFragment.findViewById(R.id.
                        fragment_claim_to_date_id)).getText().toString();
                try {
                    // An earlier to date only raises an alert; no download is made and the list
                    // keeps what it showed. Otherwise the claims are downloaded again for the
                    // whole range.
                    if (CommonFunc.IsToDateIsLowThanFrom(fromDate, ToDate)) {
                        CommonFunc.commonDialog(getActivity(), getString(R.string.alert),
                                "To Date is less than from date", false,
                                (AppCompatActivity) getActivity(), viewFragment.findViewById(R.id.
                                        fragment_claim_scrollview_id));
                    } else {
                        claimPresenter.downloadClaimsListFromPresenter(getActivity(),
                                ((AppCompatEditText) viewFragment.findViewById(R.id.
                                        fragment_claim_from_date_id)).getText().toString(),
                                ((AppCompatEditText) viewFragment.findViewById(R.id.
                                        fragment_claim_to_date_id)).getText().toString());
                    }
                } catch (Exception e) {
                    // Any exception from the date check or the download request is only printed;
                    // the user sees no message and the picker simply closes.
                    e.printStackTrace();
                }
            }
        }, year, month, day);

        // Cancelling the picker does nothing, so both fields keep their previous text and no
        // request is made.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        datePickerDialog.show();
    }

    /**
     * Stops the swipe-refresh spinner, which showProgressDialog uses as the progress indicator.
     */
    @Override
    public void dismissProgressDialog() {
        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.
                fragment_claim_swipe_referesh_id)).setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // Only the two date fields are registered with this listener; both open the same picker
        // and the tapped view tells it which field to fill.
        switch (view.getId()) {
            case R.id.fragment_claim_from_date_id:
            case R.id.fragment_claim_to_date_id:
                opendatePickerToGetTheVisitDate(view);
                break;
        }
    }

    /**
     * Shows one claim in a bottom sheet; the claim is passed as a Parcelable under
     * "ONE_CLAIM_LIST_DETAILS", the key OneClaimFragment reads back.
     */
    public void onClickClaimList(ClaimDetails claimDetails) {
        OneClaimFragment oneCalimFragment = new OneClaimFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ONE_CLAIM_LIST_DETAILS", claimDetails);
        oneCalimFragment.setArguments(bundle);
        oneCalimFragment.show(getActivity().getSupportFragmentManager(),
                oneCalimFragment.getTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewFragment = inflater.inflate(R.layout.fragment_clames, container, false);

        ((AppCompatEditText) viewFragment.findViewById(R.id.
                fragment_claim_to_date_id)).setText(CommonFunc.getTodayDate());
        ((AppCompatEditText) viewFragment.findViewById(R.id.
                fragment_claim_from_date_id)).setText(CommonFunc.getTodayDate());

        ((AppCompatEditText) viewFragment.findViewById(R.id.
                fragment_claim_to_date_id)).setOnClickListener(this);
        ((AppCompatEditText) viewFragment.findViewById(R.id.
                fragment_claim_from_date_id)).setOnClickListener(this);

        // The database must exist before the count checks below and inside the add-claim button's
        // listener.
        if (offlineDatabase == null)
            offlineDatabase = new OfflineDatabase(getActivity());

        claimPresenter = new ClaimPresenterImps(this);

        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.
                fragment_claim_swipe_referesh_id)).setOnRefreshListener(this);

        // Without a network nothing is requested and the empty-state text view shows a
        // connectivity message instead. With a network the first request covers today to today,
        // since both fields were just set to getTodayDate().
        if (NetworkUtils.isConnected(getActivity())) {
            // A count above zero for flag "1" means claims are held on the device; the user is
            // pointed to SyncActivity and no download starts.
            if (offlineDatabase.getClaimCountFromDb("", "1") <= 0) {
                claimPresenter.downloadClaimsListFromPresenter(getActivity(),
                        ((AppCompatEditText) viewFragment.findViewById(R.id.
                                fragment_claim_from_date_id)).getText().toString(),
                        ((AppCompatEditText) viewFragment.findViewById(R.id.
                                fragment_claim_to_date_id)).getText().toString());
            } else {
                CommonFunc.gotoScreenSnackBar(getActivity(), "Sync",
                        "Please sync applied claims", viewFragment.findViewById(R.id.
                                fragment_claim_scrollview_id), new Intent(getActivity(),
                                SyncActivity.class));
            }
        } else {
            viewFragment.findViewById(R.id.
                    fragment_claim_no_claim_found).setVisibility(View.VISIBLE);
            ((AppCompatTextView) viewFragment.findViewById(R.id.
                    fragment_claim_no_claim_found)).setText("Check your internet");
        }

        ((FloatingActionButton) viewFragment.findViewById(R.id.
                fragment_claim_add_claim)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new claim can be started only when the database counts no visits and no claims
                // with flag "1". Visits are checked first, so when both are pending the user is
                // asked to sync visits.
                if (offlineDatabase.getVisitsCountFromDb("1") > 0) {
                    CommonFunc.gotoScreenSnackBar(getActivity(), "Sync",
                            "Please sync visits", viewFragment.findViewById(R.id.
                                    fragment_claim_scrollview_id), new Intent(getActivity(),
                                    SyncActivity.class));
                } else if (offlineDatabase.getClaimCountFromDb("", "1") <= 0) {
                    startActivity(new Intent(getActivity(), LocalClaimsDates.class).setAction("Local claims"));
                } else {
                    CommonFunc.gotoScreenSnackBar(getActivity(), "Sync",
                            "Please sync applied claims", viewFragment.findViewById(R.id.
                                    fragment_claim_scrollview_id), new Intent(getActivity(),
                                    SyncActivity.class));
                }
            }
        });
        return viewFragment;
    }

    /**
     * Hides the list and puts message into the empty-state view, so a list from an earlier success
     * never stays visible under an error.
     */
    @Override
    public void onDownloadFailClaimsList(String message, String description,
                                         boolean isDialog) {
        viewFragment.findViewById(R.id.
                fragment_claim_recycleview_id).setVisibility(View.GONE);
        viewFragment.findViewById(R.id.
                fragment_claim_no_claim_found).setVisibility(View.VISIBLE);
        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_claim_no_claim_found)).setText(message);
    }

    @Override
    public void onDownloadSuccessClaimsList(ArrayList<ClaimDetails> claimDetailsArrayList) {
        // The list is refilled in place, and a new adapter and layout manager are set on each
        // success, so every download fully replaces what is shown.
        claimDetailsArrayListGlobel.clear();
        claimDetailsArrayListGlobel.addAll(claimDetailsArrayList);
        clamesAdapter = new ClamesAdapter(getActivity(), claimDetailsArrayListGlobel, this,
                (AppCompatActivity) getActivity(), viewFragment.findViewById(R.id.
                fragment_claim_scrollview_id));
        ((RecyclerView) viewFragment.findViewById(R.id.
                fragment_claim_recycleview_id)).setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) viewFragment.findViewById(R.id.fragment_claim_recycleview_id)).
                setAdapter(clamesAdapter);
        // After either download callback, exactly one of the list and the empty-state view is
        // visible.
        viewFragment.findViewById(R.id.fragment_claim_recycleview_id).setVisibility(View.VISIBLE);
        viewFragment.findViewById(R.id.fragment_claim_no_claim_found).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopClaimMvp is called from both onPause and onStop, so a normal stop reaches it twice
        // in a row.
        claimPresenter.stopClaimMvp();
    }

    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.
                fragment_claim_swipe_referesh_id)).setRefreshing(false);
        // The gesture's spinner is turned off first. Unlike onCreateView there is no network check
        // here, and the same flag "1" claim count decides between a new download and the sync
        // snackbar.
        if (offlineDatabase.getClaimCountFromDb("", "1") <= 0) {
            claimPresenter.downloadClaimsListFromPresenter(getActivity(),
                    ((AppCompatEditText) viewFragment.findViewById(R.id.
                            fragment_claim_from_date_id)).getText().toString(),
                    ((AppCompatEditText) viewFragment.findViewById(R.id.
                            fragment_claim_to_date_id)).getText().toString());
        } else {
            CommonFunc.gotoScreenSnackBar(getActivity(), "Sync",
                    "Please sync applied claims", viewFragment.findViewById(R.id.
                            fragment_claim_scrollview_id), new Intent(getActivity(),
                            SyncActivity.class));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        claimPresenter.stopClaimMvp();
    }

    /**
     * The swipe-refresh spinner stands in for a progress dialog; dismissProgressDialog turns it
     * off again.
     */
    @Override
    public void showProgressDialog() {
        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.
                fragment_claim_swipe_referesh_id)).setRefreshing(true);
    }
}
