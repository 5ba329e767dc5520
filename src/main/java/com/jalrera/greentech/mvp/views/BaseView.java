package com.jalrera.greentech.mvp.views;

/**
 * Shared view callbacks for check-in, check-out and periodic data sending. Every implementer must
 * handle all of them.
 */
public interface BaseView {

    public void dismissProgressDialog();

    public void showProgressDialog();

    public void afterCheckInSuccess(String msg, String checkedInTime);

    public void afterCheckInFail(String title, String errorMsg, boolean isAuthFail);

    public void afterCheckOutSuccess(String msg);

    /**
     * The flag on a check-out failure is named for both authentication and battery problems.
     */
    public void afterCheckOutFail(String title, String errorMsg, boolean isAuthAndBatteryFail);


    public void afterPeriodicDataSendingSyncRequestSuccess();

    public void afterPeriodicDataSendingSyncRequestFail();

    public void afterPeriodicDataSendingStopedSuccess();

    public void afterPeriodicDataSendingStopedFail();

}
