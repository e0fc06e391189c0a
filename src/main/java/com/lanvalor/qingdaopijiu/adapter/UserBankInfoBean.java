/*
 * Models a response envelope whose data part describes an account holder and an optional bank
 * card, as three nested holders. UserBankInfoBean holds msg, status and data; DataBean holds
 * party, contact, sub-account and status fields; and BankCardBean holds the card's account
 * details. Values enter only through setters and leave through getters that return them unchanged,
 * null included, and no field is derived from another. Unset Strings read as null and unset ints
 * as 0. The two nested classes implement Serializable while the outer envelope does not.
 */
package com.lanvalor.qingdaopijiu.adapter;

import java.io.Serializable;

/**
 * Only the nested DataBean and BankCardBean can go through Java serialization, not this envelope.
 * Where a Serializable is needed, pass getData() rather than the whole response.
 */
public class UserBankInfoBean {

    /**
     * data : {"bankCard":{"accountCode":"string","acctOpenBranchName":"string","cnapsBranchId":"string","code":"string","memberAcctNo":"string","memberGlobalId":"string","memberGlobalType":"string","memberName":"string","mobile":"string"},"code":"string","commonSubAcctMemberCode":"string","commonSubAcctNo":"string","contactsCertVld":"string","contactsIdentityCardNo":"string","contactsName":"string","merSubAcctMemberCode":"string","merSubAcctNo":"string","mobile":"string","nickName":"string","partyCode":"string","partyName":"string","partyPhone":"string","partyType":"string","payeeType":"string","sameNameAuthorizeStatus":0}
     * msg : string
     * status : 0
     */

    private String msg;
    /**
     * Null until setData is called, so check it before reading its fields.
     */
    private DataBean data;
    /**
     * Reads 0 both when the response said 0 and when status was never set.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Implements Serializable without an explicit serialVersionUID, so the runtime derives one
     * from the field list, and changing the fields makes earlier serialized forms unreadable. Its
     * bankCard field is itself Serializable and the rest are Strings and ints, so the whole object
     * graph can be serialized.
     */
    public static class DataBean implements Serializable {
        /**
         * bankCard : {"accountCode":"string","acctOpenBranchName":"string","cnapsBranchId":"string","code":"string","memberAcctNo":"string","memberGlobalId":"string","memberGlobalType":"string","memberName":"string","mobile":"string"}
         * code : string
         * commonSubAcctMemberCode : string
         * commonSubAcctNo : string
         * contactsCertVld : string
         * contactsIdentityCardNo : string
         * contactsName : string
         * merSubAcctMemberCode : string
         * merSubAcctNo : string
         * mobile : string
         * nickName : string
         * partyCode : string
         * partyName : string
         * partyPhone : string
         * partyType : string
         * payeeType : string
         * sameNameAuthorizeStatus : 0
         *
         * payPassword : 是否设置支付密码
         */

        private BankCardBean bankCard;
        /**
         * This code is distinct from BankCardBean.code, and the two are stored and read
         * separately.
         */
        private String code;
        /**
         * The commonSubAcct and merSubAcct fields are four independent Strings. Nothing ties a
         * member code to its account number.
         */
        private String commonSubAcctMemberCode;
        private String commonSubAcctNo;
        private String contactsCertVld;
        private String contactsIdentityCardNo;
        private String contactsName;
        private String merSubAcctMemberCode;
        private String merSubAcctNo;
        /**
         * This mobile and BankCardBean.mobile are separate fields, so setting one leaves the other
         * unchanged.
         */
        private String mobile;
        private String nickName;
        private String partyCode;
        private String partyName;
        private String partyPhone;
        private String partyType;
        private String payeeType;
        /**
         * sameNameAuthorizeStatus is an int, so a missing value reads 0 just like an explicit 0.
         */
        private int sameNameAuthorizeStatus;

        /**
         * payPassword is a String, not a boolean. The class stores whatever text it is given and
         * does not interpret it.
         */
        private String payPassword;
        /**
         * 0 no card, 1 under review, 2 bound but not yet verified, 3 verified.
         */
        private int bindStatus;

        /**
         * Returns null when no card object was set. Callers must check it before calling its
         * getters, whatever bindStatus says.
         */
        public BankCardBean getBankCard() {
            return bankCard;
        }

        public void setBankCard(BankCardBean bankCard) {
            this.bankCard = bankCard;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCommonSubAcctMemberCode() {
            return commonSubAcctMemberCode;
        }

        public void setCommonSubAcctMemberCode(String commonSubAcctMemberCode) {
            this.commonSubAcctMemberCode = commonSubAcctMemberCode;
        }

        public String getCommonSubAcctNo() {
            return commonSubAcctNo;
        }

        public void setCommonSubAcctNo(String commonSubAcctNo) {
            this.commonSubAcctNo = commonSubAcctNo;
        }

        public String getContactsCertVld() {
            return contactsCertVld;
        }

        public void setContactsCertVld(String contactsCertVld) {
            this.contactsCertVld = contactsCertVld;
        }

        public String getContactsIdentityCardNo() {
            return contactsIdentityCardNo;
        }

        public void setContactsIdentityCardNo(String contactsIdentityCardNo) {
            this.contactsIdentityCardNo = contactsIdentityCardNo;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getMerSubAcctMemberCode() {
            return merSubAcctMemberCode;
        }

        public void setMerSubAcctMemberCode(String merSubAcctMemberCode) {
            this.merSubAcctMemberCode = merSubAcctMemberCode;
        }

        public String getMerSubAcctNo() {
            return merSubAcctNo;
        }

        public void setMerSubAcctNo(String merSubAcctNo) {
            this.merSubAcctNo = merSubAcctNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPartyCode() {
            return partyCode;
        }

        public void setPartyCode(String partyCode) {
            this.partyCode = partyCode;
        }

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }

        public String getPartyPhone() {
            return partyPhone;
        }

        public void setPartyPhone(String partyPhone) {
            this.partyPhone = partyPhone;
        }

        public String getPartyType() {
            return partyType;
        }

        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public String getPayeeType() {
            return payeeType;
        }

        public void setPayeeType(String payeeType) {
            this.payeeType = payeeType;
        }

        public int getSameNameAuthorizeStatus() {
            return sameNameAuthorizeStatus;
        }

        public void setSameNameAuthorizeStatus(int sameNameAuthorizeStatus) {
            this.sameNameAuthorizeStatus = sameNameAuthorizeStatus;
        }

        /**
         * bindStatus defaults to 0, which the field's javadoc lists as no card, so an object whose
         * status was never set reads as having no card. Other values are stored unchanged.
         */
        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        /**
         * Static nested class holding one card's account details. Like its parent it is
         * Serializable and has no explicit serialVersionUID.
         */
        public static class BankCardBean implements Serializable {
            /**
             * accountCode : string
             * acctOpenBranchName : string
             * cnapsBranchId : string
             * code : string
             * memberAcctNo : string
             * memberGlobalId : string
             * memberGlobalType : string
             * memberName : string
             * mobile : string
             */

            private String accountCode;
            private String acctOpenBranchName;
            /**
             * cnapsBranchId and acctOpenBranchName are kept as text with no format or length
             * check.
             */
            private String cnapsBranchId;
            private String code;
            /**
             * memberAcctNo and memberAcctNoSec are independent, and nothing here derives the shown
             * form from the full number. Whoever fills the object must set both.
             */
            private String memberAcctNo;
            /** The account number as shown, with its middle digits hidden. */
            private String memberAcctNoSec;
            /**
             * memberGlobalId and memberGlobalType are a pair of Strings, with no check that both
             * are set together.
             */
            private String memberGlobalId;
            private String memberGlobalType;
            private String memberName;
            private String mobile;

            public String getAccountCode() {
                return accountCode;
            }

            public void setAccountCode(String accountCode) {
                this.accountCode = accountCode;
            }

            public String getAcctOpenBranchName() {
                return acctOpenBranchName;
            }

            public void setAcctOpenBranchName(String acctOpenBranchName) {
                this.acctOpenBranchName = acctOpenBranchName;
            }

            public String getCnapsBranchId() {
                return cnapsBranchId;
            }

            public void setCnapsBranchId(String cnapsBranchId) {
                this.cnapsBranchId = cnapsBranchId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMemberAcctNo() {
                return memberAcctNo;
            }

            public void setMemberAcctNo(String memberAcctNo) {
                this.memberAcctNo = memberAcctNo;
            }

            /**
             * Returns exactly what setMemberAcctNoSec stored, with no masking applied in this
             * getter.
             */
            public String getMemberAcctNoSec() {
                return memberAcctNoSec;
            }

            public void setMemberAcctNoSec(String memberAcctNoSec) {
                this.memberAcctNoSec = memberAcctNoSec;
            }

            public String getMemberGlobalId() {
                return memberGlobalId;
            }

            public void setMemberGlobalId(String memberGlobalId) {
                this.memberGlobalId = memberGlobalId;
            }

            public String getMemberGlobalType() {
                return memberGlobalType;
            }

            public void setMemberGlobalType(String memberGlobalType) {
                this.memberGlobalType = memberGlobalType;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
