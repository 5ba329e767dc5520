/*
 * Gson-mapped response that holds a numeric "Success" code, a "Msg" text and the "LeaveType"
 * array, read into a list of LeaveTypeDataModel entries.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveTypeModel {
    @SerializedName("Success")
    @Expose
    private Integer success;
    @SerializedName("Msg")
    @Expose
    private String Msg;
    /**
     * Starts as null, so getData returns null rather than an empty list when the JSON has no
     * "LeaveType" key.
     */
    @SerializedName("LeaveType")
    @Expose
    private List<LeaveTypeDataModel> data = null;

    public List<LeaveTypeDataModel> getData() {
        return data;
    }

    public String getMsg() {
        return Msg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setData(List<LeaveTypeDataModel> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
