/*
 * Holds one claim entry as plain strings. For each of the travel, local, hotel, food and other
 * groups it keeps a value and attachment text, and it also keeps a reference number, a date,
 * remarks and an employee ID. The class has no JSON annotations, parsing or checks, so any number
 * or date inside these strings is read and validated by the caller. Fields start as null and
 * change only through the setters.
 */
package com.jalrera.greentech.model;

public class ClaimEntryModel {

    /**
     * No constructor is declared, so the implicit no-argument one leaves every field null until
     * its setter is called.
     */
    private String referenceNo;
    private String claimDate;
    /**
     * The travel group pairs an ID with an amount. The local group on the next line pairs an ID
     * with a rate instead, so it has no amount field of its own.
     */
    private String travelMOTId, travelAmount, travelAttachments;
    private String localMOTId, localRate, localAttachments;
    /**
     * Hotel, food and other costs carry only an amount and attachments, with no ID.
     */
    private String hotelAmount, hotelAttachments;
    private String foodAmount, foodAttachments;
    private String othersAmount, othersAttachments;
    private String remarks;
    private String employeeID;

    /**
     * Getters return the stored reference as is, which may be null if its setter never ran.
     */
    public String getClaimDate() {
        return claimDate;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public String getFoodAmount() {
        return foodAmount;
    }

    public String getFoodAttachments() {
        return foodAttachments;
    }

    public String getHotelAmount() {
        return hotelAmount;
    }

    public String getHotelAttachments() {
        return hotelAttachments;
    }

    public String getLocalAttachments() {
        return localAttachments;
    }

    public String getLocalMOTId() {
        return localMOTId;
    }

    public String getLocalRate() {
        return localRate;
    }

    public String getOthersAmount() {
        return othersAmount;
    }

    public String getOthersAttachments() {
        return othersAttachments;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTravelAmount() {
        return travelAmount;
    }

    public String getTravelAttachments() {
        return travelAttachments;
    }

    public String getTravelMOTId() {
        return travelMOTId;
    }

    /**
     * Setters store the argument unchanged, including null or empty text, with no trimming or
     * format check.
     */
    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public void setFoodAmount(String foodAmount) {
        this.foodAmount = foodAmount;
    }

    public void setFoodAttachments(String foodAttachments) {
        this.foodAttachments = foodAttachments;
    }

    public void setHotelAmount(String hotelAmount) {
        this.hotelAmount = hotelAmount;
    }

    public void setHotelAttachments(String hotelAttachments) {
        this.hotelAttachments = hotelAttachments;
    }

    public void setLocalAttachments(String localAttachments) {
        this.localAttachments = localAttachments;
    }

    public void setLocalMOTId(String localMOTId) {
        this.localMOTId = localMOTId;
    }

    public void setLocalRate(String localRate) {
        this.localRate = localRate;
    }

    public void setOthersAmount(String othersAmount) {
        this.othersAmount = othersAmount;
    }

    public void setOthersAttachments(String othersAttachments) {
        this.othersAttachments = othersAttachments;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTravelAmount(String travelAmount) {
        this.travelAmount = travelAmount;
    }

    public void setTravelAttachments(String travelAttachments) {
        this.travelAttachments = travelAttachments;
    }

    public void setTravelMOTId(String travelMOTId) {
        this.travelMOTId = travelMOTId;
    }
}
