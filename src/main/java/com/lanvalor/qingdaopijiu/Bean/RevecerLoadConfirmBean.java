/*
 * Groups driver, vehicle, carrier, shipper and group identifiers, a location string, an int
 * verification result and a list of orders, each order with its own list of scanned code entries.
 * Every value is stored and returned as given, with no validation or derived fields, and the
 * getters hand back the stored lists themselves.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

public class RevecerLoadConfirmBean {

    private String driverId;
    private String vehicleNo;
    /**
     * Latitude and longitude share one String; nothing here splits or checks it, so the order and
     * separator are whatever the caller stored.
     */
    private String longitudeLatitude;
    private String actualCarrier;
    private String carrierName;
    private String shipperNo;
    private String shipperId;
    private String groupId;
    /**
     * Plain int, 0 when never set, with no named values in this class.
     */
    private int verificationResults;
    private List<OrderListBean> orderList;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public String getActualCarrier() {
        return actualCarrier;
    }

    public void setActualCarrier(String actualCarrier) {
        this.actualCarrier = actualCarrier;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getShipperNo() {
        return shipperNo;
    }

    public void setShipperNo(String shipperNo) {
        this.shipperNo = shipperNo;
    }

    public int getVerificationResults() {
        return verificationResults;
    }

    public void setVerificationResults(int verificationResults) {
        this.verificationResults = verificationResults;
    }

    public String getShipperId() {
        return shipperId;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order. ladingNum is an int while scanNum is a String, so comparing the two needs
     * Integer.parseInt on scanNum, which throws NumberFormatException for null or non-numeric
     * text.
     */
    public static class OrderListBean {

        private String shipOrderNo;
        private int ladingNum;
        private String scanNum;
        /**
         * Reuses SaveOrUpdateBucketBean's nested entry type, so changing that class's fields
         * changes what this list carries too.
         */
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> ladCodeList;

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getLadCodeList() {
            return ladCodeList;
        }

        public void setLadCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> ladCodeList) {
            this.ladCodeList = ladCodeList;
        }

        public String getShipOrderNo() {
            return shipOrderNo;
        }

        public void setShipOrderNo(String shipOrderNo) {
            this.shipOrderNo = shipOrderNo;
        }

        public int getLadingNum() {
            return ladingNum;
        }

        public void setLadingNum(int ladingNum) {
            this.ladingNum = ladingNum;
        }

        public String getScanNum() {
            return scanNum;
        }

        public void setScanNum(String scanNum) {
            this.scanNum = scanNum;
        }
    }
}
