/*
 * Holds one record of five text fields through plain accessors, returning each exactly as set. It
 * implements Serializable with no declared serialVersionUID, so the JVM derives one from the
 * fields.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

public class UserTeansactionRecordsBean implements Serializable {

    /**
     * Amounts are Strings, here and in paidAmount; sums or comparisons need parsing by the caller,
     * and text that isn't a number fails there rather than here.
     */
    private String accountAmount;
    private String paidAmount;
    private String paidItemName;
    private String paidFeeType;
    private String gmtCreated;

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getPaidItemName() {
        return paidItemName;
    }

    public void setPaidItemName(String paidItemName) {
        this.paidItemName = paidItemName;
    }

    public String getPaidFeeType() {
        return paidFeeType;
    }

    public void setPaidFeeType(String paidFeeType) {
        this.paidFeeType = paidFeeType;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }
}
