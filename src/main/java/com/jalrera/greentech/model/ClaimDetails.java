package com.jalrera.greentech.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClaimDetails implements Parcelable {

    @SerializedName("ApprovedClaimAmount")
    private double approvedClaimAmount;

    @SerializedName("ApprovedFoodClaimAmount")
    private double approvedFoodClaimAmount;

    @SerializedName("ApprovedHotelClaimAmount")
    private double approvedHotelClaimAmount;

    @SerializedName("ApprovedLocalClaimAmount")
    private double approvedLocalClaimAmount;

    @SerializedName("ApprovedOSClaimAmount")
    private double approvedOSClaimAmount;

    @SerializedName("ApprovedOthersClaimAmount")
    private double approvedOthersClaimAmount;

    @SerializedName("ClaimDate")
    private String claimDate;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("FoodClaimAmount")
    private double foodClaimAmount;

    @SerializedName("FoodClaimAttachment")
    private String foodClaimAttachment;

    @SerializedName("HotelClaimAmount")
    private double hotelClaimAmount;

    @SerializedName("HotelClaimAttachment")
    private String hotelClaimAttachment;

    /**
     * Distance is kept as text exactly as received, not as a number like the amounts.
     */
    @SerializedName("KMsTravelled")
    private String kMsTravelled;

    @SerializedName("LocalClaimAmount")
    private double localClaimAmount;

    @SerializedName("LocalClaimAttachment")
    private String localClaimAttachment;

    @SerializedName("LocalMOT")
    private String localMOT;

    /**
     * The mode-of-transport IDs are kept as doubles and parcelled with writeDouble, so a
     * whole-number ID from JSON comes back as a double.
     */
    @SerializedName("LocalMOTID")
    private double localMOTID;

    @SerializedName("OSClaimAmount")
    private double oSClaimAmount;

    @SerializedName("OSClaimAttachment")
    private String oSClaimAttachment;

    @SerializedName("OSMOT")
    private String oSMOT;

    @SerializedName("OSMOTID")
    private double oSMOTID;

    @SerializedName("OthersClaimAmount")
    private double othersClaimAmount;

    @SerializedName("OthersClaimAttachment")
    private String othersClaimAttachment;

    @SerializedName("Rate")
    private double rate;

    @SerializedName("RejectedClaimAmount")
    private double rejectedClaimAmount;

    @SerializedName("Status")
    private String status;

    @SerializedName("TotalClaimAmount")
    private double totalClaimAmount;

    @SerializedName("VisitCount")
    private int visitCount;


    /**
     * Fields must be read in exactly the order writeToParcel writes them. That order differs from
     * the declarations: the others amount and attachment come right after food, and remarks comes
     * last. Adding a field means changing both methods at the same place, or every later value is
     * read into the wrong field.
     */
    protected ClaimDetails(Parcel in) {
        approvedClaimAmount = in.readDouble();
        approvedFoodClaimAmount = in.readDouble();
        approvedHotelClaimAmount = in.readDouble();
        approvedLocalClaimAmount = in.readDouble();
        approvedOSClaimAmount = in.readDouble();
        approvedOthersClaimAmount = in.readDouble();
        claimDate = in.readString();
        foodClaimAmount = in.readDouble();
        foodClaimAttachment = in.readString();
        othersClaimAmount = in.readDouble();
        othersClaimAttachment = in.readString();
        hotelClaimAmount = in.readDouble();
        hotelClaimAttachment = in.readString();
        kMsTravelled = in.readString();
        localClaimAmount = in.readDouble();
        localClaimAttachment = in.readString();
        localMOT = in.readString();
        localMOTID = in.readDouble();
        oSClaimAmount = in.readDouble();
        oSClaimAttachment = in.readString();
        oSMOT = in.readString();
        oSMOTID = in.readDouble();
        rate = in.readDouble();
        rejectedClaimAmount = in.readDouble();
        status = in.readString();
        totalClaimAmount = in.readDouble();
        visitCount = in.readInt();
        remarks = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public static final with that
     * name.
     */
    public static final Creator<ClaimDetails> CREATOR = new Creator<ClaimDetails>() {
        @Override
        public ClaimDetails createFromParcel(Parcel in) {
            return new ClaimDetails(in);
        }

        @Override
        public ClaimDetails[] newArray(int size) {
            return new ClaimDetails[size];
        }
    };

    public double getApprovedClaimAmount() {
        return approvedClaimAmount;
    }

    public double getApprovedFoodClaimAmount() {
        return approvedFoodClaimAmount;
    }

    public double getApprovedHotelClaimAmount() {
        return approvedHotelClaimAmount;
    }

    public double getApprovedLocalClaimAmount() {
        return approvedLocalClaimAmount;
    }

    public double getApprovedOSClaimAmount() {
        return approvedOSClaimAmount;
    }

    public double getApprovedOthersClaimAmount() {
        return approvedOthersClaimAmount;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public double getFoodClaimAmount() {
        return foodClaimAmount;
    }

    public String getFoodClaimAttachment() {
        return foodClaimAttachment;
    }

    public double getHotelClaimAmount() {
        return hotelClaimAmount;
    }

    public String getHotelClaimAttachment() {
        return hotelClaimAttachment;
    }

    public double getLocalClaimAmount() {
        return localClaimAmount;
    }

    public String getLocalClaimAttachment() {
        return localClaimAttachment;
    }

    public String getLocalMOT() {
        return localMOT;
    }

    public double getLocalMOTID() {
        return localMOTID;
    }

    public double getOthersClaimAmount() {
        return othersClaimAmount;
    }

    public String getOthersClaimAttachment() {
        return othersClaimAttachment;
    }

    public double getRate() {
        return rate;
    }

    public double getRejectedClaimAmount() {
        return rejectedClaimAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public double getTotalClaimAmount() {
        return totalClaimAmount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public String getkMsTravelled() {
        return kMsTravelled;
    }

    public double getoSClaimAmount() {
        return oSClaimAmount;
    }

    public String getoSClaimAttachment() {
        return oSClaimAttachment;
    }

    public String getoSMOT() {
        return oSMOT;
    }

    public double getoSMOTID() {
        return oSMOTID;
    }

    public void setApprovedClaimAmount(double approvedClaimAmount) {
        this.approvedClaimAmount = approvedClaimAmount;
    }

    public void setApprovedFoodClaimAmount(double approvedFoodClaimAmount) {
        this.approvedFoodClaimAmount = approvedFoodClaimAmount;
    }

    public void setApprovedHotelClaimAmount(double approvedHotelClaimAmount) {
        this.approvedHotelClaimAmount = approvedHotelClaimAmount;
    }

    public void setApprovedLocalClaimAmount(double approvedLocalClaimAmount) {
        this.approvedLocalClaimAmount = approvedLocalClaimAmount;
    }

    public void setApprovedOSClaimAmount(double approvedOSClaimAmount) {
        this.approvedOSClaimAmount = approvedOSClaimAmount;
    }

    public void setApprovedOthersClaimAmount(double approvedOthersClaimAmount) {
        this.approvedOthersClaimAmount = approvedOthersClaimAmount;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }

    public void setFoodClaimAmount(double foodClaimAmount) {
        this.foodClaimAmount = foodClaimAmount;
    }

    public void setFoodClaimAttachment(String foodClaimAttachment) {
        this.foodClaimAttachment = foodClaimAttachment;
    }

    public void setHotelClaimAmount(double hotelClaimAmount) {
        this.hotelClaimAmount = hotelClaimAmount;
    }

    public void setHotelClaimAttachment(String hotelClaimAttachment) {
        this.hotelClaimAttachment = hotelClaimAttachment;
    }

    public void setLocalClaimAmount(double localClaimAmount) {
        this.localClaimAmount = localClaimAmount;
    }

    public void setLocalClaimAttachment(String localClaimAttachment) {
        this.localClaimAttachment = localClaimAttachment;
    }

    public void setLocalMOT(String localMOT) {
        this.localMOT = localMOT;
    }

    public void setLocalMOTID(double localMOTID) {
        this.localMOTID = localMOTID;
    }

    public void setOthersClaimAmount(double othersClaimAmount) {
        this.othersClaimAmount = othersClaimAmount;
    }

    public void setOthersClaimAttachment(String othersClaimAttachment) {
        this.othersClaimAttachment = othersClaimAttachment;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRejectedClaimAmount(double rejectedClaimAmount) {
        this.rejectedClaimAmount = rejectedClaimAmount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalClaimAmount(double totalClaimAmount) {
        this.totalClaimAmount = totalClaimAmount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public void setkMsTravelled(String kMsTravelled) {
        this.kMsTravelled = kMsTravelled;
    }

    public void setoSClaimAmount(double oSClaimAmount) {
        this.oSClaimAmount = oSClaimAmount;
    }

    public void setoSClaimAttachment(String oSClaimAttachment) {
        this.oSClaimAttachment = oSClaimAttachment;
    }

    public void setoSMOT(String oSMOT) {
        this.oSMOT = oSMOT;
    }

    public void setoSMOTID(double oSMOTID) {
        this.oSMOTID = oSMOTID;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is mirrored by the Parcel constructor. Doubles, strings and the int visit
        // count each use their own typed call, so a field's type cannot change in one method only.
        dest.writeDouble(approvedClaimAmount);
        dest.writeDouble(approvedFoodClaimAmount);
        dest.writeDouble(approvedHotelClaimAmount);
        dest.writeDouble(approvedLocalClaimAmount);
        dest.writeDouble(approvedOSClaimAmount);
        dest.writeDouble(approvedOthersClaimAmount);
        dest.writeString(claimDate);
        dest.writeDouble(foodClaimAmount);
        dest.writeString(foodClaimAttachment);
        dest.writeDouble(othersClaimAmount);
        dest.writeString(othersClaimAttachment);
        dest.writeDouble(hotelClaimAmount);
        dest.writeString(hotelClaimAttachment);
        dest.writeString(kMsTravelled);
        dest.writeDouble(localClaimAmount);
        dest.writeString(localClaimAttachment);
        dest.writeString(localMOT);
        dest.writeDouble(localMOTID);
        dest.writeDouble(oSClaimAmount);
        dest.writeString(oSClaimAttachment);
        dest.writeString(oSMOT);
        dest.writeDouble(oSMOTID);
        dest.writeDouble(rate);
        dest.writeDouble(rejectedClaimAmount);
        dest.writeString(status);
        dest.writeDouble(totalClaimAmount);
        dest.writeInt(visitCount);
        dest.writeString(remarks);
    }
}
