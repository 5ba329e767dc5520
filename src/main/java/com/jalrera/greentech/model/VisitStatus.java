/*
 * Holds one visit status pair, an int id and its text, read by Gson from StatusID and Status; a
 * reply that lacks StatusID leaves the id at 0.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

public class VisitStatus {

    @SerializedName("StatusID")
    private int statusID;
    @SerializedName("Status")
    private String status;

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
