package com.jalrera.greentech.model.DistanceMatrixAPI;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of the distance matrix API: its status and one row per origin.
 */
public class DistanceMatrixResModel {
    @SerializedName("status")
    private String status;
    @SerializedName("rows")
    private List<Row> rows;

    public String getStatus() {
        return status;
    }

    public List<Row> getRows() {
        return rows;
    }
}
