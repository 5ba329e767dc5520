/*
 * View callbacks for a reimbursement screen with two fetches, a plain list and a generated list.
 * Each delivers ReimbursmentList items on success, or error text, title and a retry flag on
 * failure.
 */
package com.jalrera.greentech.mvp.views;

import com.jalrera.greentech.model.ReimbursmentList;

import java.util.ArrayList;

public interface ClaimReimburseView {

    void showProgressDialog();

    void dismissProgressDialog();

    void onDownloadSuccessReimburseList(ArrayList<ReimbursmentList> reimbursmentArrayList);

    void onDownloadFailedReimburseList(String error, String errorTitle, boolean isRetry);

    void onDownloadSuccessGenerateReimburseList(ArrayList<ReimbursmentList> reimbursmentArrayList);

    void onDownloadFailedGenerateReimburseList(String error, String errorTitle, boolean isRetry);
}
