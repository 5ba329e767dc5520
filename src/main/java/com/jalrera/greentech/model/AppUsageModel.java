package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Usage record serialized by Gson under the server field names given in SerializedName.
 */
public class AppUsageModel {
    @Expose
    @SerializedName("PackageName")
    private String PackageName = null;

    @Expose
    @SerializedName("TimeSpentOnCalls")
    private String TimeSpentOnCalls = null;

    @Expose
    @SerializedName("NetworkUsage")
    private String NetworkUsage = null;

    @Expose
    @SerializedName("LastUsed")
    private String LastUsed = null;

    @Expose
    @SerializedName("TimeSpentOnApps")
    private String TimeSpentOnApps = null;

    @Expose
    @SerializedName("UserId")
    private String UserId = null;

    /**
     * This field has no Expose or SerializedName. Gson configured to need Expose skips it;
     * otherwise it is written under its Java name.
     */
    private String appName=null;


    /**
     * Arguments are taken in the order package, call time, network, last used, app time, user, app
     * name. All are strings, so swapping two still compiles.
     */
    public AppUsageModel(String packageName, String timeSpentOnCalls, String networkUsage, String lastUsed, String timeSpentOnApps, String userId, String appName) {
        PackageName = packageName;
        TimeSpentOnCalls = timeSpentOnCalls;
        NetworkUsage = networkUsage;
        LastUsed = lastUsed;
        TimeSpentOnApps = timeSpentOnApps;
        UserId = userId;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getLastUsed() {
        return LastUsed;
    }

    public String getNetworkUsage() {
        return NetworkUsage;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getTimeSpentOnApps() {
        return TimeSpentOnApps;
    }

    public String getTimeSpentOnCalls() {
        return TimeSpentOnCalls;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLastUsed(String lastUsed) {
        LastUsed = lastUsed;
    }

    public void setNetworkUsage(String networkUsage) {
        NetworkUsage = networkUsage;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setTimeSpentOnApps(String timeSpentOnApps) {
        TimeSpentOnApps = timeSpentOnApps;
    }

    public void setTimeSpentOnCalls(String timeSpentOnCalls) {
        TimeSpentOnCalls = timeSpentOnCalls;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
