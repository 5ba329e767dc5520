package com.jalrera.greentech.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.activities.AddVisitAct;
import com.jalrera.greentech.activities.SyncActivity;
import com.jalrera.greentech.activities.VisitDetails;
import com.jalrera.greentech.adapters.VisitAdapter;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.model.VisitStatusResModel;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.mvp.presenter.VisitPresenter;
import com.jalrera.greentech.mvp.presenterImp.VisitPresenterImp;
import com.jalrera.greentech.mvp.views.VisitViews;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VisitsFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, VisitViews {
    private View viewFragment = null;
    private VisitAdapter visitAdapter = null;
    private ArrayList<VisitsModel> visitsModelArrayListGlobal = new ArrayList<>();
    private com.jalrera.greentech.database.OfflineDatabase offlineDatabase = null;
    private VisitPresenter visitPresenter = null;
    private Dialog dialogProgress=null;

    /**
     * The database helper is created only once and kept for the fragment's lifetime, because
     * onCreateView can run again.
     */
    private void initializeDb() {
        if (offlineDatabase == null) {
            offlineDatabase = new OfflineDatabase(getActivity());
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_visit_add_visit:
                // Opening the add-visit screen requires a manual check-in. When the check fails,
                // the helper gets the scroll view and the check-in strings to show its prompt
                // there, and nothing is started.
                if (com.jalrera.greentech.utils.PreferenceUtils.getIsUserCheckedInManually(getActivity(), true, (AppCompatActivity) getActivity(), this.viewFragment.findViewById(R.id.fragment_visits_scrollview_id), getString(R.string.please_check_in), getString(R.string.checkin_button_name))) {
                    startActivity(new Intent(getActivity(), AddVisitAct.class));
                    return;
                }
                return;
            case R.id.fragment_visit_date_id:
                opendatePickerToGetTheVisitDate();
                return;
            default:
                return;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.viewFragment = inflater.inflate(R.layout.fragment_visitss, container, false);
        initializeDb();
        ((AppCompatEditText) this.viewFragment.findViewById(R.id.fragment_visit_date_id)).setOnClickListener(this);
        ((FloatingActionButton) this.viewFragment.findViewById(R.id.fragment_visit_add_visit)).setOnClickListener(this);
        ((SwipeRefreshLayout) this.viewFragment.findViewById(R.id.fragment_visit_swipe_referesh_id)).setOnRefreshListener(this);
        ((AppCompatEditText) this.viewFragment.findViewById(R.id.fragment_visit_date_id)).setText(com.jalrera.greentech.utils.CommonFunc.getTodayDate());
        this.visitPresenter = new VisitPresenterImp(this);
        // Both branches load today's date at this point, because the date field was just set to
        // today; later loads read whatever the field holds.
        if (!com.jalrera.greentech.utils.NetworkUtils.isConnected(getActivity())) {
            this.visitPresenter.reqTogetVisitsDataFromOffline(getActivity(), com.jalrera.greentech.utils.CommonFunc.getTodayDate());
        } else {
            this.visitPresenter.getVisitsFromServer(getActivity(), ((AppCompatEditText) this.viewFragment.findViewById(R.id.fragment_visit_date_id)).getText().toString());
        }
        ((RecyclerView) this.viewFragment.findViewById(R.id.fragment_visit_recycleview_id)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // These cases are the RecyclerView scroll states: 0 is idle and shows the add
                    // button, 1 is dragging and hides it. Settling changes nothing, so the button
                    // keeps the state it had while dragging.
                    case 0:
                        ((FloatingActionButton) VisitsFragment.this.viewFragment.findViewById(R.id.fragment_visit_add_visit)).show();
                        return;
                    case 1:
                        ((FloatingActionButton) VisitsFragment.this.viewFragment.findViewById(R.id.fragment_visit_add_visit)).hide();
                        return;
                    default:
                        return;
                }
            }
        });
        return this.viewFragment;
    }

    public void onPause() {
        super.onPause();
        // The presenter is stopped here and again in onStop, so stopMVP runs twice in a normal
        // pause-then-stop sequence.
        this.visitPresenter.stopMVP();
    }

    public void onRefresh() {
        ((SwipeRefreshLayout) this.viewFragment.findViewById(R.id.fragment_visit_swipe_referesh_id)).setRefreshing(false);
        // Visits counted under status "1" in the local database stop a server fetch, and the user
        // is sent to the sync screen instead. The spinner is cleared first so it never stays on
        // along either path.
        if (this.offlineDatabase.getVisitsCountFromDb("1") <= 0) {
            if (NetworkUtils.checkInternetAndOpenDialog(getActivity(), (AppCompatActivity) getActivity(), this.viewFragment.findViewById(R.id.fragment_visits_scrollview_id))) {
                this.visitPresenter.getVisitsFromServer(getActivity(), ((AppCompatEditText) this.viewFragment.findViewById(R.id.fragment_visit_date_id)).getText().toString());
            }
        } else {
            CommonFunc.gotoScreenSnackBar(getActivity(), "Sync", "Please Sync updated Visits", this.viewFragment.findViewById(R.id.fragment_visits_scrollview_id), new Intent(getActivity(), SyncActivity.class));
        }
    }

    public void onStop() {
        super.onStop();
        this.visitPresenter.stopMVP();
    }

    /**
     * Progress is shown through the swipe-refresh indicator and no dialog is created.
     */
    public void showProgressDialog() {
        ((SwipeRefreshLayout) this.viewFragment.findViewById(R.id.fragment_visit_swipe_referesh_id)).setRefreshing(true);
    }

    /**
     * The dialog reference is cleared after dismissal, so a repeated call does not touch it again.
     * The swipe spinner is stopped on every call.
     */
    public void dismissProgressDialog() {
        if (this.dialogProgress != null) {
            if (dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                System.out.println("-------vvvvvvvvvvvvv------hiding---");
            }
            this.dialogProgress = null;
        }
        ((SwipeRefreshLayout) this.viewFragment.findViewById(R.id.fragment_visit_swipe_referesh_id)).setRefreshing(false);
    }

    public void visitAddedSuccesssfully(String message) {
    }

    public void visitAddedFailure(String error, String errorTitle, boolean isRetry) {
    }

    public void visitsDownloadedSuccessFully(ArrayList<VisitsModel> complaintsModelArrayList, boolean fromServer) {
        this.visitsModelArrayListGlobal.clear();
        // The list handed to the adapter always starts with a null entry, so its size is the
        // number of visits plus one, and code walking it must expect a null at index 0.
        this.visitsModelArrayListGlobal.add(null);
        this.visitsModelArrayListGlobal.addAll(complaintsModelArrayList);
        System.out.println("ccccccccc------complaintsModelTemp-list----" + new Gson().toJson(this.visitsModelArrayListGlobal));
        this.visitAdapter = new VisitAdapter(getActivity(), this.visitsModelArrayListGlobal, this, (AppCompatActivity) getActivity(), this.viewFragment.findViewById(R.id.fragment_visits_scrollview_id));
        ((RecyclerView) this.viewFragment.findViewById(R.id.fragment_visit_recycleview_id)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((RecyclerView) this.viewFragment.findViewById(R.id.fragment_visit_recycleview_id)).setAdapter(this.visitAdapter);
        // The incoming list decides the empty state, because the global list is never empty once
        // the leading null has been added.
        if (!complaintsModelArrayList.isEmpty()) {
            this.viewFragment.findViewById(R.id.fragment_visit_no_visit_found).setVisibility(View.GONE);
            this.viewFragment.findViewById(R.id.fragment_visit_recycleview_id).setVisibility(View.VISIBLE);
        } else {
            this.viewFragment.findViewById(R.id.fragment_visit_recycleview_id).setVisibility(View.GONE);
            this.viewFragment.findViewById(R.id.fragment_visit_no_visit_found).setVisibility(View.VISIBLE);
        }
        // After showing the list just received, the offline store is also read for the date in the
        // field, which replaces this adapter when that result arrives.
        if (fromServer) {
            this.visitPresenter.reqTogetVisitsDataFromOffline(getActivity(), ((AppCompatEditText) this.viewFragment.findViewById(R.id.fragment_visit_date_id)).getText().toString());
        }
    }

    /**
     * The failure message replaces the empty-state text. When tryFromOffline is set, the offline
     * store is read next for the date in the field.
     */
    public void visitsDownloadedFailed(String error, String errorTitle, boolean isRetry, boolean tryFromOffline) {
        this.viewFragment.findViewById(R.id.fragment_visit_recycleview_id).setVisibility(View.GONE);
        this.viewFragment.findViewById(R.id.fragment_visit_no_visit_found).setVisibility(View.VISIBLE);
        ((AppCompatTextView) this.viewFragment.findViewById(R.id.fragment_visit_no_visit_found)).setText(error);
        if (tryFromOffline) {
            this.visitPresenter.reqTogetVisitsDataFromOffline(getActivity(), ((AppCompatEditText) this.viewFragment.findViewById(R.id.fragment_visit_date_id)).getText().toString());
        }
    }

    public void visitStatusDownloadSuccess(VisitStatusResModel visitStatusResModel) {
    }

    public void visitStatusDownloadFailure(String error, String errorTitle, boolean isRetry) {
    }

    private void opendatePickerToGetTheVisitDate() {
        Date calDate = new Date();
        new SimpleDateFormat("yyyy-mm-dd").format(calDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(calDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            // monthOfYear starts at zero, so one is added. Day and month are padded to two digits;
            // day 5 with monthOfYear 2 gives "05/03/" followed by the year.
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String day = String.valueOf(dayOfMonth);
                String month = String.valueOf(monthOfYear + 1);
                if (dayOfMonth < 10) {
                    day = "0".concat(String.valueOf(dayOfMonth));
                }
                if (monthOfYear + 1 < 10) {
                    month = "0".concat(String.valueOf(monthOfYear + 1));
                    Log.e("month ", " ".concat(String.valueOf(monthOfYear + 1)));
                }
                ((AppCompatEditText) VisitsFragment.this.viewFragment.findViewById(R.id.fragment_visit_date_id)).setText(day + '/' + month + '/' + year);
                // Choosing a date always reads visits from the offline store, whatever the network
                // state, using the text just written to the field.
                VisitsFragment.this.visitPresenter.reqTogetVisitsDataFromOffline(VisitsFragment.this.getActivity(), ((AppCompatEditText) VisitsFragment.this.viewFragment.findViewById(R.id.fragment_visit_date_id)).getText().toString());
            }
        }, year, month, currentDay);
        fromDatePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        fromDatePickerDialog.show();
    }

    public void visitClick(VisitsModel visitsModel) {
        System.out.println("vvvvvvvvv--------------" + new Gson().toJson(visitsModel));
        Intent goToVisitDetails = new Intent(getActivity(), VisitDetails.class);
        // VisitDetails reads the model back under this exact key, so the key must stay the same on
        // both sides.
        goToVisitDetails.putExtra("VISIT_MODEL_INTENT", visitsModel);
        startActivity(goToVisitDetails);
    }
}
