/*
 * Holds a name and a code for one entry in a CityModel's child list. The code is read and written
 * through getZipcode and setZipcode, which use the countyCode field.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class DistrictModel {

    private String cityCode;
    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.countyName = name;
        this.countyCode = zipcode;
    }
    private String countyName;
    private String countyCode;
    public String getName() {
        return countyName;
    }

    public void setName(String name) {
        this.countyName = name;
    }

    public String getZipcode() {
        return countyCode;
    }

    public void setZipcode(String zipcode) {
        this.countyCode = zipcode;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + countyName + ", code=" + countyCode
                + "]";
    }

}
