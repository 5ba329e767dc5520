/*
 * Gson entry that pairs a "LocalMOT" name with its "LocalMOTID" number; ModeOfTravelResModel holds
 * a list of these.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

public class LocalMOT {

    @SerializedName("LocalMOT")
    private String localMOT;

    /**
     * Because this is a primitive, a missing "LocalMOTID" key reads as 0.
     */
    @SerializedName("LocalMOTID")
    private int localMOTID;

    public String getLocalMOT() {
        return localMOT;
    }

    public int getLocalMOTID() {
        return localMOTID;
    }

    public void setLocalMOT(String localMOT) {
        this.localMOT = localMOT;
    }

    public void setLocalMOTID(int localMOTID) {
        this.localMOTID = localMOTID;
    }
}
