/*
 * Holds a reply that carries a success code, a message and two lookup lists: VisitStatus entries
 * under Visit and ProblemStatus entries under ProblemStatus. Gson fills all of them.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitStatusResModel {

    /**
     * An int, so a reply without Success yields 0, the same value as an explicit 0.
     */
    @SerializedName("Success")
    private int success;
    @Expose
    @SerializedName("Msg")
    private String msg;
    @SerializedName("Visit")
    private List<VisitStatus> visit;

    @SerializedName("ProblemStatus")
    private List<ProblemStatus> problemStatus;

    public String getMsg() {
        return msg;
    }

    public List<ProblemStatus> getProblemStatus() {
        return problemStatus;
    }

    public int getSuccess() {
        return success;
    }

    public List<VisitStatus> getVisit() {
        return visit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProblemStatus(List<ProblemStatus> problemStatus) {
        this.problemStatus = problemStatus;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setVisit(List<VisitStatus> visit) {
        this.visit = visit;
    }
}
