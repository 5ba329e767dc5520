/*
 * Holds one visit record as strings: who was visited, when, the complaint number, distance, status
 * and problem status with their ids, the current and previous places, attachments, remarks and
 * device readings. Gson fills the fields from a server reply, using the capitalized keys where
 * given and the field names otherwise. The class is also Parcelable. writeToParcel flattens all 24
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the record can move between Android components.
 */
package com.jalrera.greentech.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VisitsModel implements Parcelable {


    @SerializedName("CustomerName")
    private String name;
    private String visitID;
    @SerializedName("VisitDate")
    private String date;
    private String time;
    @SerializedName("ComplaintNo")
    private String complaintNo;
    @SerializedName("KMsTravelled")
    private String km;
    /**
     * result is read from the ProblemStatus key, not from a key named Result.
     */
    @SerializedName("ProblemStatus")
    private String result;
    private String resultId;
    @SerializedName("Status")
    private String status;
    private String statusId;

    //cur Location
    @SerializedName("Location")
    private String curAddress;
    @SerializedName("Latitude")
    private String curLatitude;
    @SerializedName("Longitude")
    private String curLongitude;

    //last Location
    @SerializedName("FromLocation")
    private String lstAddress;
    /**
     * lstLatitude and lstLongitude have no SerializedName, so JSON keys named lstLatitude and
     * lstLongitude fill them, unlike FromLocation, which fills lstAddress.
     */
    private String lstLatitude;
    private String lstLongitude;

    @SerializedName("Attachment")
    private String attachments;

    @SerializedName("Remarks")
    private String remarks;

    /**
     * referenceId and syncStatus have no SerializedName and are not set by the 14-argument
     * constructor. They are filled only by a setter, the Parcel constructor, or a JSON key with
     * their own name.
     */
    private String referenceId;

    private String syncStatus;

    private String isMock;

    private String batteryPresentage;

    private String networkType;

    private String signalStrength;


    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild
     * VisitsModel objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VisitsModel> CREATOR = new Parcelable.Creator<VisitsModel>() {
        @Override
        public VisitsModel createFromParcel(Parcel source) {
            return new VisitsModel(source);
        }

        @Override
        public VisitsModel[] newArray(int size) {
            // The returned array starts with every slot null.
            return new VisitsModel[size];
        }
    };


    /**
     * Used by Gson and by callers that fill the record through setters; every field starts null.
     */
    public VisitsModel() {

    }

    /**
     * Reads the 24 strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field. A null
     * written by writeString comes back as null.
     */
    protected VisitsModel(Parcel source) {
        this.name = source.readString();
        this.visitID = source.readString();
        this.date = source.readString();
        this.time = source.readString();
        this.complaintNo = source.readString();
        this.km = source.readString();
        this.result = source.readString();
        this.resultId = source.readString();
        this.status = source.readString();
        this.statusId = source.readString();
        this.curAddress = source.readString();
        this.curLatitude = source.readString();
        this.curLongitude = source.readString();
        this.lstAddress = source.readString();
        this.lstLatitude = source.readString();
        this.lstLongitude = source.readString();
        this.attachments = source.readString();
        this.remarks = source.readString();
        this.referenceId = source.readString();
        this.syncStatus = source.readString();
        this.isMock = source.readString();
        this.batteryPresentage = source.readString();
        this.networkType = source.readString();
        this.signalStrength = source.readString();
    }

    /**
     * Sets 14 fields. resultId, statusId, curLatitude, curLongitude, lstAddress, lstLatitude,
     * lstLongitude, remarks, referenceId and syncStatus stay null until their setters run. All
     * parameters are Strings, so the compiler does not check argument order.
     */
    public VisitsModel(String name, String visitID, String date, String time, String complaintNo, String km, String result, String status, String curAddress, String attachments, String isMock, String batteryPresentage, String networkType, String signalStrength) {
        this.name = name;
        this.visitID = visitID;
        this.date = date;
        this.time = time;
        this.complaintNo = complaintNo;
        this.km = km;
        this.result = result;
        this.status = status;
        this.curAddress = curAddress;
        this.attachments = attachments;
        this.isMock = isMock;
        this.batteryPresentage = batteryPresentage;
        this.networkType = networkType;
        this.signalStrength = signalStrength;
    }

    /**
     * 0 declares that the flattened form holds no file descriptors, which fits a record made only
     * of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAttachments() {
        return attachments;
    }

    public String getBatteryPresentage() {
        return batteryPresentage;
    }

    public String getComplaintNo() {
        return complaintNo;
    }

    public String getCurAddress() {
        return curAddress;
    }

    public String getCurLatitude() {
        return curLatitude;
    }

    public String getCurLongitude() {
        return curLongitude;
    }

    public String getDate() {
        return date;
    }

    /**
     * isMock is kept as text; nothing here turns it into a boolean, so callers compare the string
     * themselves.
     */
    public String getIsMock() {
        return isMock;
    }

    public String getKm() {
        return km;
    }

    public String getLstAddress() {
        return lstAddress;
    }

    public String getLstLatitude() {
        return lstLatitude;
    }

    public String getLstLongitude() {
        return lstLongitude;
    }

    public String getName() {
        return name;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResult() {
        return result;
    }

    public String getResultId() {
        return resultId;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getTime() {
        return time;
    }

    public String getVisitID() {
        return visitID;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setBatteryPresentage(String batteryPresentage) {
        this.batteryPresentage = batteryPresentage;
    }

    public void setComplaintNo(String complaintNo) {
        this.complaintNo = complaintNo;
    }

    public void setCurAddress(String curAddress) {
        this.curAddress = curAddress;
    }

    public void setCurLatitude(String curLatitude) {
        this.curLatitude = curLatitude;
    }

    public void setCurLongitude(String curLongitude) {
        this.curLongitude = curLongitude;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsMock(String isMock) {
        this.isMock = isMock;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setLstAddress(String lstAddress) {
        this.lstAddress = lstAddress;
    }

    public void setLstLatitude(String lstLatitude) {
        this.lstLatitude = lstLatitude;
    }

    public void setLstLongitude(String lstLongitude) {
        this.lstLongitude = lstLongitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVisitID(String visitID) {
        this.visitID = visitID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.visitID);
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.complaintNo);
        dest.writeString(this.km);
        dest.writeString(this.result);
        dest.writeString(this.resultId);
        dest.writeString(this.status);
        dest.writeString(this.statusId);
        dest.writeString(this.curAddress);
        dest.writeString(this.curLatitude);
        dest.writeString(this.curLongitude);
        dest.writeString(this.lstAddress);
        dest.writeString(this.lstLatitude);
        dest.writeString(this.lstLongitude);
        dest.writeString(this.attachments);
        dest.writeString(this.remarks);
        dest.writeString(this.referenceId);
        dest.writeString(this.syncStatus);
        dest.writeString(this.isMock);
        dest.writeString(this.batteryPresentage);
        dest.writeString(this.networkType);
        dest.writeString(this.signalStrength);

    }
}
