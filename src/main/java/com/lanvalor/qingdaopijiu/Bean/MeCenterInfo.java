/*
 * Holds one record that Gson maps from JSON. Each field carries a @SerializedName key, and Gson
 * writes the fields directly by reflection, so the getters and setters serve only the app's own
 * code. The accessors neither check nor convert anything, and no field depends on another. A key
 * missing from the JSON leaves its field at the Java default: null for text, 0 for int and 0.0 for
 * double.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds an instance through the implicit no-argument constructor and then writes the fields.
 * No field has an initializer, so every field absent from the JSON keeps its Java default.
 */
public class MeCenterInfo {
    @SerializedName("address")
    private String address;
    @SerializedName("amapSid")
    private String amapSid;
    @SerializedName("amapTid")
    private String amapTid;
    @SerializedName("amapTrid")
    private String amapTrid;
    /**
     * int fields accept JSON integers and quoted integers alike. A whole-valued number such as 3.0
     * reads as 3, but 3.5, a boolean or a value beyond the int range makes Gson throw
     * JsonSyntaxException, and the whole record fails to parse. JSON null leaves the field at 0.
     */
    @SerializedName("authStatus")
    private int authStatus;
    /**
     * bond and weight are read as JSON numbers. Gson also accepts a quoted number for a double,
     * but any other text fails the parse. balance and oilCard are kept as the text of the number.
     */
    @SerializedName("balance")
    private String balance;
    @SerializedName("bankCardNum")
    private int bankCardNum;
    /**
     * For a primitive field, a missing key, a JSON null and a real zero all end up as 0.0, so
     * callers cannot tell an absent bond from a zero one.
     */
    @SerializedName("bond")
    private double bond;
    @SerializedName("branchCode")
    private String branchCode;
    @SerializedName("branchPhone")
    private String branchPhone;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("code")
    private String code;
    @SerializedName("countyCode")
    private String countyCode;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("departmentCode")
    private String departmentCode;
    @SerializedName("driverQrCode")
    private String driverQrCode;
    @SerializedName("driverType")
    private int driverType;
    /**
     * Text fields accept JSON strings, numbers and booleans, and Gson turns the latter two into
     * their text, so true becomes "true" and 12 becomes "12". A JSON object or array under such a
     * key makes the parse fail. Values such as elecSignType, freezeStatus and isTax are stored as
     * sent, and nothing here limits them to a fixed set.
     */
    @SerializedName("elecSignType")
    private String elecSignType;
    @SerializedName("fillAndSignLimitOnOff")
    private String fillAndSignLimitOnOff;
    @SerializedName("freezeStatus")
    private String freezeStatus;
    /**
     * Kept as raw text. Nothing here parses it as a time, so any format in the JSON is stored
     * unchanged and callers must do their own parsing.
     */
    @SerializedName("gmtCreated")
    private String gmtCreated;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("isOpenVehicleQrcode")
    private String isOpenVehicleQrcode;
    @SerializedName("isTax")
    private String isTax;
    @SerializedName("joinTeam")
    private int joinTeam;
    @SerializedName("merchSign")
    private int merchSign;
    @SerializedName("merchSignType")
    private int merchSignType;
    @SerializedName("name")
    private String name;
    @SerializedName("oilCard")
    private String oilCard;
    @SerializedName("partyType")
    private String partyType;
    @SerializedName("phone")
    private String phone;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("regMyBank")
    private int regMyBank;
    @SerializedName("status")
    private int status;
    @SerializedName("teamCode")
    private String teamCode;
    /**
     * The JSON key is spelled vehiceNo as well. Changing the spelling in the annotation alone
     * would leave this field null after every parse.
     */
    @SerializedName("vehiceNo")
    private String vehiceNo;
    /**
     * This is a double like bond. A value such as 12.5 is held exactly, but decimal fractions such
     * as 0.1 are only approximated in binary floating point.
     */
    @SerializedName("weight")
    private double weight;
    @SerializedName("zhaoyouService")
    private String zhaoyouService;

    /**
     * String getters return null when the key was absent. NewCarEdit.DataBean's device-type
     * getters differ: they turn null into an empty string.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Setters only assign. If this object is later passed to Gson's toJson, the same annotated
     * keys are used, so set values go out under the original names.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmapSid() {
        return amapSid;
    }

    public void setAmapSid(String amapSid) {
        this.amapSid = amapSid;
    }

    public String getAmapTid() {
        return amapTid;
    }

    public void setAmapTid(String amapTid) {
        this.amapTid = amapTid;
    }

    public String getAmapTrid() {
        return amapTrid;
    }

    public void setAmapTrid(String amapTrid) {
        this.amapTrid = amapTrid;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(int bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public double getBond() {
        return bond;
    }

    public void setBond(double bond) {
        this.bond = bond;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchPhone() {
        return branchPhone;
    }

    public void setBranchPhone(String branchPhone) {
        this.branchPhone = branchPhone;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDriverQrCode() {
        return driverQrCode;
    }

    public void setDriverQrCode(String driverQrCode) {
        this.driverQrCode = driverQrCode;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getElecSignType() {
        return elecSignType;
    }

    public void setElecSignType(String elecSignType) {
        this.elecSignType = elecSignType;
    }

    public String getFillAndSignLimitOnOff() {
        return fillAndSignLimitOnOff;
    }

    public void setFillAndSignLimitOnOff(String fillAndSignLimitOnOff) {
        this.fillAndSignLimitOnOff = fillAndSignLimitOnOff;
    }

    public String getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(String freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIsOpenVehicleQrcode() {
        return isOpenVehicleQrcode;
    }

    public void setIsOpenVehicleQrcode(String isOpenVehicleQrcode) {
        this.isOpenVehicleQrcode = isOpenVehicleQrcode;
    }

    public String getIsTax() {
        return isTax;
    }

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public int getJoinTeam() {
        return joinTeam;
    }

    public void setJoinTeam(int joinTeam) {
        this.joinTeam = joinTeam;
    }

    public int getMerchSign() {
        return merchSign;
    }

    public void setMerchSign(int merchSign) {
        this.merchSign = merchSign;
    }

    public int getMerchSignType() {
        return merchSignType;
    }

    public void setMerchSignType(int merchSignType) {
        this.merchSignType = merchSignType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOilCard() {
        return oilCard;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    public String getPartyType() {
        return partyType;
    }

    public void setPartyType(String partyType) {
        this.partyType = partyType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getRegMyBank() {
        return regMyBank;
    }

    public void setRegMyBank(int regMyBank) {
        this.regMyBank = regMyBank;
    }

    /**
     * Returns this record's own status int, which is 0 when unset. It is separate from the status
     * field of the NewCarEdit wrapper.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    /**
     * The getter keeps the vehiceNo spelling of the field and the key, so callers must use that
     * name.
     */
    public String getVehiceNo() {
        return vehiceNo;
    }

    public void setVehiceNo(String vehiceNo) {
        this.vehiceNo = vehiceNo;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getZhaoyouService() {
        return zhaoyouService;
    }

    /**
     * Like every setter here, it accepts null and any text without checks.
     */
    public void setZhaoyouService(String zhaoyouService) {
        this.zhaoyouService = zhaoyouService;
    }
}
