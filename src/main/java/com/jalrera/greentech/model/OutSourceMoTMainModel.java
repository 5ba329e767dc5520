/*
 * Gson response with a "Success" int and the "data" array read into OsMotDetailedList entries.
 * Since those entries are Parcelable, each one can be passed on through a parcel.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutSourceMoTMainModel {
    @SerializedName("Success")
    private int success;
    /**
     * Stays null when the JSON has no "data" key; a missing "Success" reads as 0.
     */
    @SerializedName("data")
    private List<OsMotDetailedList> osMotDetailedLists;

    public int getSuccess() {
        return success;
    }

    public List<OsMotDetailedList> getOsMotDetailedLists() {
        return osMotDetailedLists;
    }

    public void setOsMotDetailedLists(List<OsMotDetailedList> osMotDetailedLists) {
        this.osMotDetailedLists = osMotDetailedLists;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
