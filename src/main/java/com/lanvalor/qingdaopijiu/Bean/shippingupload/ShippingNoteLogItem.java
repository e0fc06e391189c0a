/*
 * Holds one outcome of the location SDK for one waybill and driver as a flat record, and only
 * stores values. Because stage and status are ints, an item whose setters were never called reads
 * as stage 0 and status 0, which by the codes above means auth succeeded.
 */
package com.lanvalor.qingdaopijiu.Bean.shippingupload;

/**
 * One record of a location-SDK outcome (orderReportRecord/saveList): stage 0 auth, 1 start, 2 send,
 * 3 pause, 4 restart, 5 stop; status 0 succeeded, 1 failed.
 */
public class ShippingNoteLogItem {

    private String shippingNoteNumber;
    private String driverName;
    private String licenseNumber;
    private String errorMsg;
    /**
     * errorCode is text while stage and status are ints, and the class keeps any string, empty or
     * null, without checking it against the stage.
     */
    private String errorCode;
    private int stage;
    private int status;
    /**
     * appType is stored as given, with no default.
     */
    private String appType;

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
