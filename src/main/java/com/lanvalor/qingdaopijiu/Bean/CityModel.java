/*
 * Holds one named entry with a code and a list of DistrictModel children. The name and code live
 * in countyName and countyCode, and getDistrictList returns the children list itself, not a copy.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

public class CityModel {

    private String countyCode;
    private String countyName;
    private List<DistrictModel> children;

    public String getCode() {
        return countyCode;
    }

    public void setCode(String code) {
        this.countyCode = code;
    }

    public CityModel() {
        super();
    }

    /**
     * Leaves countyCode null, so set it afterwards with setCode if it is needed.
     */
    public CityModel(String name, List<DistrictModel> districtList) {
        super();
        this.countyName = name;
        this.children = districtList;
    }

    public String getName() {
        return countyName;
    }

    public void setName(String name) {
        this.countyName = name;
    }

    public List<DistrictModel> getDistrictList() {
        return children;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.children = districtList;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + countyName + ", districtList="
                + children + "]";
    }

}
