package com.lanvalor.qingdaopijiu.Bean;

/**
 * The small-amount check: the member code, the order number the deposit came with and the amount
 * received.
 */
public class CheckAmountCorpBean {

    private String code;
    private String orderNo;
    private String authAmt;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAuthAmt() {
        return authAmt;
    }

    public void setAuthAmt(String authAmt) {
        this.authAmt = authAmt;
    }
}
