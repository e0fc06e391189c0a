/*
 * Plain holder of four text values with no annotations, so Gson would use the field names
 * cardNumber, remark, cashAmt and websign as keys. cashAmt is kept as text and never parsed, and
 * every field starts null.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class MemberBean {

    private String cardNumber;
    private String remark;
    private String cashAmt;
    private String websign;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWebsign() {
        return websign;
    }

    public void setWebsign(String websign) {
        this.websign = websign;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }
}
