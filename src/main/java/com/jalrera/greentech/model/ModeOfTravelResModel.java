/*
 * Gson response that carries two lists of travel modes: "LocalMOT" entries as LocalMOT and "OSMOT"
 * entries as OutSourceMOT. It also holds a "Success" int and a "Msg" text, and both lists stay
 * null when their keys are absent.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModeOfTravelResModel {

    @SerializedName("LocalMOT")
    private List<LocalMOT> localMOT;
    /**
     * This is a primitive, so a missing "Success" key reads as 0.
     */
    @SerializedName("Success")
    private int success;

    @Expose
    @SerializedName("Msg")
    private String msg;

    /**
     * The Java name differs from the JSON key, so renames must keep the annotation value "OSMOT".
     */
    @SerializedName("OSMOT")
    private List<OutSourceMOT> outSourceMOP;



    public List<LocalMOT> getLocalMOT() {
        return localMOT;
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

    public void setLocalMOT(List<LocalMOT> localMOT) {
        this.localMOT = localMOT;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Writes the same field as setOutSourceMOP, so calling either one gives the same result.
     */
    public void setOSMOT(List<OutSourceMOT> outSourceMOT) {
        this.outSourceMOP = outSourceMOT;
    }

    public void setOutSourceMOP(List<OutSourceMOT> outSourceMOP) {
        this.outSourceMOP = outSourceMOP;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
