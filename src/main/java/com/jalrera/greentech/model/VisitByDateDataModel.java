/*
 * Holds one entry of a per-date list as two strings, which Gson fills from the OnDate and Distance
 * keys through the no-args constructor.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitByDateDataModel {
    @SerializedName("OnDate")
    @Expose
    private String onDate;
    /**
     * Gson's String adapter also accepts a JSON number here and keeps its text.
     */
    @SerializedName("Distance")
    @Expose
    private String distance;

    /**
     * No args constructor for use in serialization
     */
    public VisitByDateDataModel() {
    }

    public String getOnDate() {
        return onDate;
    }

    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


}
