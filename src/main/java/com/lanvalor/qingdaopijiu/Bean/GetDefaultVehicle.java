/*
 * Holds the licence number of a default vehicle and never hands out null for it.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class GetDefaultVehicle {
    private String licenseNumber;

    public String getLicenseNumber() {
        // A missing value reads as "", so callers can use the result directly even though the
        // field itself may still be null.
        return licenseNumber == null ? "" : licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

}
