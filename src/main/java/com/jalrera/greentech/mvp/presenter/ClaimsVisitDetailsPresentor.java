/*
 * Declares a request for claim visit details by date and submitter, given the activity and current
 * view, and a stop call.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface ClaimsVisitDetailsPresentor {
    void reqToGetTheClaimsVisitDetails(Context context,String date ,String claimSubmittedBy, AppCompatActivity appCompatActivity, View currentVIew);
    void OnStopMvp();
}
