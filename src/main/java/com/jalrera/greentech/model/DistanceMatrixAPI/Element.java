package com.jalrera.greentech.model.DistanceMatrixAPI;

import com.google.gson.annotations.SerializedName;

/**
 * One origin-destination pair of the distance matrix: its status and distance.
 */
public class Element {
    @SerializedName("status")
    private String status;
    @SerializedName("distance")
    private Distance distance;

    public String getStatus() {
        return status;
    }

    public Distance getDistance() {
        return distance;
    }
}
