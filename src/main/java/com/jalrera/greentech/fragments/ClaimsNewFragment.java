/*
 * Shows a list of claims for a from/to date range and reloads it as the range changes.
 * onCreateView fills both date fields with today's date, creates a ClaimPresenterImps with this
 * fragment as its ClaimView, and requests the claims. The presenter reports back through
 * showProgressDialog, dismissProgressDialog and the download success or failure callbacks, which
 * swap between the list and a message view. Tapping a date field opens a picker that writes the
 * chosen date and reloads, unless the to-date comes before the from-date. onResume resets both
 * dates to today and reloads, and onPause and onStop tell the presenter to stop.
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
import com.jalrera.greentech.adapters.ClaimsAdapter;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.ClaimDetails;
import com.jalrera.greentech.mvp.presenter.ClaimPresenter;
import com.jalrera.greentech.mvp.presenterImp.ClaimPresenterImps;
import com.jalrera.greentech.mvp.views.ClaimView;
import com.jalrera.greentech.utils.CommonFunc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ClaimsNewFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ClaimView {

    /**
     * Root view inflated in onCreateView; every view lookup goes through it, so no method here may
     * run before onCreateView.
     */
    private View viewFragment = null;
    /**
     * Replaced by a new adapter on every successful download.
     */
    private ClaimsAdapter ClaimsAdapter = null;
    private OfflineDatabase offlineDatabase = null;
    private ClaimPresenter claimPresenter = null;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each success so that it
     * holds only the latest result.
     */
    private ArrayList<ClaimDetails> claimDetailsArrayListGlobel = new ArrayList<>();
    /**
     * Creates the database only on first use; onCreateView repeats the same null check inline.
     */
    private void initialDb() {
        if (offlineDatabase == null)
            offlineDatabase = new OfflineDatabase(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id)).
                setText(CommonFunc.getTodayDate());
        ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id)).
                setText(CommonFunc.getTodayDate());

        // Both fields were just set to today, so any range picked earlier is dropped and today's
        // claims are requested. On first display this follows onCreateView's own request, so two
        // downloads are issued.
        claimPresenter.downloadClaimsListFromPresenter(getActivity(), ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id)).
                getText().toString(), ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id)).
                getText().toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is stopped in both onPause and onStop, so a normal teardown calls
        // stopClaimMvp twice.
        claimPresenter.stopClaimMvp();
    }


    @Override
    public void onPause() {
        super.onPause();
        claimPresenter.stopClaimMvp();
    }

    @Override
    public void showProgressDialog() {
        // Casts the host to NavigationActivity, so this fragment must live in that activity. The
        // swipe spinner is turned on only while the claims tab is selected in the bottom
        // navigation.
        NavigationActivity navigationActivity = (NavigationActivity) getActivity();
        int selectedItemId = navigationActivity.navigation.getSelectedItemId();
        if (selectedItemId == R.id.navigation_claims) {
            ((SwipeRefreshLayout) viewFragment.findViewById(R.id.fragment_claim_swipe_referesh_id)).
                    setRefreshing(true);
        }
    }

    @Override
    public void dismissProgressDialog() {
        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.fragment_claim_swipe_referesh_id)).
                setRefreshing(false);
    }

    @Override
    public void onDownloadFailClaimsList(String error, String errorTitle, boolean isRetry) {
        dismissProgressDialog();

        // Hides the list and shows the error text in the no-claims view instead.
        viewFragment.findViewById(R.id.fragment_claim_recycleview_id).setVisibility(View.GONE);
        viewFragment.findViewById(R.id.fragment_claim_no_claim_found).setVisibility(View.VISIBLE);
        ((AppCompatTextView) viewFragment.findViewById(R.id.fragment_claim_no_claim_found)).
                setText(error);
    }

    @Override
    public void onDownloadSuccessClaimsList(ArrayList<ClaimDetails> claimsArrayList) {
        dismissProgressDialog();
        claimDetailsArrayListGlobel.clear();
        claimDetailsArrayListGlobel.addAll(claimsArrayList);

        // The adapter gets this fragment and the scroll view, which gives it a route back to
        // onClickClaimList and a view to anchor messages on.
        ClaimsAdapter = new ClaimsAdapter(getActivity(), claimDetailsArrayListGlobel, this,
                (AppCompatActivity) getActivity(), viewFragment.findViewById(R.id.fragment_claim_scrollview_id));
        RecyclerView recyclerView = viewFragment.findViewById(R.id.fragment_claim_recycleview_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(ClaimsAdapter);

        viewFragment.findViewById(R.id.fragment_claim_recycleview_id).setVisibility(View.VISIBLE);
        viewFragment.findViewById(R.id.fragment_claim_no_claim_found).setVisibility(View.GONE);
    }

    /**
     * The swipe spinner is cleared at once; showProgressDialog may turn it back on when the
     * presenter starts the download.
     */
    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.fragment_claim_swipe_referesh_id)).
                setRefreshing(false);
        claimPresenter.downloadClaimsListFromPresenter(getActivity(), ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id)).
                getText().toString(), ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id)).
                getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_claim_from_date_id:
            // Both date fields share one handler, and the tapped view is passed on so the picker
            // writes back into that same field.
            case R.id.fragment_claim_to_date_id:
                opendatePickerToGetTheVisitDate(v);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        viewFragment = inflater.inflate(R.layout.fragment_claims,container,false);

        ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id)).
                setText(CommonFunc.getTodayDate());

        ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id)).
                setText(CommonFunc.getTodayDate());

        ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id)).
                setOnClickListener(this);
        ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id)).setOnClickListener(this);

        if (offlineDatabase == null)
            offlineDatabase = new OfflineDatabase(getActivity());

        // Created before any download request; onResume, onPause, onStop and the date picker all
        // assume this field is set.
        claimPresenter = new ClaimPresenterImps(this);

        ((SwipeRefreshLayout) viewFragment.findViewById(R.id.fragment_claim_swipe_referesh_id)).setOnRefreshListener(this);

        claimPresenter.downloadClaimsListFromPresenter(getActivity(), ((AppCompatEditText)
                viewFragment.findViewById(R.id.fragment_claim_from_date_id)).getText().toString(), ((AppCompatEditText) viewFragment.
                findViewById(R.id.fragment_claim_to_date_id)).getText().toString());

        FloatingActionButton floatingActionButton = viewFragment.findViewById(R.id.fragment_claim_add_claim);

        // Localclaims

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If getVisitsCountFromDb("1") returns more than zero, a snackbar linking to
                // SyncActivity is shown and the local claims screen is not opened.
                if (offlineDatabase.getVisitsCountFromDb("1") > 0) {
                    CommonFunc.gotoScreenSnackBar(getActivity(),"Sync",
                            "Please sync visits", viewFragment.findViewById(R.id.fragment_claim_scrollview_id),
                            new Intent(getActivity(), SyncActivity.class));
                            return;
                }

                Intent intent = new Intent(getActivity(), LocalClaimsDates.class);
                intent.setAction("Local claims");
                startActivity(intent);
            }
        });

        return viewFragment;
    }

    /**
     * The picker always opens on today's date, whatever the tapped field currently holds.
     */
    private void opendatePickerToGetTheVisitDate(final View view) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-mm-dd");
        Date date = new Date();
        String currentDate = simpleDateFormat.format(date);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months are zero-based, hence the +1. Day and month are zero-padded to
                // two digits: day 5 with month index 2 becomes "05" and "03", giving
                // "05/03/<year>".
                String d = String.valueOf(day);
                String m = String.valueOf(month + 1);

                if (day < 10)
                    d = "0" + String.valueOf(day);
                if (month + 1 < 10) {
                    m = "0" + String.valueOf(month + 1);
                    Log.e("month ", " " + String.valueOf(month + 1));
                }

                // The field is looked up by the tapped view's id, so the text goes into whichever
                // date field opened the picker.
                AppCompatEditText appCompatEditText = viewFragment.findViewById(view.getId());
                appCompatEditText.setText(d + "/" + m + "/" + year);

                String mFromDate = ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id))
                        .getText().toString();
                String mToDate = ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id))
                        .getText().toString();
                try {
                    // Both fields are read back after the write. If the to-date is earlier, an
                    // alert is shown and no download happens, but the field keeps the date just
                    // chosen.
                    if (CommonFunc.IsToDateIsLowThanFrom(mFromDate, mToDate)) {
                        CommonFunc.commonDialog(getActivity(), getString(R.string.alert),
                                "To Date is less than from date", false, (AppCompatActivity) getActivity(),
                                viewFragment.findViewById(R.id.fragment_claim_scrollview_id));
                        return;
                    }

                    claimPresenter.downloadClaimsListFromPresenter(getActivity(), ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_from_date_id)).
                            getText().toString(), ((AppCompatEditText) viewFragment.findViewById(R.id.fragment_claim_to_date_id)).
                            getText().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, year, month, day);
        // Cancelling the picker does nothing, so both fields keep their current text.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        datePickerDialog.show();
    }
    /**
     * Puts the clicked claim into a bundle under "ONE_CLAIM_LIST_DETAILS" and shows
     * OneClaimFragment as a dialog over the host activity.
     */
    public void onClickClaimList(ClaimDetails claimDetails) {
        OneClaimFragment oneClaimFragment = new OneClaimFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ONE_CLAIM_LIST_DETAILS", claimDetails);
        oneClaimFragment.setArguments(bundle);
        oneClaimFragment.show(getActivity().getSupportFragmentManager(), oneClaimFragment.getTag());
    }
}
