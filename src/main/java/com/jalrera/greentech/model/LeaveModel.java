/*
 * Gson maps a leave list response onto this class, with "Success" in success, the "LeaveList"
 * array as LeaveDataModel items in data, and "Msg" in errorMsg.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveModel {

    /**
     * An Integer, so it is null when "Success" is missing.
     */
    @Expose
    @SerializedName("Success")
    private Integer success;

    /**
     * Starts null and stays null when the response has no "LeaveList", so check for null before
     * iterating.
     */
    @Expose
    @SerializedName("LeaveList")
    private List<LeaveDataModel> data = null;

    @Expose
    @SerializedName("Msg")
    private String errorMsg = null;

    public List<LeaveDataModel> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setData(List<LeaveDataModel> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
