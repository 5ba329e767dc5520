/*
 * Shows the signed-in user's leave list in a pull-to-refresh RecyclerView and lets them cancel a
 * leave or open ApplyForLeave. The presenter is created in onCreate and asked for the list on
 * every onResume, on pull-to-refresh and after a successful cancellation. It answers through the
 * LeaveFragmentView callbacks, which rebuild the list or show the error text. The progress dialog
 * is shared state: it is built lazily when first needed and discarded on dismiss. onStop stops the
 * presenter and dismisses the dialog.
 */
package com.jalrera.greentech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrera.greentech.R;
import com.jalrera.greentech.adapters.LeaveListAdapter;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.model.LeaveDataModel;
import com.jalrera.greentech.mvp.presenter.LeaveFragPresentor;
import com.jalrera.greentech.mvp.presenterImp.LeaveFragPresentorImp;
import com.jalrera.greentech.mvp.views.LeaveFragmentView;
import com.jalrera.greentech.utils.CommonFunc;

import java.util.ArrayList;

public class LeaveInfo extends SupportActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,LeaveFragmentView
{
/**
 * Holds the loading dialog between showProgressDialog and dismissProgressDialog; null means none
 * exists yet, so the next show builds one.
 */
private Dialog dialog=null;
/**
 * Created in onCreate and used by every request; onStop checks it for null before stopping it.
 */
private LeaveFragPresentor leaveFragPresentor=null;
    @Override


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The screen's own layout is inflated into the container supplied by SupportActivity, so
        // findViewById below finds views from both layouts.
        RelativeLayout content_frame = findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.activity_leave_info, content_frame);

        getSupportActionBar().setTitle("My leaves");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeaveInfo.this.onBackPressed();
            }
        });

        ((SwipeRefreshLayout)findViewById(R.id.fragment_leave_swipe_refresh_id)).setOnRefreshListener(this);
        findViewById(R.id.fragment_leave_add_leave_floatbutton).setOnClickListener(this);
        leaveFragPresentor=new LeaveFragPresentorImp(this);
        ((RecyclerView)findViewById(R.id.fragment_leave_recycleview_id)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ((FloatingActionButton)findViewById(R.id.fragment_leave_add_leave_floatbutton)).hide();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ((FloatingActionButton)findViewById(R.id.fragment_leave_add_leave_floatbutton)).show();
                        break;
                }
            }
        });

    }

    /**
     * Takes the id of the leave to cancel and hands it to the presenter; the afterLeaveCancel
     * callbacks below handle the result.
     */
    public void OnCancelButtonClick(String leaveId)

    {

        leaveFragPresentor.reqToCancelTheLeave(leaveId,this, LeaveInfo.this, findViewById(R.id.fragment_leave_info_top_view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the list each time the screen returns,
        // for example after ApplyForLeave closes.
        leaveFragPresentor.reqToLodeTheLeaveList(this,LeaveInfo.this, findViewById(R.id.fragment_leave_info_top_view));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (leaveFragPresentor!=null)
        {
            // Stops the presenter's work before the activity goes to the background, then clears
            // any dialog or refresh spinner left showing.
            leaveFragPresentor.reqToMVPOnStop();
        }
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_leave_add_leave_floatbutton) {
            startActivity(new Intent(LeaveInfo.this,ApplyForLeave.class));
        }
    }

    @Override
    public void onRefresh() {
        leaveFragPresentor.reqToLodeTheLeaveList(this,LeaveInfo.this, findViewById(R.id.fragment_leave_info_top_view));
    }

    /**
     * Each download replaces the layout manager and adapter outright, so the list always shows
     * exactly the latest result.
     */
    @Override
    public void afterLeavesListDownlodeSuccess(ArrayList<LeaveDataModel> leaveDataModels) {
        ((RecyclerView)findViewById(R.id.fragment_leave_recycleview_id)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView)findViewById(R.id.fragment_leave_recycleview_id)).setAdapter(new LeaveListAdapter(LeaveInfo.this,leaveDataModels,LeaveInfo.this));
        // An empty result swaps the list for the alert text view, so the user sees a message
        // instead of a blank screen.
        if (leaveDataModels.size()>0)
        {
            findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.GONE);
            findViewById(R.id.fragment_leave_recycleview_id).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.VISIBLE);
            findViewById(R.id.fragment_leave_recycleview_id).setVisibility(View.GONE);
        }

    }

    @Override
    public void afterLeavesListDownlodeFail(String error, String errorTitle, boolean isRetry) {
        // The error dialog gets both the message and the code, while the alert text view shows
        // only the code and the list is hidden.
        CommonFunc.commonDialog(this, errorTitle, error, isRetry, LeaveInfo.this, findViewById(R.id.fragment_leave_info_top_view));
        findViewById(R.id.fragment_leave_alert_textview_id).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_leave_recycleview_id).setVisibility(View.GONE);
        ((AppCompatTextView)findViewById(R.id.fragment_leave_alert_textview_id)).setText(error);
    }

    @Override
    public void afterLeaveCancelSuccess(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // After a cancellation the list is reloaded so the cancelled leave shows its new state.
        leaveFragPresentor.reqToLodeTheLeaveList(this,LeaveInfo.this, findViewById(R.id.fragment_leave_info_top_view));
    }

    @Override
    public void afterLeaveCancelFail(String error, String errorTitle, boolean isRetry) {
        CommonFunc.commonDialog(this, errorTitle, error, isRetry, LeaveInfo.this, findViewById(R.id.fragment_leave_info_top_view));
    }

    @Override
    public void showProgressDialog() {

        // The dialog is built once and reused; it cannot be cancelled by the user and has a
        // transparent window background.
        if (dialog==null)
        {
            dialog = new Dialog(LeaveInfo.this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loaging_layout);
        }

        // The isShowing check makes repeated calls harmless, so overlapping requests do not stack
        // dialogs.
        if (!dialog.isShowing())
        {
            dialog.show();
        }

    }

    @Override
    public void dismissProgressDialog()
    {
        // This also ends the pull-to-refresh spinner, so one call clears both loading indicators
        // whatever started the request.
        if ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id) != null && ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id)).isRefreshing())
        {
            ((SwipeRefreshLayout) findViewById(R.id.fragment_leave_swipe_refresh_id)).setRefreshing(false);
        }
        if (dialog!=null)
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
            // The reference is dropped after dismissal, so the next showProgressDialog builds a
            // fresh dialog.
            dialog=null;
        }
    }
}
