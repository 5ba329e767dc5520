/*
 * Declares the presenter calls for check-in, check-out and starting or stopping periodic data
 * sync. Check-in and check-out take location, battery, mock, network and signal readings as
 * strings, plus the activity, view and an int flag.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface BasePresentor {
    public void performCheckIn(Context context, String address, String latitude, String longitude, String battery, String isMock, String netWorkType, String signalStrength, AppCompatActivity appCompatActivity, View view, int Flag);
    public void performCheckOut(Context context, String address, String latitude, String longitude, String battery, String isMock, String netWorkType, String signalStrength, AppCompatActivity appCompatActivity, View view, int Flag);
    public void reqToSetPeriodicDataSync(Context context);
    public void reqToStopPeriodicDataSync(Context context);
    public void onStopMvpPresentor();
}
