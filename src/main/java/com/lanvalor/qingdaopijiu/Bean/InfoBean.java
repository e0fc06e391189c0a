package com.lanvalor.qingdaopijiu.Bean;

/**
 * The info endpoint's whole answer, for the screens that parse the envelope themselves: its data
 * is the driver's authentication record (DriverAuthInfo).
 */
public class InfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends DriverAuthInfo {
    }
}
