/*
 * Gson maps one row of monthly claim data onto this class. It covers claim and meeting IDs, the
 * date, travel mode, distance, fare and amount values, status, the user, and start and end
 * coordinates and locations. Every field is typed Object, so Gson picks each value's Java type
 * from the JSON itself. A number becomes a Double, text a String, a nested object a map, an array
 * a list and null stays null. Callers must therefore test the runtime type or convert each value
 * before using it as a number or a string.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimMonthlyDataModel {


    /**
     * As an Object, an ID sent as the JSON number 12 arrives as Double 12.0, and its toString()
     * gives "12.0", not "12".
     */
    @Expose
    @SerializedName("ClaimID")
    private Object claimID;

    @Expose
    @SerializedName("OnDate")
    private Object onDate;
    @Expose
    @SerializedName("MeetingID")
    private Object meetingID;
    @Expose
    @SerializedName("ModeOfTravel")
    private Object modeOfTravel;

    /**
     * A distance may be a Double or a String depending on whether the JSON quotes it, so parse
     * defensively before doing arithmetic.
     */
    @Expose
    @SerializedName("DistanceTravelled")
    private Object distanceTravelled;

    @Expose
    @SerializedName("OtherExpenses")
    private Object otherExpenses;
    /**
     * baseFare, amount and claimAmount are three separate values; this class neither derives one
     * from the others nor checks them against each other.
     */
    @Expose
    @SerializedName("BaseFare")
    private Object baseFare;

    @Expose
    @SerializedName("Remarks")
    private Object remarks;

    @Expose
    @SerializedName("Amount")
    private Object amount;

    @Expose
    @SerializedName("Status")
    private Object status;

    @Expose
    @SerializedName("UserId")
    private Object userId;

    @Expose
    @SerializedName("ClaimAmount")
    private Object claimAmount;

    /**
     * Coordinates keep whatever form the JSON uses. For example, 12.5 arrives as Double 12.5 and
     * "12.5" as the String "12.5".
     */
    @Expose
    @SerializedName("StartLatitude")
    private Object startLatitude;

    @Expose
    @SerializedName("EndLatitude")
    private Object endLatitude;
    @Expose
    @SerializedName("StartLongitude")
    private Object startLongitude;
    @Expose
    @SerializedName("EndLongitude")
    private Object endLongitude;
    /**
     * Location fields are usually text, but nothing here forces that; a JSON object in this slot
     * would arrive as a map.
     */
    @Expose
    @SerializedName("StartLocation")
    private Object startLocation;
    @Expose
    @SerializedName("EndLocation")
    private Object endLocation;

    /**
     * Gson uses this no-argument constructor, and any key missing from the JSON leaves its field
     * null.
     */
    public ClaimMonthlyDataModel() {
    }

    public Object getAmount() {
        return amount;
    }

    public Object getBaseFare() {
        return baseFare;
    }

    public Object getClaimAmount() {
        return claimAmount;
    }

    public Object getClaimID() {
        return claimID;
    }

    public Object getDistanceTravelled() {
        return distanceTravelled;
    }

    public Object getEndLatitude() {
        return endLatitude;
    }

    public Object getEndLocation() {
        return endLocation;
    }

    public Object getEndLongitude() {
        return endLongitude;
    }

    public Object getMeetingID() {
        return meetingID;
    }

    public Object getModeOfTravel() {
        return modeOfTravel;
    }

    public Object getOnDate() {
        return onDate;
    }

    public Object getOtherExpenses() {
        return otherExpenses;
    }

    public Object getRemarks() {
        return remarks;
    }

    public Object getStartLatitude() {
        return startLatitude;
    }

    public Object getStartLocation() {
        return startLocation;
    }

    public Object getStartLongitude() {
        return startLongitude;
    }

    public Object getStatus() {
        return status;
    }

    public Object getUserId() {
        return userId;
    }

    /**
     * Setters accept any Object, so a value set in code need not match the type Gson would have
     * produced for the same key.
     */
    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public void setBaseFare(Object baseFare) {
        this.baseFare = baseFare;
    }

    public void setClaimAmount(Object claimAmount) {
        this.claimAmount = claimAmount;
    }

    public void setClaimID(Object claimID) {
        this.claimID = claimID;
    }

    public void setDistanceTravelled(Object distanceTravelled) {
        this.distanceTravelled = distanceTravelled;
    }

    public void setEndLatitude(Object endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(Object endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(Object endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setMeetingID(Object meetingID) {
        this.meetingID = meetingID;
    }

    public void setModeOfTravel(Object modeOfTravel) {
        this.modeOfTravel = modeOfTravel;
    }

    public void setOnDate(Object onDate) {
        this.onDate = onDate;
    }

    public void setOtherExpenses(Object otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public void setStartLatitude(Object startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(Object startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(Object startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
