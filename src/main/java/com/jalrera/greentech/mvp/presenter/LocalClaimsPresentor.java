/*
 * Declares a request for local claim dates from a start date and a visit type string, and a stop
 * call.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface LocalClaimsPresentor {

    public void reqToGetTheLocalClaimsDates(Context context, String fromDate, String appTypeVisitModel, AppCompatActivity appCompatActivity, View currentView);
    public void reqToStopMvp();
}
