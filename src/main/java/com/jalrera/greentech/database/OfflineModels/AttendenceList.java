/*
 * A plain holder of check-in and check-out data, all kept as strings. The check-in side has
 * coordinates, a time and a location, and the check-out side has the same four. Alongside them
 * come battery, mock flag, network type, signal strength, a reference number and an employee id.
 * Nothing is parsed or checked: each setter stores its value as given, and a field never set stays
 * null.
 */
package com.jalrera.greentech.database.OfflineModels;

/**
 * One stored check-in or check-out row, as read back from the offline tables for upload.
 */
public class AttendenceList {
    /**
     * Coordinates and times keep whatever text form they were stored in; any conversion to numbers
     * or dates is up to the reader.
     */
    private String checkInLatitude;
    private String checkInLongitude;
    private String checkInTime;
    private String checkInLocation;
    private String checkOutLatitude;
    private String checkOutLongitude;
    private String checkOutTime;
    private String checkOutLocation;
    /**
     * The device state at the time of the row, stored as text like the rest.
     */
    private String batteryPresentage;
    private String isMock;
    private String networkType;
    private String signalStrength;
    /**
     * Stored and returned unchanged.
     */
    private String refNo;
    private String empID;

    public String getCheckInLatitude() {
        return checkInLatitude;
    }

    public void setCheckInLatitude(String checkInLatitude) {
        this.checkInLatitude = checkInLatitude;
    }

    public String getCheckInLongitude() {
        return checkInLongitude;
    }

    public void setCheckInLongitude(String checkInLongitude) {
        this.checkInLongitude = checkInLongitude;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckInLocation() {
        return checkInLocation;
    }

    public void setCheckInLocation(String checkInLocation) {
        this.checkInLocation = checkInLocation;
    }

    public String getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public void setCheckOutLatitude(String checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    public String getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public void setCheckOutLongitude(String checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCheckOutLocation() {
        return checkOutLocation;
    }

    public void setCheckOutLocation(String checkOutLocation) {
        this.checkOutLocation = checkOutLocation;
    }

    public String getBatteryPresentage() {
        return batteryPresentage;
    }

    public void setBatteryPresentage(String batteryPresentage) {
        this.batteryPresentage = batteryPresentage;
    }

    public String getIsMock() {
        return isMock;
    }

    public void setIsMock(String isMock) {
        this.isMock = isMock;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setEmpID(String empID) {
        this.empID = empID;
    }
}
