/*
 * Holds one record of shipment, driver, address, order and time fields as mutable Strings plus an
 * int isHandle flag. Values go in through setters and come out through getters with no logic
 * between them. The javadoc gives each key's meaning.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field changes that value and stops earlier serialized objects
 * from being read back.
 */
public class ComplaintsListBean implements Serializable {

    /**
     * code : XXX
     * shipmentPhone : 发货人电话
     * driverName : 司机名称
     * driverPhone : 司机电话
     * address : 地址
     * isHandle : 是否已处理（0：未处理，1：已处理）
     * orderDetailCode : 申诉ID
     * shipmentName : 发货人
     * occurrenceTime : 发生时间
     * mainOrderNumber : 主单号
     * orderCode : 签收单号
     */

    private String code;
    private String shipmentPhone;
    private String driverName;
    private String driverPhone;
    private String address;
    /**
     * isHandle is an int defaulting to 0, which the javadoc marks as unprocessed, so an object
     * whose flag was never set reads as unprocessed. Values other than 0 and 1 are stored
     * unchanged.
     */
    private int isHandle;
    private String orderDetailCode;
    private String shipmentName;
    /**
     * occurrenceTime is kept as text, and no parsing or ordering is done here.
     */
    private String occurrenceTime;
    private String mainOrderNumber;
    private String orderCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShipmentPhone() {
        return shipmentPhone;
    }

    public void setShipmentPhone(String shipmentPhone) {
        this.shipmentPhone = shipmentPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public String getOrderDetailCode() {
        return orderDetailCode;
    }

    public void setOrderDetailCode(String orderDetailCode) {
        this.orderDetailCode = orderDetailCode;
    }

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setOccurrenceTime(String occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public String getMainOrderNumber() {
        return mainOrderNumber;
    }

    public void setMainOrderNumber(String mainOrderNumber) {
        this.mainOrderNumber = mainOrderNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

}
