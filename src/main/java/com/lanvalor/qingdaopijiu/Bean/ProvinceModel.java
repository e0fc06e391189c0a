/*
 * Holds a name, a code and a list of CityModel entries. The accessors are named differently from
 * the fields: getName and setName use countyName, getCode and setCode use countyCode, and
 * getCityList and setCityList use children.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

public class ProvinceModel {



	/**
	 * 省份名字
	 */
	private String countyName;

	/**
	 * 该省包含的城市列表
	 */
	private List<CityModel> children;
	private String countyCode;

	public String getCode() {
		return countyCode;
	}

	public void setCode(String code) {
		this.countyCode = code;
	}

	public ProvinceModel() {
		super();
	}

	public ProvinceModel(String name, List<CityModel> cityList) {
		super();
		this.countyName = name;
		this.children = cityList;
	}

	public String getName() {
		return countyName;
	}

	public void setName(String name) {
		this.countyName = name;
	}

	public List<CityModel> getCityList() {
		return children;
	}

	public void setCityList(List<CityModel> cityList) {
		this.children = cityList;
	}

	@Override
	public String toString() {
		// Leaves out the code.
		return "ProvinceModel [name=" + countyName + ", cityList=" + children
				+ "]";
	}

}
