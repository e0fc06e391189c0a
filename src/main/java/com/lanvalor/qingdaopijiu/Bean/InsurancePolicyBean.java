/*
 * Holds one row of either list as thirteen String fields with plain getters and setters. Nothing
 * is computed or checked, and a field the row does not set stays null, so code that shows one kind
 * of row must not assume the other kind's fields are filled.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * A record of the openInsure list (an insurance policy of a waybill: product, policy number, the
 * goods order and waybill numbers, who opened the order, driver, plate, the policy PDF) and of the
 * orderDetailContract list (a waybill's transport contract: its number, shipper, amount, date and
 * the contract document), which share this shape.
 */
public class InsurancePolicyBean {

    private String policyNo;
    private String productName;
    private String mainOrderNumber;
    private String orderDetailNumber;
    private String orderCreatedByName;
    private String driverName;
    private String vehicleLicense;
    /**
     * openInsurePDF and contractUrl are kept as raw strings with no format check. Anything that
     * opens them has to cope with null or an unusable value.
     */
    private String openInsurePDF;
    private String contractNo;
    private String shipperName;
    /**
     * amount is text rather than a number, so totals need parsing first. For example, new
     * BigDecimal(getAmount()) turns "1250.50" into 1250.50, but it throws NumberFormatException on
     * text that is not a number and NullPointerException on null.
     */
    private String amount;
    /**
     * gmtCreated is passed through exactly as received; no date parsing or time-zone handling
     * happens here.
     */
    private String gmtCreated;
    private String contractUrl;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMainOrderNumber() {
        return mainOrderNumber;
    }

    public void setMainOrderNumber(String mainOrderNumber) {
        this.mainOrderNumber = mainOrderNumber;
    }

    public String getOrderDetailNumber() {
        return orderDetailNumber;
    }

    public void setOrderDetailNumber(String orderDetailNumber) {
        this.orderDetailNumber = orderDetailNumber;
    }

    public String getOrderCreatedByName() {
        return orderCreatedByName;
    }

    public void setOrderCreatedByName(String orderCreatedByName) {
        this.orderCreatedByName = orderCreatedByName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public String getOpenInsurePDF() {
        return openInsurePDF;
    }

    public void setOpenInsurePDF(String openInsurePDF) {
        this.openInsurePDF = openInsurePDF;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }
}
