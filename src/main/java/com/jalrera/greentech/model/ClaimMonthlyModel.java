/*
 * Gson maps a monthly claims response onto this class, with the "data" array as a list of
 * ClaimMonthlyDataModel rows, "Msg" in message and "Success" in success.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimMonthlyModel {

    /**
     * Starts null and stays null when the response has no "data" key, so check for null before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<ClaimMonthlyDataModel> data = null;
    @Expose
    @SerializedName("Msg")
    private String message;
    /**
     * An Integer, not an int, so a missing "Success" gives null, and unboxing it into an int would
     * throw a NullPointerException.
     */
    @Expose
    @SerializedName("Success")
    private Integer success;

    public ClaimMonthlyModel() {
    }

    public List<ClaimMonthlyDataModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setData(List<ClaimMonthlyDataModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
