/*
 * Holds a reply with a success code, a message under Msg and a list of VisitsModel records under
 * Visit, all filled by Gson into plain fields.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitsResModel {


    @SerializedName("Success")
    private int success;
    @SerializedName("Msg")
    private String msg;
    /**
     * Left null, not empty, when the reply has no Visit key.
     */
    @SerializedName("Visit")
    private List<VisitsModel> visit;


    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public List<VisitsModel> getVisit() {
        return visit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setVisit(List<VisitsModel> visit) {
        this.visit = visit;
    }
}
