/*
 * Gson response with a "Success" code, a "Msg" text and two lists of ReimbursmentList read from
 * different keys, "ReimbursmentList" and "Reimbursement". Either list may be absent from a given
 * response, and its getter then returns null.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReimburseResModel {

    /**
     * Boxed, so this stays null when the key is missing; an unboxing comparison such as
     * getSuccess() == 1 then throws NullPointerException.
     */
    @SerializedName("Success")
    private Long success;

    @Expose
    @SerializedName("Msg")
    private String msg;

    @SerializedName("ReimbursmentList")
    private List<ReimbursmentList> reimbursmentList;
    /**
     * Same element type as the list above, but filled only from the "Reimbursement" key.
     */
    @SerializedName("Reimbursement")
    private List<ReimbursmentList> reimbursmentSelectList;

    public String getMsg() {
        return msg;
    }

    public List<ReimbursmentList> getReimbursmentList() {
        return reimbursmentList;
    }

    public List<ReimbursmentList> getReimbursmentSelectList() {
        return reimbursmentSelectList;
    }

    public Long getSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReimbursmentList(List<ReimbursmentList> reimbursmentList) {
        this.reimbursmentList = reimbursmentList;
    }

    public void setReimbursmentSelectList(List<ReimbursmentList> reimbursmentSelectList) {
        this.reimbursmentSelectList = reimbursmentSelectList;
    }

    public void setSuccess(Long success) {
        this.success = success;
    }
}
