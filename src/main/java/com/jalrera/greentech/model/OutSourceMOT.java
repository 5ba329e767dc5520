/*
 * Gson entry that pairs an "OSMOT" name with its "OSMOTID" number; the "OSMOT" list in
 * ModeOfTravelResModel holds these. The Java names differ from the keys, so the annotations carry
 * the mapping.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

public class OutSourceMOT {

    @SerializedName("OSMOT")
    private String outSourceMOP;
    @SerializedName("OSMOTID")
    private int outSourceMOPId;

    public String getOutSourceMOP() {
        return outSourceMOP;
    }

    public int getOutSourceMOPId() {
        return outSourceMOPId;
    }

    public void setOutSourceMOP(String outSourceMOP) {
        this.outSourceMOP = outSourceMOP;
    }

    public void setOutSourceMOPId(int outSourceMOPId) {
        this.outSourceMOPId = outSourceMOPId;
    }
}
