/*
 * Carries one waybill's note number, branch code and the addresses and coordinates of its shipper,
 * load and consignee sides, with no logic of its own. Each getter returns exactly what its setter
 * last stored, and every field is null until it is set.
 */
package com.lanvalor.qingdaopijiu.Bean.shippingupload;

/**
 * A waybill whose position is reported (hasShippingOrder): its note number, branch, and the load
 * and unload sites with their coordinates (numeric strings or empty).
 */
public class HasShippingOrderItem {

    /**
     * The key tying this item to its waybill; the class checks it for neither null nor duplicates,
     * so two items may carry the same number.
     */
    private String shippingNoteNumber;
    private String branchCode;
    private String shipperAddress;
    private String shipperDetailAddress;
    /**
     * The subdivision code is stored as given, with no format check.
     */
    private String shipperSubdivisionCode;
    /**
     * Coordinates are kept as text, not numbers: nothing here parses, checks a range or rounds, so
     * a reader that needs a double must convert it and handle an empty or null value itself.
     */
    private String shipperLatitude;
    private String shipperLongitude;
    /**
     * A separate load-site pair next to the shipper pair; no method copies one into the other, so
     * each pair must be set on its own.
     */
    private String loadLatitude;
    private String loadLongitude;
    private String consigneeAddress;
    private String consigneeDetailAddress;
    private String consigneeSubdivisionCode;
    /**
     * The consignee side repeats the shipper side's address, detail, subdivision and coordinate
     * layout field for field.
     */
    private String consigneeLatitude;
    private String consigneeLongitude;

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getShipperAddress() {
        return shipperAddress;
    }

    public void setShipperAddress(String shipperAddress) {
        this.shipperAddress = shipperAddress;
    }

    public String getShipperDetailAddress() {
        return shipperDetailAddress;
    }

    public void setShipperDetailAddress(String shipperDetailAddress) {
        this.shipperDetailAddress = shipperDetailAddress;
    }

    public String getShipperSubdivisionCode() {
        return shipperSubdivisionCode;
    }

    public void setShipperSubdivisionCode(String shipperSubdivisionCode) {
        this.shipperSubdivisionCode = shipperSubdivisionCode;
    }

    public String getShipperLatitude() {
        return shipperLatitude;
    }

    public void setShipperLatitude(String shipperLatitude) {
        this.shipperLatitude = shipperLatitude;
    }

    public String getShipperLongitude() {
        return shipperLongitude;
    }

    public void setShipperLongitude(String shipperLongitude) {
        this.shipperLongitude = shipperLongitude;
    }

    public String getLoadLatitude() {
        return loadLatitude;
    }

    public void setLoadLatitude(String loadLatitude) {
        this.loadLatitude = loadLatitude;
    }

    public String getLoadLongitude() {
        return loadLongitude;
    }

    public void setLoadLongitude(String loadLongitude) {
        this.loadLongitude = loadLongitude;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeDetailAddress() {
        return consigneeDetailAddress;
    }

    public void setConsigneeDetailAddress(String consigneeDetailAddress) {
        this.consigneeDetailAddress = consigneeDetailAddress;
    }

    public String getConsigneeSubdivisionCode() {
        return consigneeSubdivisionCode;
    }

    public void setConsigneeSubdivisionCode(String consigneeSubdivisionCode) {
        this.consigneeSubdivisionCode = consigneeSubdivisionCode;
    }

    public String getConsigneeLatitude() {
        return consigneeLatitude;
    }

    public void setConsigneeLatitude(String consigneeLatitude) {
        this.consigneeLatitude = consigneeLatitude;
    }

    public String getConsigneeLongitude() {
        return consigneeLongitude;
    }

    public void setConsigneeLongitude(String consigneeLongitude) {
        this.consigneeLongitude = consigneeLongitude;
    }
}
