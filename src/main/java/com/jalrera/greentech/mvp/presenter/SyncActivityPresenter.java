/*
 * Declares the sync screen's presenter calls: syncing check-in, check-out and live-track data,
 * updating visits, getting the MOT, and stopping. Most take the context, activity and a view;
 * getMOTFromPresenter takes only the context.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public interface SyncActivityPresenter {
    public void syncCheckInDataFromPresenter(Context context, AppCompatActivity appCompatActivity, View view);
    public void syncCheckOutDataFromPresenter(Context context, AppCompatActivity appCompatActivity, View view);
    public void visitsDataUpdateFromPresenter(Context context, AppCompatActivity appCompatActivity, View currentView);
    public void getMOTFromPresenter(Context context);
    public void syncLiveTrackFromPresenter(Context context, AppCompatActivity appCompatActivity, View view);
    public void stopMvp();

}
