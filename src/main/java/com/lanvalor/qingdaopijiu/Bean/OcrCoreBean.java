/*
 * Gathers every value the supported certificates can yield into one flat type of thirty-eight
 * String fields. One result class therefore serves every kind of scan, and a caller reads only the
 * fields of the certificate it sent. Since all fields are Strings and the class implements
 * Serializable, the whole object goes through default Java serialization without custom code.
 * Adding a field of a type that is not serializable would make writing it fail with
 * NotSerializableException.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

/**
 * What OCR read from a certificate photo: ID card, driving licence, vehicle licence, road
 * transport and business licences, bank card. A field the photo does not carry stays null.
 */
public class OcrCoreBean implements Serializable {

    /**
     * A single photo fills only a subset of these fields, so code reading address or any other
     * field has to expect null whenever the scanned certificate is not the one carrying it.
     */
    private String address;
    /**
     * bankCardNumber, bankCode and bankName travel together after a bank-card scan; nothing here
     * checks that the code and the name match.
     */
    private String bankCardNumber;
    private String bankCode;
    private String bankName;
    private String certificateNumber;
    /**
     * Each region is held twice, as a code and as its readable name (province, city, county). The
     * pairs are independent fields, so code that edits one must set the other too, or they drift
     * apart.
     */
    private String cityCode;
    private String cityName;
    /**
     * classificationCode and classificationName follow the same code-plus-name pattern as the
     * regions. So do vehicleClass with vehicleClassName and vehicleLicenseColor with
     * vehicleLicenseColorName further down.
     */
    private String classificationCode;
    private String classificationName;
    /**
     * companyName and creditNum are stored side by side but are not linked by any check.
     */
    private String companyName;
    private String countyCode;
    private String countyName;
    private String creditNum;
    /**
     * curbWeight, loadCapacity and totalMass are text, so any comparison or sum must parse them
     * first. Double.parseDouble, for example, throws NumberFormatException on text that is not a
     * plain number and NullPointerException on null.
     */
    private String curbWeight;
    /**
     * All dates here (dateOfIssue, expiryDate, registrationDate, validDate, validStartDate) are
     * kept as the strings returned. Nothing parses or orders them, so checking an expiry means
     * parsing with whatever format the source uses.
     */
    private String dateOfIssue;
    private String expiryDate;
    private String fileNumber;
    private String gabarite;
    private String hao;
    private String identificationNumber;
    private String identity;
    private String loadCapacity;
    /**
     * name and owner are separate fields; owner is never filled from name, or the other way round.
     */
    private String name;
    private String owner;
    private String plateNumber;
    private String provinceCode;
    private String provinceName;
    private String registrationDate;
    private String totalMass;
    private String useNature;
    private String validDate;
    private String validStartDate;
    private String vehicleClass;
    private String vehicleClassName;
    private String vehicleLicenseColor;
    private String vehicleLicenseColorName;
    private String youxiaoqixian;
    private String zhenghao;

    /**
     * Every accessor pair is a bare read or write with no trimming, validation or defaulting, so a
     * getter returns exactly the last value set, or null.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClassificationCode() {
        return classificationCode;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(String creditNum) {
        this.creditNum = creditNum;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getDateOfIssue() {
        return dateOfIssue;
    }

    public void setDateOfIssue(String dateOfIssue) {
        this.dateOfIssue = dateOfIssue;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getGabarite() {
        return gabarite;
    }

    public void setGabarite(String gabarite) {
        this.gabarite = gabarite;
    }

    public String getHao() {
        return hao;
    }

    public void setHao(String hao) {
        this.hao = hao;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getLoadCapacity() {
        return loadCapacity;
    }

    public void setLoadCapacity(String loadCapacity) {
        this.loadCapacity = loadCapacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getUseNature() {
        return useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleClassName() {
        return vehicleClassName;
    }

    public void setVehicleClassName(String vehicleClassName) {
        this.vehicleClassName = vehicleClassName;
    }

    public String getVehicleLicenseColor() {
        return vehicleLicenseColor;
    }

    public void setVehicleLicenseColor(String vehicleLicenseColor) {
        this.vehicleLicenseColor = vehicleLicenseColor;
    }

    public String getVehicleLicenseColorName() {
        return vehicleLicenseColorName;
    }

    public void setVehicleLicenseColorName(String vehicleLicenseColorName) {
        this.vehicleLicenseColorName = vehicleLicenseColorName;
    }

    public String getYouxiaoqixian() {
        return youxiaoqixian;
    }

    public void setYouxiaoqixian(String youxiaoqixian) {
        this.youxiaoqixian = youxiaoqixian;
    }

    public String getZhenghao() {
        return zhenghao;
    }

    public void setZhenghao(String zhenghao) {
        this.zhenghao = zhenghao;
    }
}
