/*
 * Callbacks a screen implements so a presenter can toggle its progress dialog. It also reports
 * check-in, check-out and periodic data-sending start and stop outcomes. Check-in and check-out
 * failures carry a message, a title and a retry flag.
 */
package com.jalrera.greentech.mvp.views;

public interface BaseView {

    public void dismissProgressDialog();

    public void showProgressDialog();

    public void afterCheckInSuccess(String msg, String checkedInTime);

    public void afterCheckInFail(String error, String errorTitle, boolean isRetry);

    public void afterCheckOutSuccess(String msg);

    /**
     * isRetry marks a request that failed to reach the server.
     */
    public void afterCheckOutFail(String error, String errorTitle, boolean isRetry);


    public void afterPeriodicDataSendingSyncRequestSuccess();

    public void afterPeriodicDataSendingSyncRequestFail();

    public void afterPeriodicDataSendingStopedSuccess();

    public void afterPeriodicDataSendingStopedFail();

}
