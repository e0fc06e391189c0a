/*
 * Holds a line id, shipper id, driver name and a list of scan entries, each entry with four String
 * fields and two int counts. The outer class and the entry class are both Serializable. The entry
 * type is also used by RevecerLoadConfirmBean.OrderListBean, so changes to its fields reach both
 * classes.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;
import java.util.List;

public class SaveOrUpdateBucketBean implements Serializable{

    private String lineId;
    private String shipperId;
    private String driverName;

    /**
     * Null until set; the setter keeps the caller's list reference and the getter returns it, so
     * both sides see the same list.
     */
    private List<DotransportCodeFreRecListBean> dotransportCodeFreRecList;

    public String getShipperId() {
        return shipperId;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public List<DotransportCodeFreRecListBean> getDotransportCodeFreRecList() {
        return dotransportCodeFreRecList;
    }

    public void setDotransportCodeFreRecList(List<DotransportCodeFreRecListBean> dotransportCodeFreRecList) {
        this.dotransportCodeFreRecList = dotransportCodeFreRecList;
    }

    public static class DotransportCodeFreRecListBean implements Serializable {
        private String scanCode;
        private String transportCode;
        /**
         * isCollage and scanType are Strings, so callers compare them with equals rather than
         * treating them as flags or numbers.
         */
        private String isCollage;
        private String scanType;

        public int getBucketCnt() {
            return bucketCnt;
        }

        public void setBucketCnt(int bucketCnt) {
            this.bucketCnt = bucketCnt;
        }

        /**
         * bucketCnt and stackHasBucCnt default to 0 and are independent; nothing checks one
         * against the other. The getter and setter for bucketCnt sit above this field, which Java
         * allows.
         */
        private int bucketCnt;
        private int stackHasBucCnt;

        public String getScanCode() {
            return scanCode;
        }

        public void setScanCode(String scanCode) {
            this.scanCode = scanCode;
        }

        public String getTransportCode() {
            return transportCode;
        }

        public void setTransportCode(String transportCode) {
            this.transportCode = transportCode;
        }


        public String getIsCollage() {
            return isCollage;
        }

        public void setIsCollage(String isCollage) {
            this.isCollage = isCollage;
        }

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public int getStackHasBucCnt() {
            return stackHasBucCnt;
        }

        public void setStackHasBucCnt(int stackHasBucCnt) {
            this.stackHasBucCnt = stackHasBucCnt;
        }
    }
}
