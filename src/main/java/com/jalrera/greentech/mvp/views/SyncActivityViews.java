package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ModeOfTravelResModel;

/**
 * View for the sync screen. All sync kinds report through the single pair onSyncSuccess and
 * onSyncFailure.
 */
public interface SyncActivityViews {
    public void dismissProgressDialog();

    public void showProgressDialog();

    public void downloadMOTListSuccess(ModeOfTravelResModel modeOfTravelResModel);

    public void downloadMOTListFailure(String errorCode, String msg, boolean authError);

    /**
     * The presenter fills the third argument with its authError flag, despite the name used here.
     */
    public void onSyncFailure(String errorCode, String msg, boolean isAllDataSyncedSuccessFully);

    public void onSyncSuccess(String msg);
}
