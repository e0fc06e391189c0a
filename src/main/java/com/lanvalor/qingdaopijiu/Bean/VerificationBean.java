/*
 * Holds a four-level object tree. The envelope has message text, an int status and one DataBean.
 * The DataBean has text fields plus one DtoBean. The DtoBean has account and amount text fields
 * plus one OutBankCardBean, and that card object has four text fields. Every method is a bare
 * getter or setter, so reaching card data means calling getData(), getDto() and getOutBankCard()
 * in turn, any of which can return null. Unlike ShipperListItemBean and the record beans, none of
 * these classes implements Serializable.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class VerificationBean {

    private String msg;
    /**
     * Null until setData is called; the only route to the nested identity, account and card data.
     */
    private DataBean data;
    /**
     * Primitive int, so 0 when never set, the same value an explicit 0 would give.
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
     * Static nested class sharing the simple name DataBean with ShipperDetailBean.DataBean; a file
     * that uses both must refer to this one as VerificationBean.DataBean.
     */
    public static class DataBean {

        /**
         * Text only; nothing here checks its format or uniqueness.
         */
        private String orderid;
        private String name;
        /**
         * Held as a String, which keeps leading zeros and non-digit characters that a numeric type
         * would drop; no format check is made.
         */
        private String idNo;
        private String mobile;
        private String idType;
        /**
         * Plain text, as is returnurl below; nothing here parses or checks the URL, so a bad value
         * only shows up where it is used.
         */
        private String notifyUrl;
        private String returnurl;
        private String p2PCode;
        private String orig;
        private String type;
        private String p2PType;
        private String thirdCustId;
        private String custAccId;
        /**
         * Null until setDto is called; getDto returns this same object, so changes made through it
         * are seen here.
         */
        private DtoBean dto;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getReturnurl() {
            return returnurl;
        }

        public void setReturnurl(String returnurl) {
            this.returnurl = returnurl;
        }

        public String getP2PCode() {
            return p2PCode;
        }

        public void setP2PCode(String p2PCode) {
            this.p2PCode = p2PCode;
        }

        public String getOrig() {
            return orig;
        }

        public void setOrig(String orig) {
            this.orig = orig;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getP2PType() {
            return p2PType;
        }

        public void setP2PType(String p2PType) {
            this.p2PType = p2PType;
        }

        public String getThirdCustId() {
            return thirdCustId;
        }

        public void setThirdCustId(String thirdCustId) {
            this.thirdCustId = thirdCustId;
        }

        public String getCustAccId() {
            return custAccId;
        }

        public void setCustAccId(String custAccId) {
            this.custAccId = custAccId;
        }

        public DtoBean getDto() {
            return dto;
        }

        public void setDto(DtoBean dto) {
            this.dto = dto;
        }

        /**
         * Static, so it can be built and filled alone and then attached with setDto; it keeps no
         * reference back to the DataBean holding it.
         */
        public static class DtoBean {

            private String outAccountCode;
            /**
             * An object, not text, and null until setOutBankCard runs, so a chain such as
             * getOutBankCard().getMobile() needs a null check first.
             */
            private OutBankCardBean outBankCard;
            private String outSubAcctNo;
            private String takeCashAcctNo;
            private String takeCashAcctName;
            private String tranNetMemberCode;
            /**
             * Amount kept as text, like takeCashCommission; nothing here links it to ccy or does
             * arithmetic, so conversion and rounding belong to the caller.
             */
            private String applyTakeCashAmt;
            private String ccy;
            private String takeCashCommission;
            private String subAcctNo;
            private String subAcctName;
            /**
             * Plain text, like messageCheckCode below; this class neither generates nor verifies
             * either value.
             */
            private String messageOrderNo;
            private String messageCheckCode;

            public String getOutAccountCode() {
                return outAccountCode;
            }

            public void setOutAccountCode(String outAccountCode) {
                this.outAccountCode = outAccountCode;
            }

            public OutBankCardBean getOutBankCard() {
                return outBankCard;
            }

            public void setOutBankCard(OutBankCardBean outBankCard) {
                this.outBankCard = outBankCard;
            }

            public String getOutSubAcctNo() {
                return outSubAcctNo;
            }

            public void setOutSubAcctNo(String outSubAcctNo) {
                this.outSubAcctNo = outSubAcctNo;
            }

            public String getTakeCashAcctNo() {
                return takeCashAcctNo;
            }

            public void setTakeCashAcctNo(String takeCashAcctNo) {
                this.takeCashAcctNo = takeCashAcctNo;
            }

            public String getTakeCashAcctName() {
                return takeCashAcctName;
            }

            public void setTakeCashAcctName(String takeCashAcctName) {
                this.takeCashAcctName = takeCashAcctName;
            }

            public String getTranNetMemberCode() {
                return tranNetMemberCode;
            }

            public void setTranNetMemberCode(String tranNetMemberCode) {
                this.tranNetMemberCode = tranNetMemberCode;
            }

            public String getApplyTakeCashAmt() {
                return applyTakeCashAmt;
            }

            public void setApplyTakeCashAmt(String applyTakeCashAmt) {
                this.applyTakeCashAmt = applyTakeCashAmt;
            }

            public String getCcy() {
                return ccy;
            }

            public void setCcy(String ccy) {
                this.ccy = ccy;
            }

            public String getTakeCashCommission() {
                return takeCashCommission;
            }

            public void setTakeCashCommission(String takeCashCommission) {
                this.takeCashCommission = takeCashCommission;
            }

            public String getSubAcctNo() {
                return subAcctNo;
            }

            public void setSubAcctNo(String subAcctNo) {
                this.subAcctNo = subAcctNo;
            }

            public String getSubAcctName() {
                return subAcctName;
            }

            public void setSubAcctName(String subAcctName) {
                this.subAcctName = subAcctName;
            }

            public String getMessageOrderNo() {
                return messageOrderNo;
            }

            public void setMessageOrderNo(String messageOrderNo) {
                this.messageOrderNo = messageOrderNo;
            }

            public String getMessageCheckCode() {
                return messageCheckCode;
            }

            public void setMessageCheckCode(String messageCheckCode) {
                this.messageCheckCode = messageCheckCode;
            }

            /**
             * Innermost type, reached only through DtoBean.getOutBankCard. Its mobile is a
             * separate field from DataBean's mobile, and nothing keeps the two equal.
             */
            public static class OutBankCardBean {

                private String memberName;
                private String mobile;
                /**
                 * Free text, as is memberGlobalType; no pairing between id and type is enforced.
                 */
                private String memberGlobalId;
                private String memberGlobalType;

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
            }
        }
    }
}
