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
     * authFailed marks a failed download caused by authentication, not by other errors.
     */
    public void downloadMOTListFailure(String title, String msg, boolean authFailed);
}
