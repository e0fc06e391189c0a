package com.lanvalor.qingdaopijiu.Bean;

/**
 * An answer whose data is one string (getQrcode: the URL of the waybill's QR image).
 */
public class BaseStringBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
