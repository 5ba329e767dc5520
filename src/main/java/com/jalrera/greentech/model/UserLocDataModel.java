/*
 * Holds one location-and-device reading for a user as ten strings. The constructor sets all ten in
 * one call, and Gson turns the record into JSON under the capitalized keys given on each field.
 * Getters and setters read and replace single values. Nothing checks or parses them, so
 * coordinates, battery figures and the timestamp keep whatever text the caller supplied.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLocDataModel {

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("BatteryStrength")
    @Expose
    private String batteryStrength;
    @SerializedName("MobileNetwork")
    @Expose
    private String mobileNetwork;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("BatteryTemp")
    @Expose
    private String batteryTemp;
    @SerializedName("NetworkType")
    @Expose
    private String networkType;
    @SerializedName("UnixTimeStamp")
    @Expose
    private String unixTimeStamp;
    private String isOffline;

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments given in swapped
     * order, for example latitude passed where longitude is expected; callers must follow this
     * exact order.
     */
    public UserLocDataModel(String userId, String longitude, String latitude, String batteryStrength, String mobileNetwork, String location, String batteryTemp, String networkType, String unixTimeStamp, String isOffline) {
        this.userId = userId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.batteryStrength = batteryStrength;
        this.mobileNetwork = mobileNetwork;
        this.location = location;
        this.batteryTemp = batteryTemp;
        this.networkType = networkType;
        this.unixTimeStamp = unixTimeStamp;
        this.isOffline = isOffline;
    }

    public String getBatteryStrength() {
        return batteryStrength;
    }

    public String getBatteryTemp() {
        return batteryTemp;
    }

    public String getIsOffline() {
        return isOffline;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobileNetwork() {
        return mobileNetwork;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getUnixTimeStamp() {
        return unixTimeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setBatteryStrength(String batteryStrength) {
        this.batteryStrength = batteryStrength;
    }

    public void setBatteryTemp(String batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    public void setIsOffline(String isOffline) {
        this.isOffline = isOffline;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobileNetwork(String mobileNetwork) {
        this.mobileNetwork = mobileNetwork;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setUnixTimeStamp(String unixTimeStamp) {
        this.unixTimeStamp = unixTimeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
