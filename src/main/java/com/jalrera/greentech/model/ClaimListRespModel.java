/*
 * Gson maps a claim list response onto this class, with "Claims" in claims, "Success" in success
 * and "Msg" in msg.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimListRespModel {

    @SerializedName("Claims")
    private List<ClaimDetails> claims;
    /**
     * success is a primitive int, so it reads 0 when the response has no "Success" key.
     */
    @SerializedName("Success")
    private int success;
    @Expose
    @SerializedName("Msg")
    private String msg;

    public List<ClaimDetails> getClaims() {
        return claims;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }


    public void setClaims(List<ClaimDetails> claims) {
        this.claims = claims;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
