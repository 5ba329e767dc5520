/*
 * Declares leave-apply calls: posting the leave type, validating a leave request, posting the
 * leave data and stopping.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;

public interface LeaveApplyPresentor {
    public void reqToPostLeaveType(Context context, AppCompatActivity appCompatActivity, View currentView);
    /**
     * Declared to throw ParseException, so a caller passing date strings must handle a parse
     * failure.
     */
    public void reqToValidateLeaveApplyInPresentorOnly(Context context, View currentView, int leaveType, String fromDate, String toDate, int userId, String noOfDays, String full, String leaveReason, AppCompatActivity appCompatActivity, View view) throws ParseException;
    public void reqToPostLeaveDataFromPresentor(Context context, String fromDate, String leaveReason, String month, String toDate, String userId, String noOfDays, AppCompatActivity appCompatActivity, View currentView);
    public void reqToApplyLeaveOnStop();
}
