package com.jalrera.greentech.model.DistanceMatrixAPI;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One origin's row of the distance matrix: one element per destination.
 */
public class Row {
    @SerializedName("elements")
    private List<Element> elements;

    public List<Element> getElements() {
        return elements;
    }
}
