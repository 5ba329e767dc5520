/*
 * View callbacks used by SyncActivityPresenterImp: a mode-of-travel download pair, plus one
 * success/failure pair shared by every upload, so results are not tagged by upload type.
 */
package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ModeOfTravelResModel;

public interface SyncActivityViews {
    public void dismissProgressDialog();

    public void showProgressDialog();

    public void downloadMOTListSuccess(ModeOfTravelResModel modeOfTravelResModel);

    public void downloadMOTListFailure(String error, String errorTitle, boolean isRetry);

    public void onSyncFailure(String error, String errorTitle, boolean isRetry);

    public void onSyncSuccess(String msg);
}
