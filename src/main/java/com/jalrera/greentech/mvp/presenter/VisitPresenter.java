/*
 * Declares requests for visit problem statuses, visit lists by date from the server or offline
 * storage, adding one visit, and stopping.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;

import com.jalrera.greentech.model.VisitsModel;

public interface VisitPresenter {
    void getVisitProblemStatusFromPresenter(Context context);
    void getVisitsFromServer(Context context, String fromDate);
    void reqTogetVisitsDataFromOffline(Context context, String fromDate);
    void addVisitFromPresenter(Context context, VisitsModel visit);
    void stopMVP();

}
