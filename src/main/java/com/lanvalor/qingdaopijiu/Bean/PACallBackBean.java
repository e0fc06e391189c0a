package com.lanvalor.qingdaopijiu.Bean;

/**
 * What the Ping An fund-verify step hands back ("pay_result_data_back"): the order it ran, the
 * bank's sign over it and a remark.
 */
public class PACallBackBean {

    private String orderid;
    private String P2PCode;
    private String orig;
    private String sign;
    private String remark;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getP2PCode() {
        return P2PCode;
    }

    public void setP2PCode(String P2PCode) {
        this.P2PCode = P2PCode;
    }

    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
