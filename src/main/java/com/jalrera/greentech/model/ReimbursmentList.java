/*
 * Gson entry for one reimbursement. It holds the id and four dates as text, applied and approved
 * amounts for four categories as doubles, a flag string and two totals. The totals are read as
 * sent and are never computed from the categories.
 */
package com.jalrera.greentech.model;

import com.google.gson.annotations.SerializedName;

public class ReimbursmentList {


  /**
   * The id is kept as text even though other models use numeric ids.
   */
  @SerializedName("ReimbursementID")
  private String reimbursementID;
  /**
   * Dates are kept as the raw strings sent and are not parsed here.
   */
  @SerializedName("ClaimDate")
  private String claimDate;
  @SerializedName("FromDate")
  private String fromDate;
  @SerializedName("ToDate")
  private String toDate;
  /**
   * The Java name differs from the "OnDate" key, so the annotation alone keeps the mapping.
   */
  @SerializedName("OnDate")
  private String generatedDate;
  /**
   * Missing amount keys leave these doubles at 0.0, so an absent amount looks the same as a zero
   * one.
   */
  @SerializedName("FoodApplied")
  private double foodApplied;
  @SerializedName("HotelStayApplied")
  private double hotelStayApplied;
  @SerializedName("LocalConveyanceApplied")
  private double localConveyanceApplied;
  @SerializedName("TravellingApplied")
  private double travellingApplied;
  @SerializedName("FoodApproved")
  private double foodApproved;
  @SerializedName("HotelStayApproved")
  private double hotelStayApproved;
  @SerializedName("TravellingApproved")
  private double travellingApproved;
  @SerializedName("LocalConveyanceApproved")
  private double localConveyanceApproved;
  /**
   * Kept as a free string; its values are not checked here.
   */
  @SerializedName("Flag")
  private String flag;
  /**
   * Taken from JSON as sent. Applied amounts of 100.0, 500.0, 50.0 and 350.0 do not make this
   * 1000.0 unless "TotalClaimApplied" carries that value.
   */
  @SerializedName("TotalClaimApplied")
  private double totalClaimApplied;
  @SerializedName("TotalClaimApproved")
  private double totalClaimApproved;

  public String getClaimDate() {
    return claimDate;
  }

  public String getFlag() {
    return flag;
  }

  public double getFoodApplied() {
    return foodApplied;
  }

  public double getFoodApproved() {
    return foodApproved;
  }

  public String getFromDate() {
    return fromDate;
  }

  public String getGeneratedDate() {
    return generatedDate;
  }

  public double getHotelStayApplied() {
    return hotelStayApplied;
  }

  public double getHotelStayApproved() {
    return hotelStayApproved;
  }

  public double getLocalConveyanceApplied() {
    return localConveyanceApplied;
  }

  public double getLocalConveyanceApproved() {
    return localConveyanceApproved;
  }

  public String getReimbursementID() {
    return reimbursementID;
  }

  public String getToDate() {
    return toDate;
  }

  public double getTotalClaimApplied() {
    return totalClaimApplied;
  }

  public double getTotalClaimApproved() {
    return totalClaimApproved;
  }

  public double getTravellingApplied() {
    return travellingApplied;
  }

  public double getTravellingApproved() {
    return travellingApproved;
  }

  public void setClaimDate(String claimDate) {
    this.claimDate = claimDate;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setFoodApplied(double foodApplied) {
    this.foodApplied = foodApplied;
  }

  public void setFoodApproved(double foodApproved) {
    this.foodApproved = foodApproved;
  }

  public void setFromDate(String fromDate) {
    this.fromDate = fromDate;
  }

  public void setGeneratedDate(String generatedDate) {
    this.generatedDate = generatedDate;
  }

  public void setHotelStayApplied(double hotelStayApplied) {
    this.hotelStayApplied = hotelStayApplied;
  }

  public void setHotelStayApproved(double hotelStayApproved) {
    this.hotelStayApproved = hotelStayApproved;
  }

  public void setLocalConveyanceApplied(double localConveyanceApplied) {
    this.localConveyanceApplied = localConveyanceApplied;
  }

  public void setLocalConveyanceApproved(double localConveyanceApproved) {
    this.localConveyanceApproved = localConveyanceApproved;
  }

  public void setReimbursementID(String reimbursementID) {
    this.reimbursementID = reimbursementID;
  }

  public void setToDate(String toDate) {
    this.toDate = toDate;
  }

  public void setTotalClaimApplied(double totalClaimApplied) {
    this.totalClaimApplied = totalClaimApplied;
  }

  public void setTotalClaimApproved(double totalClaimApproved) {
    this.totalClaimApproved = totalClaimApproved;
  }

  public void setTravellingApplied(double travellingApplied) {
    this.travellingApplied = travellingApplied;
  }

  public void setTravellingApproved(double travellingApproved) {
    this.travellingApproved = travellingApproved;
  }
}
