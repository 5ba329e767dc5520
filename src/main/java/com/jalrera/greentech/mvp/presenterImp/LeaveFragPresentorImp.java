/*
 * Presenter for the leave list screen, handling list loading and leave cancellation for a
 * LeaveFragmentView. Both requests first pass NetworkUtils.checkInternetAndOpenDialog, then open
 * the progress dialog and call a LeaveFragmentIntrImp with this presenter as the listener. Each of
 * the four callbacks closes the dialog, then forwards the list, the success title or the error
 * details to the view. reqToMVPOnStop forwards to the interactor's mvpOnStop.
 */
package com.jalrera.greentech.mvp.presenterImp;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.model.LeaveDataModel;
import com.jalrera.greentech.mvp.interactor.LeaveFragIntrector;
import com.jalrera.greentech.mvp.interactorImp.LeaveFragmentIntrImp;
import com.jalrera.greentech.mvp.presenter.LeaveFragPresentor;
import com.jalrera.greentech.mvp.views.LeaveFragmentView;
import com.jalrera.greentech.utils.NetworkUtils;

import java.util.ArrayList;

public class LeaveFragPresentorImp implements LeaveFragPresentor,
        LeaveFragIntrector.LeaveListLoadLisner, LeaveFragIntrector.LeaveCancelLisner{

    private LeaveFragmentView leaveFragmentView = null;
    /**
     * Created in the constructor, so each presenter has its own interactor.
     */
    private LeaveFragIntrector leaveFragIntrector = null;

    public LeaveFragPresentorImp(LeaveFragmentView leaveFragmentV) {
        this.leaveFragmentView = leaveFragmentV;
        leaveFragIntrector = new LeaveFragmentIntrImp();
    }

    @Override
    public void reqToMVPOnStop() {
        leaveFragIntrector.mvpOnStop();
    }

    @Override
    public void reqToLodeTheLeaveList(Context mContext, AppCompatActivity appCompatActivity, View view) {

        // Without a connection, no dialog opens and no load request is made.
        if (NetworkUtils.checkInternetAndOpenDialog(mContext, appCompatActivity, view)) {
            leaveFragmentView.showProgressDialog();
            leaveFragIntrector.postToDOwnlodeTheLeaveListFromServer(mContext, this);
        }
    }


    @Override
    public void OnLeaveListLoadSuccess(ArrayList<LeaveDataModel> LeavesListArr) {
        // The dialog closes before the list is delivered, so the view can show the data with no
        // dialog on top.
        leaveFragmentView.dismissProgressDialog();
        leaveFragmentView.afterLeavesListDownlodeSuccess(LeavesListArr);
    }


    @Override
    public void OnLeaveListLoadfail(String error, String errorTitle, boolean isRetry) {
        leaveFragmentView.dismissProgressDialog();
        leaveFragmentView.afterLeavesListDownlodeFail(error, errorTitle, isRetry);
    }


    @Override
    public void reqToCancelTheLeave(String leaveId, Context mContext, AppCompatActivity appCompatActivity, View view) {

        // The interactor takes the leave ID first and the context last, unlike the load call.
        if (NetworkUtils.checkInternetAndOpenDialog(mContext, appCompatActivity, view)) {
            leaveFragmentView.showProgressDialog();
            leaveFragIntrector.postReqToCancelLeaveFromServer(leaveId, this, mContext);
        }
    }


    /**
     * A successful cancel returns only a title. Any list refresh after it is left to the view.
     */
    @Override
    public void OnLeaveCancelSuccess(String title) {
        leaveFragmentView.dismissProgressDialog();
        leaveFragmentView.afterLeaveCancelSuccess(title);
    }


    @Override
    public void OnLeaveCancelFail(String error, String errorTitle, boolean isRetry) {
        leaveFragmentView.dismissProgressDialog();
        // Cancel failures keep the same message, title and retry flag form as load failures.
        leaveFragmentView.afterLeaveCancelFail(error, errorTitle, isRetry);
    }
}
