package com.lanvalor.qingdaopijiu.Bean;

/**
 * A fleet driver's record as driver/{code} answers it: its data is a driver's record of the same
 * shape as the authentication record ({@link DriverAuthInfo}).
 */
public class DriverEdit {

    private DriverAuthInfo data;

    public DriverAuthInfo getData() {
        return data;
    }

    public void setData(DriverAuthInfo data) {
        this.data = data;
    }
}
