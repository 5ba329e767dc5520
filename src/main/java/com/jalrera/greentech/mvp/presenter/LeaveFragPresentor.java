/*
 * Declares loading the leave list, cancelling a leave by id and stopping; the first two also take
 * the activity and current view.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface LeaveFragPresentor {
    public void reqToLodeTheLeaveList(Context context, AppCompatActivity appCompatActivity, View currentView);
    public void reqToCancelTheLeave(String leaveId, Context context, AppCompatActivity appCompatActivity, View currentView);
    public void reqToMVPOnStop();
}
