/*
 * Holds a per-date reply: a success code, a list of VisitByDateDataModel entries read from the
 * Details key, and a message read from the Message key, all filled by Gson.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitByDateModel {
    /**
     * Integer rather than int, so a reply without Success leaves this null instead of 0; callers
     * comparing it must handle null.
     */
    @SerializedName("Success")
    @Expose
    private Integer success;
    @SerializedName("Details")
    @Expose
    private List<VisitByDateDataModel> visitDetails = null;
    @SerializedName("Message")
    @Expose
    private String errorMessage;

    /**
     * No args constructor for use in serialization
     */
    public VisitByDateModel() {
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<VisitByDateDataModel> getVisitDetails() {
        return visitDetails;
    }

    public void setVisitDetails(List<VisitByDateDataModel> visitDetails) {
        this.visitDetails = visitDetails;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
