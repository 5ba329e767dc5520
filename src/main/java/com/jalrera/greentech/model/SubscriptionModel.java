/*
 * Gson response holding a user id, days left, two version strings, a session text and a "Status"
 * int. The @Expose marks only matter when Gson is built with excludeFieldsWithoutExposeAnnotation;
 * with that setting all six fields still map, because each one is marked.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionModel {

    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * Boxed, so this is null when "DaysLeft" is absent, and unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("DaysLeft")
    private Integer daysLeft;

    /**
     * Both version fields are plain text and are not compared here.
     */
    @Expose
    @SerializedName("AdminAppVersion")
    private String adminAppVersion;

    @Expose
    @SerializedName("AppVersion")
    private String appVersion;

    @Expose
    @SerializedName("AppSession")
    private String appSession;

    /**
     * The Java name differs from the "Status" key, and a missing key reads as 0.
     */
    @Expose
    @SerializedName("Status")
    private int enableStatus;

    public String getAdminAppVersion() {
        return adminAppVersion;
    }

    public String getAppSession() {
        return appSession;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Integer getDaysLeft() {
        return daysLeft;
    }

    public int getEnableStatus() {
        return enableStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdminAppVersion(String adminAppVersion) {
        this.adminAppVersion = adminAppVersion;
    }

    public void setAppSession(String appSession) {
        this.appSession = appSession;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDaysLeft(Integer daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
