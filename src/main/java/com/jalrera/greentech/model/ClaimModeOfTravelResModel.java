/*
 * Gson maps a response onto this class, with "Msg" in msg, "Success" in success and the "OSMOT"
 * list of OutSourceMOT items in outSourceMOP.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimModeOfTravelResModel {

    @Expose
    @SerializedName("Msg")
    private String msg;
    /**
     * A primitive int, so a missing "Success" key leaves 0.
     */
    @SerializedName("Success")
    private int success;
    /**
     * The getter for this field is getOutSourceMOP while its setter is setOSMOT; both names reach
     * this one field.
     */
    @SerializedName("OSMOT")
    private List<OutSourceMOT> outSourceMOP;


    public ClaimModeOfTravelResModel() {
    }

    public String getMsg() {
        return msg;
    }

    public List<OutSourceMOT> getOutSourceMOP() {
        return outSourceMOP;
    }

    public int getSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOSMOT(List<OutSourceMOT> outSourceMOP) {
        this.outSourceMOP = outSourceMOP;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
