/*
 * Holds one row of amounts kept as text, together with a type name. It has two constructors: one
 * sets a reimbursement id and a numeric type, the other sets a date. Fields a constructor does not
 * set stay null, or 0 for type.
 */
package com.jalrera.greentech.model;

public class ReimbursePdfModel {

    /**
     * These fields are package-private, so classes in this package can read or change them without
     * going through the setters.
     */
    String typeName, claimedAmount, approvedAmount, reimburseId,date;
    int type;

    /**
     * Leaves date null.
     */
    public ReimbursePdfModel(String typeName, String claimedAmount, String approvedAmount, String reimburseId, int type) {
        this.typeName = typeName;
        this.claimedAmount = claimedAmount;
        this.approvedAmount = approvedAmount;
        this.reimburseId = reimburseId;
        this.type = type;
    }

    /**
     * Leaves reimburseId null and type 0, so getType cannot tell this case from an explicit type
     * of 0 passed to the other constructor.
     */
    public ReimbursePdfModel(String typeName, String claimedAmount, String approvedAmount, String date) {
        this.typeName = typeName;
        this.claimedAmount = claimedAmount;
        this.approvedAmount = approvedAmount;
        this.date = date;
    }

    public String getApprovedAmount() {
        return approvedAmount;
    }

    public String getClaimedAmount() {
        return claimedAmount;
    }

    public String getDate() {
        return date;
    }

    public String getReimburseId() {
        return reimburseId;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setApprovedAmount(String approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    public void setClaimedAmount(String claimedAmount) {
        this.claimedAmount = claimedAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReimburseId(String reimburseId) {
        this.reimburseId = reimburseId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
