package com.lanvalor.qingdaopijiu.Bean;

/**
 * The 24-hour check of one scanned code (checkBucketCodeInfo): data 0 lets it be added, 1 means
 * it was scanned on another waybill within 24 hours (the driver confirms), anything else that it
 * is already on this waybill.
 */
public class CheckCodeBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
