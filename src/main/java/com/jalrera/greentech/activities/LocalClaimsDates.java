/*
 * Lists the dates with local claims for a chosen month and year, each with its distance, and opens
 * ClaimsVisitDetailsAct for a tapped date. It reuses the leave screen layout, hides the add button
 * and shows a month-and-year card that opens a month picker. The chosen month and year are kept as
 * strings and sent to the presenter on resume, on pull-to-refresh and after each valid pick.
 * Results arrive through the LocalClaimsView callbacks and are shown by the inner adapter. A null
 * placed at index zero of the list makes the adapter draw a header row before the dates.
 */
package com.jalrera.greentech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.model.VisitByDateDataModel;
import com.jalrera.greentech.mvp.presenter.LocalClaimsPresentor;
import com.jalrera.greentech.mvp.presenterImp.LocalClaimsPresentorImp;
import com.jalrera.greentech.mvp.views.LocalClaimsView;
import com.jalrera.greentech.utils.CommonFunc;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;

public class LocalClaimsDates extends SupportActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,LocalClaimsView {
    private LocalClaimsPresentor localClaimsPresentor = null;
    /**
     * The month is stored one-based as a string ("1" to "12"), while the picker and
     * CommonFunc.getCurrentMonth work in 0 to 11.
     */
    private String selectedMonthTemp = "";
    private String selectedYearTemp = "";
    private Dialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout content_frame = findViewById(R.id.content_support);
        // The same layout as the leave screen is used; the leave-specific views are hidden or
        // repurposed below.
        getLayoutInflater().inflate(R.layout.activity_leave_info, content_frame);


        // The title comes from the intent's action string, which the starting screen sets.
        getSupportActionBar().setTitle(getIntent().getAction());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalClaimsDates.this.onBackPressed();
            }
        });

        findViewById(R.id.fragment_leave_add_leave_floatbutton).setVisibility(View.GONE);
        ((AppCompatTextView) findViewById(R.id.fragment_leave_alert_textview_id)).setText("");
        findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.GONE);
        findViewById(R.id.fragment_leave_month_and_year_cardview_id).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_leave_month_and_year_cardview_id).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.fragment_leave_month_and_year_textview_id)).setText(CommonFunc.getTodayMonthAndYear());
        // Defaults to the current month and year, so the first load in onResume asks for the
        // current month; for month index 4 this stores "5".
        selectedMonthTemp = String.valueOf(CommonFunc.getCurrentMonth() + 1);
        selectedYearTemp = String.valueOf(CommonFunc.getCurrentYear());

        ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id)).setOnRefreshListener(this);
        localClaimsPresentor = new LocalClaimsPresentorImp(LocalClaimsDates.this);


    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.fragment_leave_month_and_year_cardview_id)
        {
            selectMonthANYear();
        }
    }
    private void selectMonthANYear()
    {
        // The picker opens on the current year and month. A month after the current one in the
        // current year is refused with a toast and nothing is stored or requested.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                // Example: if the current month index is 4, picking index 6 of the current year is
                // rejected, while index 6 of the previous year is accepted and sends "7" with that
                // year.
                if (selectedMonth > CommonFunc.getCurrentMonth() && selectedYear == CommonFunc.getCurrentYear()) {
                    Toast.makeText(LocalClaimsDates.this, "You can not claim for upcoming month", Toast.LENGTH_SHORT).show();
                } else {
                    selectedMonthTemp = String.valueOf(selectedMonth + 1);
                    selectedYearTemp = String.valueOf(selectedYear);
                    ((AppCompatTextView) findViewById(R.id.fragment_leave_month_and_year_textview_id)).setText(CommonFunc.decodeMonth(selectedMonth) + " " + selectedYear);
                    localClaimsPresentor.reqToGetTheLocalClaimsDates(LocalClaimsDates.this, selectedMonthTemp, selectedYearTemp,LocalClaimsDates.this, findViewById(R.id.fragment_leave_info_top_view));
                }
            }
        }, CommonFunc.getCurrentYear(), CommonFunc.getCurrentMonth());

        // Only the previous year and the current year can be picked, with all twelve months
        // allowed in each.
        builder.setMonthAndYearRange(0, 11, CommonFunc.getCurrentYear() - 1, CommonFunc.getCurrentYear()).build().show();
    }
    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id)).setRefreshing(false);
        localClaimsPresentor.reqToGetTheLocalClaimsDates(LocalClaimsDates.this, selectedMonthTemp, selectedYearTemp,LocalClaimsDates.this, findViewById(R.id.fragment_leave_info_top_view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads using the last chosen month and year, so returning from a details screen keeps
        // the selection.
        localClaimsPresentor.reqToGetTheLocalClaimsDates(LocalClaimsDates.this, selectedMonthTemp, selectedYearTemp,LocalClaimsDates.this, findViewById(R.id.fragment_leave_info_top_view));

    }

    @Override
    public void onStop() {
        super.onStop();
        if (localClaimsPresentor != null) {
            // Stops the presenter's work, then dismisses any dialog left showing.
            localClaimsPresentor.reqToStopMvp();
        }
        dismissProgressDialog();
    }


    @Override
    public void OnLocalClaimsDateDownlodeSuccess(ArrayList<VisitByDateDataModel> visitByDateDataModels) {
        // Work is skipped whenever CommonFunc.isActivityPresent reports false for this activity,
        // so a late result does not touch the views.
        if (CommonFunc.isActivityPresent(LocalClaimsDates.this)) {
            System.out.println("hhhhhhhhhhhh-----visitByDateDataModels-----------"+new Gson().toJson(visitByDateDataModels));

            ArrayList<VisitByDateDataModel> temp = new ArrayList<>();
            // The leading null becomes the header row through getItemViewType, so an empty result
            // still shows the header alone.
            temp.add(null);
            temp.addAll(visitByDateDataModels);

            findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.GONE);
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setLayoutManager(new LinearLayoutManager(LocalClaimsDates.this, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setAdapter(new LocalClaimsAdapter(temp));
        }

    }

    @Override
    public void OnLocalClaimsDateDownlodeFail(String error, String errorTitle, boolean isRetry) {
        if (CommonFunc.isActivityPresent(LocalClaimsDates.this)) {
            // On failure the list is replaced by an adapter with no items, not even the header,
            // and the alert text shows the error code.
            ArrayList<VisitByDateDataModel> temp = new ArrayList<>();
            findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.VISIBLE);
            ((AppCompatTextView) findViewById(R.id.fragment_leave_alert_textview_id)).setText(error);
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setLayoutManager(new LinearLayoutManager(LocalClaimsDates.this, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) findViewById(R.id.fragment_leave_recycleview_id)).setAdapter(new LocalClaimsAdapter(temp));
        }

    }

    /**
     * Two view types: a null entry is drawn as a header, and any other entry as a tappable row
     * with the date and distance.
     */
    class LocalClaimsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<VisitByDateDataModel> visitByDateDataModels = null;
        /**
         * Any two distinct ints would do; onCreateViewHolder builds a row only for ROW and a
         * header for anything else.
         */
        private int HEADER = 10;
        private int ROW = 11;

        public LocalClaimsAdapter(ArrayList<VisitByDateDataModel> visitByDateDataModels) {
            this.visitByDateDataModels = visitByDateDataModels;
        }

        @Override
        public int getItemCount() {
            return visitByDateDataModels.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (visitByDateDataModels.get(position) == null) {
                return HEADER;
            } else {
                return ROW;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Header holders are left unbound, which also skips the null entry behind them.
            if (holder instanceof LocalClaimsHolder) {
                // The position is read inside the click handler rather than captured at bind time,
                // so a click uses the holder's current position.
                ((LocalClaimsHolder) holder).linearLayoutCompat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LocalClaimsDates.this, ClaimsVisitDetailsAct.class);
                        // The details screen gets the date twice: in the action string as its
                        // title text and as the "date" extra.
                        intent.setAction(visitByDateDataModels.get(holder.getAdapterPosition()).getOnDate() + "'s visits");
                        intent.putExtra("date", visitByDateDataModels.get(holder.getAdapterPosition()).getOnDate());
                        startActivity(intent);
                    }
                });
                ((LocalClaimsHolder) holder).textViewDate.setText( ""+visitByDateDataModels.get(holder.getAdapterPosition()).getOnDate());
                ((LocalClaimsHolder) holder).textViewKms.setText( ""+visitByDateDataModels.get(holder.getAdapterPosition()).getDistance());

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ROW) {
                View itemView = LayoutInflater.from(LocalClaimsDates.this).inflate(R.layout.apply_for_clames_row, parent, false);
                return new LocalClaimsHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(LocalClaimsDates.this).inflate(R.layout.apply_for_claims_header, parent, false);
                return new HeaderHolder(itemView);
            }

        }

        class HeaderHolder extends RecyclerView.ViewHolder {

            public HeaderHolder(View itemView) {
                super(itemView);
            }
        }

        class LocalClaimsHolder extends RecyclerView.ViewHolder {

            private LinearLayoutCompat linearLayoutCompat = null;
            private AppCompatTextView textViewDate = null;
            private AppCompatTextView textViewKms = null;

            /**
             * The row's layout, date and distance views are looked up once here and reused on
             * every bind.
             */
            LocalClaimsHolder(View itemView) {
                super(itemView);


                linearLayoutCompat = itemView.findViewById(R.id.apply_for_clames_layout_id);
                textViewDate = itemView.findViewById(R.id.apply_for_claim_date_id);
                textViewKms = itemView.findViewById(R.id.apply_for_claim_kms);
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // The dialog is built only once, cannot be cancelled by the user and has a transparent
        // window background; the isShowing check stops repeated calls from stacking dialogs.
        if (CommonFunc.isActivityPresent(LocalClaimsDates.this))
        {
            if (dialog==null)
            {
                dialog = new Dialog(LocalClaimsDates.this);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.loaging_layout);
            }

            if (!dialog.isShowing())
            {
                dialog.show();
            }
        }


    }

    @Override
    public void dismissProgressDialog()
    {
        if (CommonFunc.isActivityPresent(LocalClaimsDates.this)) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The reference is dropped after dismissal so the next showProgressDialog builds a
                // new dialog.
                dialog = null;
            }
        }
    }
}
