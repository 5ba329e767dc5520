/*
 * Gson maps one leave record onto this class: ID, type, from and to dates, user, remarks, status
 * and the number of days on leave. Dates stay as raw strings, and daysOnLeave arrives as its own
 * value.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveDataModel {

    /**
     * The leave ID is kept as text, so IDs compare with equals, not as numbers.
     */
    @Expose
    @SerializedName("LeaveID")
    private String leaveID;
    @Expose
    @SerializedName("Type")
    private String type;
    /**
     * fromDate and toDate are stored unparsed in whatever format the server sends, and no check
     * keeps fromDate at or before toDate.
     */
    @Expose
    @SerializedName("FromDate")
    private String fromDate;

    @Expose
    @SerializedName("ToDate")
    private String toDate;

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * The day count is taken from the JSON, not computed from the two dates, so nothing here stops
     * it from disagreeing with them. It is null when absent.
     */
    @Expose
    @SerializedName("DaysOnLeave")
    private Integer daysOnLeave;

    /**
     * Gson uses this no-argument constructor, and missing keys leave their fields null.
     */
    public LeaveDataModel() {
    }

    public Integer getDaysOnLeave() {
        return daysOnLeave;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getLeaveID() {
        return leaveID;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setDaysOnLeave(Integer daysOnLeave) {
        this.daysOnLeave = daysOnLeave;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setLeaveID(String leaveID) {
        this.leaveID = leaveID;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
