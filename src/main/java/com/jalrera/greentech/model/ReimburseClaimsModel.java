/*
 * Holds one claim: four expense amounts as entered and as approved, plus a date, an approval
 * status, two totals and a series number, with no JSON mapping. The constructor fills the category
 * amounts, date and status. The totals and series number are never derived from the parts and stay
 * 0 and null until their setters are called.
 */
package com.jalrera.greentech.model;

public class ReimburseClaimsModel {

    /**
     * All amounts are int, so they hold whole numbers only. The four entered fields and four
     * approved fields follow the same category order.
     */
    private int localConveyance,travelling,foodPrice,hotelStay,localConveyanceApproved,travellingApproved,foodPriceApproved,hotelStayApproved,approvalStatus,totalApproved,totalEntered;
    private String onDate,seriesNo;

    /**
     * The argument order is the four entered amounts, then the four approved ones in the same
     * category order, then the date, then the status. Because nine of the ten are int, a swapped
     * pair still compiles.
     */
    public ReimburseClaimsModel(int localConveyance, int travelling, int foodPrice, int hotelStay, int localConveyanceApproved, int travellingApproved, int foodPriceApproved, int hotelStayApproved, String onDate, int approvalStatus) {
        this.localConveyance = localConveyance;
        this.travelling = travelling;
        this.foodPrice = foodPrice;
        this.hotelStay = hotelStay;
        this.localConveyanceApproved = localConveyanceApproved;
        this.travellingApproved = travellingApproved;
        this.foodPriceApproved = foodPriceApproved;
        this.hotelStayApproved = hotelStayApproved;
        this.onDate = onDate;
        this.approvalStatus = approvalStatus;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getFoodPrice() {
        return foodPrice;
    }

    public int getFoodPriceApproved() {
        return foodPriceApproved;
    }

    public int getHotelStay() {
        return hotelStay;
    }

    public int getHotelStayApproved() {
        return hotelStayApproved;
    }

    public int getLocalConveyance() {
        return localConveyance;
    }

    public int getLocalConveyanceApproved() {
        return localConveyanceApproved;
    }

    public String getOnDate() {
        return onDate;
    }

    /**
     * Null until setSeriesNo is called, because the constructor does not set it.
     */
    public String getSeriesNo() {
        return seriesNo;
    }

    /**
     * Returns only what setTotalApproved stored, and 0 before that.
     */
    public int getTotalApproved() {
        return totalApproved;
    }

    /**
     * Not a sum of the parts: after construction with entered amounts 100, 200, 50 and 300, this
     * returns 0, not 650, until setTotalEntered(650) is called.
     */
    public int getTotalEntered() {
        return totalEntered;
    }

    public int getTravelling() {
        return travelling;
    }

    public int getTravellingApproved() {
        return travellingApproved;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setFoodPrice(int foodPrice) {
        this.foodPrice = foodPrice;
    }

    public void setFoodPriceApproved(int foodPriceApproved) {
        this.foodPriceApproved = foodPriceApproved;
    }

    public void setHotelStay(int hotelStay) {
        this.hotelStay = hotelStay;
    }

    public void setHotelStayApproved(int hotelStayApproved) {
        this.hotelStayApproved = hotelStayApproved;
    }

    public void setLocalConveyance(int localConveyance) {
        this.localConveyance = localConveyance;
    }

    public void setLocalConveyanceApproved(int localConveyanceApproved) {
        this.localConveyanceApproved = localConveyanceApproved;
    }

    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setTotalApproved(int totalApproved) {
        this.totalApproved = totalApproved;
    }

    public void setTotalEntered(int totalEntered) {
        this.totalEntered = totalEntered;
    }

    public void setTravelling(int travelling) {
        this.travelling = travelling;
    }

    public void setTravellingApproved(int travellingApproved) {
        this.travellingApproved = travellingApproved;
    }
}
