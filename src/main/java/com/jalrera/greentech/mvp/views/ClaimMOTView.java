package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ModeOfTravelResModel;

/**
 * View for loading the mode-of-travel list used in claims.
 */
public interface ClaimMOTView {
    public void dismissProgressDialog();

    public void showProgressDialog();

    public void downloadMOTListSuccess(ModeOfTravelResModel modeOfTravelResModel);

    /**
     * isRetry marks a request that failed to reach the server.
     */
    public void downloadMOTListFailure(String error, String errorTitle, boolean isRetry);
}
