/*
 * Holds one meeting or visit record that Gson fills from JSON. The record covers company, times,
 * meeting type, travel mode, time spent, phone, status, start and end positions, distance, claim
 * flag, base fare, date and MotID. It also implements Parcelable, so an instance can be written
 * into an Android Parcel and rebuilt from it through CREATOR. The Parcel constructor reads fields
 * in exactly the order and types that writeToParcel writes them. phone is not part of that layout,
 * so a copy rebuilt from a Parcel has phone null.
 */
package com.jalrera.greentech.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class ClaimsVisitDetailsDataModel implements Parcelable {
    /**
     * Android finds this static field by its exact name CREATOR when unparcelling.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<ClaimsVisitDetailsDataModel> CREATOR = new Parcelable.Creator<ClaimsVisitDetailsDataModel>() {
        @Override
        public ClaimsVisitDetailsDataModel createFromParcel(Parcel source) {
            return new ClaimsVisitDetailsDataModel(source);
        }

        @Override
        public ClaimsVisitDetailsDataModel[] newArray(int size) {
            return new ClaimsVisitDetailsDataModel[size];
        }
    };
    @Expose
    @SerializedName("UserId")
    private String userId;
    @Expose
    @SerializedName("MeetingID")
    private String meetingID;
    @Expose
    @SerializedName("CompanyName")
    private String companyName;
    @Expose
    @SerializedName("InTime")
    private String inTime;

    @Expose
    @SerializedName("OutTime")
    private String outTime;
    @Expose
    @SerializedName("MeetingType")
    private String meetingType;

    @Expose
    @SerializedName("ModeOfTravel")
    private String modeOfTravel;
    @Expose
    @SerializedName("TimeSpent")
    private String timeSpent;
    /**
     * Gson reads a JSON number or numeric string into a BigInteger, so numbers longer than a long
     * still fit. A leading zero is lost on parsing, so "0987" becomes 987.
     */
    @Expose
    @SerializedName("Phone")
    private BigInteger phone;
    /**
     * Status, like most fields here, is kept as raw text with no set of allowed values checked.
     */
    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("StartLatitude")
    private String startLatitude;
    @Expose
    @SerializedName("EndLatitude")
    private String endLatitude;
    @Expose
    @SerializedName("StartLongitude")
    private String startLongitude;
    @Expose
    @SerializedName("EndLongitude")
    private String endLongitude;
    @Expose
    @SerializedName("StartLocation")
    private String startLocation;
    @Expose
    @SerializedName("EndLocation")
    private String endLocation;

    /**
     * Distance is a String here, unlike the numeric baseFare below, so the caller parses it before
     * any arithmetic.
     */
    @Expose
    @SerializedName("DistanceTravelled")
    private String distanceTravelled;

    /**
     * claimFlag is stored as text; nothing in this class reads or interprets it.
     */
    @Expose
    @SerializedName("ClaimFlag")
    private String claimFlag;

    /**
     * A primitive double, so a missing "BaseFare" key leaves 0.0 rather than null.
     */
    @Expose
    @SerializedName("BaseFare")
    private double baseFare;

    @Expose
    @SerializedName("OnDate")
    private String OnDate;

    /**
     * A primitive int, so a missing "MotID" key leaves 0.
     */
    @Expose
    @SerializedName("MotID")
    private int MotID;

    /**
     * The reads must match writeToParcel one for one. Parcel values carry no names, so swapping
     * two readString calls would silently swap those fields. Moving readDouble or readInt would
     * misread the bytes of the following values.
     */
    protected ClaimsVisitDetailsDataModel(Parcel in) {
        userId = in.readString();
        meetingID = in.readString();
        companyName = in.readString();
        inTime = in.readString();
        outTime = in.readString();
        meetingType = in.readString();
        modeOfTravel = in.readString();
        timeSpent = in.readString();
        status = in.readString();
        startLatitude = in.readString();
        endLatitude = in.readString();
        startLongitude = in.readString();
        endLongitude = in.readString();
        startLocation = in.readString();
        endLocation = in.readString();
        distanceTravelled = in.readString();
        claimFlag = in.readString();
        // baseFare and MotID are read with their typed calls at the same positions, 18th and 20th,
        // where writeToParcel writes them.
        baseFare = in.readDouble();
        OnDate = in.readString();
        MotID = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are ignored. writeString accepts null and readString returns null for it, so unset
     * string fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(meetingID);
        dest.writeString(companyName);
        dest.writeString(inTime);
        dest.writeString(outTime);
        dest.writeString(meetingType);
        dest.writeString(modeOfTravel);
        dest.writeString(timeSpent);
        dest.writeString(status);
        dest.writeString(startLatitude);
        dest.writeString(endLatitude);
        dest.writeString(startLongitude);
        dest.writeString(endLongitude);
        dest.writeString(startLocation);
        dest.writeString(endLocation);
        dest.writeString(distanceTravelled);
        dest.writeString(claimFlag);
        dest.writeDouble(baseFare);
        dest.writeString(OnDate);
        dest.writeInt(MotID);
    }

    public double getBaseFare() {
        return baseFare;
    }

    public String getClaimFlag() {
        return claimFlag;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDistanceTravelled() {
        return distanceTravelled;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public String getInTime() {
        return inTime;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getModeOfTravel() {
        return modeOfTravel;
    }

    public int getMotID() {
        return MotID;
    }

    public String getOnDate() {
        return OnDate;
    }

    public String getOutTime() {
        return outTime;
    }

    public BigInteger getPhone() {
        return phone;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public String getUserId() {
        return userId;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public void setClaimFlag(String claimFlag) {
        this.claimFlag = claimFlag;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDistanceTravelled(String distanceTravelled) {
        this.distanceTravelled = distanceTravelled;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public void setModeOfTravel(String modeOfTravel) {
        this.modeOfTravel = modeOfTravel;
    }

    /**
     * The parameter is lowercase motID and the field is MotID, so the names differ and the
     * assignment needs no this.
     */
    public void setMotID(int motID) {
        MotID = motID;
    }

    public void setOnDate(String OnDate) {
        this.OnDate = OnDate;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPhone(BigInteger phone) {
        this.phone = phone;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
