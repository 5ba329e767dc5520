/*
 * Gson entry that pairs a "Status" text with its "StatusID"; a missing id reads as 0 because the
 * field is a primitive int.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

public class ProblemStatus {

    @SerializedName("Status")
    private String status;

    @SerializedName("StatusID")
    private int statusID;

    public String getStatus() {
        return status;
    }

    public int getStatusID() {
        return statusID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }
}
