/*
 * Holds one leave type as a numeric ID and its text. Gson fills it from "TypeID" and "Type", or
 * code builds it directly with the two-argument constructor.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveTypeDataModel {

    @Expose
    @SerializedName("TypeID")
    private Integer leaveTypeId;

    @Expose
    @SerializedName("Type")
    private String leaveType;

    /**
     * This is the only constructor and it takes both values. With no no-argument constructor, Gson
     * creates instances without running it and then sets fields from the JSON, so missing keys
     * stay null.
     */
    public LeaveTypeDataModel(Integer leaveTypeId, String leaveType) {
        this.leaveTypeId = leaveTypeId;
        this.leaveType = leaveType;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public Integer getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeId(Integer leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }
}
