/*
 * Gson maps a visit details response onto this class, with "Success" in success, the
 * "MeetingDetails" array as ClaimsVisitDetailsDataModel items in meetingDetails, and "Msg" in
 * errorMsg.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimsVisitDetailsModel {

    /**
     * An Integer, so it is null when the key is absent; compare it without unboxing.
     */
    @SerializedName("Success")
    @Expose
    private Integer success;

    /**
     * Starts null and stays null when the response omits "MeetingDetails", so check for null
     * before use.
     */
    @SerializedName("MeetingDetails")
    @Expose
    private List<ClaimsVisitDetailsDataModel> meetingDetails = null;

    /**
     * The JSON key is "Msg", though the Java name is errorMsg; it holds whatever text the server
     * sends, not only error text.
     */
    @SerializedName("Msg")
    @Expose
    private String errorMsg;

    public ClaimsVisitDetailsModel() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ClaimsVisitDetailsDataModel> getMeetingDetails() {
        return meetingDetails;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMeetingDetails(List<ClaimsVisitDetailsDataModel> meetingDetails) {
        this.meetingDetails = meetingDetails;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
