package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.VisitByDateDataModel;

import java.util.ArrayList;

/**
 * View for the local claims, listed by visit date.
 */
public interface LocalClaimsView {
    void showProgressDialog();

    void dismissProgressDialog();

    void OnLocalClaimsDateDownlodeSuccess(ArrayList<VisitByDateDataModel> visitByDateDataModels);

    /**
     * authError marks an authentication failure.
     */
    void OnLocalClaimsDateDownlodeFail(String error, String msg, boolean authError);
}
