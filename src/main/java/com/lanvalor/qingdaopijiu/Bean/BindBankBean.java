/*
 * Holds the fields for a bank-card binding: branch name, clearing branch id, card number, phone, a
 * code, and four agency-client fields. Only the four agency-client getters swap null for an empty
 * string; the other five return the field as it is, null included. equals and hashCode are not
 * overridden, so two instances are equal only if they are the same object.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class BindBankBean {
    private String acctOpenBranchName;
    private String cnapsBranchId;
    private String bankCardNo;
    private String mobile;
    private String agencyClientName;
    private String agencyClientFlag;
    private String agencyClientGlobalId;
    private String agencyClientMobile;
    private String code;

    /**
     * Null becomes "", so callers can compare or show these four fields without a null check.
     */
    public String getAgencyClientFlag() {
        if (agencyClientFlag==null) {
            return "";
        }
        return agencyClientFlag;
    }

    public void setAgencyClientFlag(String agencyClientFlag) {
        this.agencyClientFlag = agencyClientFlag;
    }

    /**
     * Same empty-string default as the flag getter.
     */
    public String getAgencyClientName() {
        if (agencyClientName==null) {
            return "";
        }
        return agencyClientName;
    }

    public void setAgencyClientName(String agencyClientName) {
        this.agencyClientName = agencyClientName;
    }

    /**
     * Same empty-string default.
     */
    public String getAgencyClientGlobalId() {
        if (agencyClientGlobalId==null) {
            return "";
        }
        return agencyClientGlobalId;
    }

    public void setAgencyClientGlobalId(String agencyClientGlobalId) {
        this.agencyClientGlobalId = agencyClientGlobalId;
    }

    /**
     * Same empty-string default.
     */
    public String getAgencyClientMobile() {
        if (agencyClientMobile== null) {
            return "";
        }
        return agencyClientMobile;
    }

    public void setAgencyClientMobile(String agencyClientMobile) {
        this.agencyClientMobile = agencyClientMobile;
    }

    /**
     * From here on the getters return the raw field, which may be null.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAcctOpenBranchName() {
        return acctOpenBranchName;
    }

    public void setAcctOpenBranchName(String acctOpenBranchName) {
        this.acctOpenBranchName = acctOpenBranchName;
    }

    /**
     * Raw field, possibly null.
     */
    public String getCnapsBranchId() {
        return cnapsBranchId;
    }

    public void setCnapsBranchId(String cnapsBranchId) {
        this.cnapsBranchId = cnapsBranchId;
    }

    /**
     * Stored as a String, so any leading zeros in the card number are kept.
     */
    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
