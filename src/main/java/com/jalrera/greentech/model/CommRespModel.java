/*
 * Gson maps the simplest response shape onto this class, with only a "Success" code and a "Msg"
 * text.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommRespModel {

    /**
     * An Integer, so it reads null rather than 0 when "Success" is missing.
     */
    @Expose
    @SerializedName("Success")
    private Integer success;
    @Expose
    @SerializedName("Msg")
    private String msg;

    public CommRespModel() {
    }

    public String getMsg() {
        return msg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
