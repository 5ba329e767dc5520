package com.jalrera.greentech.model.DistanceMatrixAPI;

import com.google.gson.annotations.SerializedName;

/**
 * A distance of the distance matrix: its value in metres.
 */
public class Distance {
    @SerializedName("value")
    private Long value;

    public Long getValue() {
        return value;
    }
}
