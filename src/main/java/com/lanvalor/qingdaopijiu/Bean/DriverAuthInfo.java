/*
 * Maps the driver's authentication record onto fields through Gson @SerializedName keys. Two
 * static nested types hold the vehicle (vehicleVO) and the status of each document
 * (qpDriverExtend). The outer class has a getter for every field. It has setters only for the
 * identity, licence, area, company, sharing and nested-object fields. Fields with no setter keep
 * the values the record arrived with: authType, authStatus, balance, driverType, the vehicle names
 * and codes, code, isFreeze and others. VehicleVOBean can change only its code, and QpDriverExtend
 * only its driverLicenseArchives.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The driver's authentication record as the info endpoint answers it (the authentication screens
 * read it, and keep an edited copy of it while a form is unsubmitted).
 */
public class DriverAuthInfo {

    /**
     * authType and authStatus are plain ints, so a missing key and an explicit 0 both read as 0
     * and cannot be told apart.
     */
    @SerializedName("authType")
    private int authType;

    /**
     * No setter exists, so an edited copy keeps the status it was loaded with until it is read
     * again.
     */
    @SerializedName("authStatus")
    private int authStatus;
    /**
     * Kept as the text the server sends, so any arithmetic must parse it first; freezingAmount
     * below is already a double.
     */
    @SerializedName("balance")
    private String balance;
    private double freezingAmount;

    /**
     * Read-only here, so an edited copy keeps the loaded branch.
     */
    @SerializedName("branchCode")
    private String branchCode;
    @SerializedName("businessLicenseImg")
    private String businessLicenseImg;
    @SerializedName("businessLicenseNumber")
    private String businessLicenseNumber;
    /**
     * Province, city and county each come as a code and name pair with separate setters. A form
     * that changes one level must set both halves of it, or the code and the name disagree.
     */
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("provinceName")
    private String provinceName;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("countyCode")
    private String countyCode;
    @SerializedName("countyName")
    private String countyName;
    /**
     * Free text beside the coded area fields; nothing ties it to them.
     */
    @SerializedName("homeAddress")
    private String homeAddress;
    /**
     * An int with no setter, so a missing key reads as 0. AuthorizeBean carries its own driverType
     * from login; the two are filled separately.
     */
    @SerializedName("driverType")
    private int driverType;
    @SerializedName("driverCity")
    private String driverCity;
    @SerializedName("driverImg")
    private String driverImg;
    /**
     * Licence number, from date, due date and image each have their own setter, so a form can
     * update any one without touching the rest.
     */
    @SerializedName("driverLicense")
    private String driverLicense;
    /**
     * Dates are kept as raw strings; nothing in this class parses or checks their format.
     */
    @SerializedName("driverLicenseDueDate")
    private String driverLicenseDueDate;
    @SerializedName("driverLicenseImg")
    private String driverLicenseImg;
    @SerializedName("identificationBackImg")
    private String identificationBackImg;
    @SerializedName("identificationImg")
    private String identificationImg;
    @SerializedName("identificationNumber")
    private String identificationNumber;
    @SerializedName("workLicense")
    private String workLicense;
    @SerializedName("workLicenseDueDate")
    private String workLicenseDueDate;
    @SerializedName("workLicenseImg")
    private String workLicenseImg;
    /**
     * The outer record names the vehicle through this code and the name and code texts below, none
     * of which has a setter. The remaining vehicle data is in vehicleVO.
     */
    @SerializedName("vehicleCode")
    private String vehicleCode;
    /**
     * Classification, load weight and self weight come as code and name pairs. Licence colour,
     * total weight, energy type, width, height and length come only as names here. vehicleVO has
     * its own fields for several of these, such as classificationCode, vehicleLicenseColor,
     * vehicleEnergyType and totalWeight.
     */
    @SerializedName("vehicleClassificationCode")
    private String vehicleClassificationCode;
    @SerializedName("vehicleClassificationName")
    private String vehicleClassificationName;
    @SerializedName("vehicleLoadWeightName")
    private String vehicleLoadWeightName;
    @SerializedName("vehicleLoadWeightCode")
    private String vehicleLoadWeightCode;
    @SerializedName("vehicleSelfRespectName")
    private String vehicleSelfRespectName;
    @SerializedName("vehicleSelfRespectCode")
    private String vehicleSelfRespectCode;
    @SerializedName("vehicleLicenseColorName")
    private String vehicleLicenseColorName;
    @SerializedName("vehicleTotalWeightName")
    private String vehicleTotalWeightName;
    @SerializedName("vehicleEnergyTypeName")
    private String vehicleEnergyTypeName;
    /**
     * Has a setter here, while VehicleVOBean's field of the same key has none, so a form edit
     * changes only this outer copy.
     */
    @SerializedName("issuingOrganizations")
    private String issuingOrganizations;
    @SerializedName("driverLicenseFromDate")
    private String driverLicenseFromDate;
    /**
     * Neither this field nor vehicleVO's vehicleLicense has a setter, so both keep the loaded
     * text.
     */
    @SerializedName("vehicleLicense")
    private String vehicleLicense;
    @SerializedName("vehicleWidthName")
    private String vehicleWidthName;
    @SerializedName("vehicleHeightName")
    private String vehicleHeightName;
    @SerializedName("vehicleLengthName")
    private String vehicleLengthName;
    /**
     * The number and its image have setters here. vehicleVO keeps its own pair, and QpDriverExtend
     * reports roadPermitNumberStatus and roadPermitName separately.
     */
    @SerializedName("roadPermitNumber")
    private String roadPermitNumber;
    @SerializedName("roadPermitNumberImg")
    private String roadPermitNumberImg;
    @SerializedName("idCardDueDate")
    private String idCardDueDate;
    /**
     * A String with a setter, separate from vehicleClassificationCode and
     * vehicleClassificationName, which have none; nothing here links them.
     */
    @SerializedName("vehicleClass")
    private String vehicleClass;
    /**
     * Company name, legal person, business licence number and image, and the safety insurance
     * picture each have a plain setter that stores what it is given.
     */
    @SerializedName("workCompany")
    private String workCompany;
    @SerializedName("legalPerson")
    private String legalPerson;
    @SerializedName("safeDutyInsureImg")
    private String safeDutyInsureImg;
    /**
     * isShare is a String flag, unlike the int isFreeze, so compare it as text; shareRatio is also
     * text and must be parsed before any calculation.
     */
    @SerializedName("isShare")
    private String isShare;
    @SerializedName("shareRatio")
    private String shareRatio;
    /**
     * 司机姓名
     */
    @SerializedName("name")
    private String name;

    /**
     * 司机头像
     */
    @SerializedName("headImg")
    private String headImg;
    /**
     * 司机电话
     */
    @SerializedName("phone")
    private String phone;
    /**
     * 司机code
     */
    @SerializedName("code")
    private String code;

    /**
     * Raw text with no setter, so an edited copy keeps the creation time of the loaded record.
     */
    @SerializedName("gmtCreated")
    private String gmtCreated;

    /**
     * 是否冻结（1:是，0:否）
     */
    @SerializedName("isFreeze")
    private int isFreeze;
    /**
     * Has a setter, like name and phone, so the contact can be changed on an edited copy.
     */
    @SerializedName("linkMan")
    private String linkMan;
    /**
     * No setter; it is kept as loaded text and shown as given.
     */
    @SerializedName("oilCard")
    private String oilCard;
    /**
     * etc is an int while oilCard is a String, so a missing etc reads as 0.
     */
    @SerializedName("etc")
    private int etc;
    /**
     * No setter. It is a value separate from code and branchCode, and nothing here relates the
     * three.
     */
    @SerializedName("partyCode")
    private String partyCode;
    /**
     * Free text with no setter, so it is only ever shown as loaded.
     */
    @SerializedName("remark")
    private String remark;
    /**
     * Null rather than an empty list when the key is absent, so check it before iterating.
     */
    @SerializedName("overDueType")
    private List<String> overDueType;
    /**
     * vehicleVO and qpDriverExtend are null when the JSON omits them, so check them before calling
     * their getters.
     */
    @SerializedName("vehicleVO")
    private VehicleVOBean vehicleVO;
    @SerializedName("qpDriverExtend")
    private QpDriverExtend qpDriverExtend;

    /**
     * Returns 0 both for an explicit 0 and for a missing key, so 0 cannot serve as an "unknown"
     * marker.
     */
    public int getAuthStatus() {
        return authStatus;
    }

    public int getAuthType() {
        return authType;
    }

    /**
     * Returns the text as received, possibly null. Any sum with getFreezingAmount needs a parse
     * first: "100.50" becomes 100.5, and 100.5 − 20.0 gives 80.5.
     */
    public String getBalance() {
        return balance;
    }

    /**
     * Gives 0.0 when the key was absent, the same as an explicit zero.
     */
    public double getFreezingAmount() {
        return freezingAmount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    /**
     * Returns 0 for a missing key; there is no way to tell that from an explicit 0.
     */
    public int getDriverType() {
        return driverType;
    }

    public String getDriverCity() {
        return driverCity;
    }

    public String getDriverImg() {
        return driverImg;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getDriverLicenseDueDate() {
        return driverLicenseDueDate;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public String getIdentificationBackImg() {
        return identificationBackImg;
    }

    public String getIdentificationImg() {
        return identificationImg;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getWorkLicense() {
        return workLicense;
    }

    public String getWorkLicenseDueDate() {
        return workLicenseDueDate;
    }

    public String getWorkLicenseImg() {
        return workLicenseImg;
    }

    /**
     * Nothing here checks this value against getVehicleVO().getCode().
     */
    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleClassificationCode() {
        return vehicleClassificationCode;
    }

    public String getVehicleClassificationName() {
        return vehicleClassificationName;
    }

    public String getVehicleLoadWeightName() {
        return vehicleLoadWeightName;
    }

    public String getVehicleLoadWeightCode() {
        return vehicleLoadWeightCode;
    }

    public String getVehicleSelfRespectName() {
        return vehicleSelfRespectName;
    }

    public String getVehicleSelfRespectCode() {
        return vehicleSelfRespectCode;
    }

    public String getVehicleLicenseColorName() {
        return vehicleLicenseColorName;
    }

    public String getVehicleTotalWeightName() {
        return vehicleTotalWeightName;
    }

    public String getVehicleEnergyTypeName() {
        return vehicleEnergyTypeName;
    }

    public String getIssuingOrganizations() {
        return issuingOrganizations;
    }

    public String getDriverLicenseFromDate() {
        return driverLicenseFromDate;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getVehicleWidthName() {
        return vehicleWidthName;
    }

    public String getVehicleHeightName() {
        return vehicleHeightName;
    }

    public String getVehicleLengthName() {
        return vehicleLengthName;
    }

    public String getRoadPermitNumber() {
        return roadPermitNumber;
    }

    public String getRoadPermitNumberImg() {
        return roadPermitNumberImg;
    }

    public String getIdCardDueDate() {
        return idCardDueDate;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getSafeDutyInsureImg() {
        return safeDutyInsureImg;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getShareRatio() {
        return shareRatio;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * This is the driver's own code; vehicleVO and qpDriverExtend each carry a separate code
     * value.
     */
    public String getCode() {
        return code;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    /**
     * A missing isFreeze key reads as 0, which by the field's own note means not frozen.
     */
    public int getIsFreeze() {
        return isFreeze;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getOilCard() {
        return oilCard;
    }

    public int getEtc() {
        return etc;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Entries are plain Strings; their order and duplicates are kept as sent.
     */
    public List<String> getOverDueType() {
        return overDueType;
    }

    public VehicleVOBean getVehicleVO() {
        return vehicleVO;
    }

    public QpDriverExtend getQpDriverExtend() {
        return qpDriverExtend;
    }

    /**
     * Setters only assign and none validates, so null or an empty string is stored as given and
     * replaces a loaded value.
     */
    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }

    /**
     * Does not touch the county pair, so a county code kept from an earlier city stays until
     * setCountyCode and setCountyName are called as well.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setDriverImg(String driverImg) {
        this.driverImg = driverImg;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    /**
     * Stores the text as given; nothing checks it against the value given to
     * setDriverLicenseFromDate.
     */
    public void setDriverLicenseDueDate(String driverLicenseDueDate) {
        this.driverLicenseDueDate = driverLicenseDueDate;
    }

    public void setDriverLicenseFromDate(String driverLicenseFromDate) {
        this.driverLicenseFromDate = driverLicenseFromDate;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setIdCardDueDate(String idCardDueDate) {
        this.idCardDueDate = idCardDueDate;
    }

    public void setIdentificationBackImg(String identificationBackImg) {
        this.identificationBackImg = identificationBackImg;
    }

    public void setIdentificationImg(String identificationImg) {
        this.identificationImg = identificationImg;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    /**
     * Takes text, so pass the flag's text form rather than a number.
     */
    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setIssuingOrganizations(String issuingOrganizations) {
        this.issuingOrganizations = issuingOrganizations;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRoadPermitNumber(String roadPermitNumber) {
        this.roadPermitNumber = roadPermitNumber;
    }

    public void setRoadPermitNumberImg(String roadPermitNumberImg) {
        this.roadPermitNumberImg = roadPermitNumberImg;
    }

    public void setSafeDutyInsureImg(String safeDutyInsureImg) {
        this.safeDutyInsureImg = safeDutyInsureImg;
    }

    /**
     * Text with no range check, so a ratio of 0.3 goes in as "0.3", and a value such as "1.5" is
     * accepted too.
     */
    public void setShareRatio(String shareRatio) {
        this.shareRatio = shareRatio;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public void setWorkLicense(String workLicense) {
        this.workLicense = workLicense;
    }

    public void setWorkLicenseDueDate(String workLicenseDueDate) {
        this.workLicenseDueDate = workLicenseDueDate;
    }

    public void setWorkLicenseImg(String workLicenseImg) {
        this.workLicenseImg = workLicenseImg;
    }

    /**
     * Replaces the whole nested vehicle object. Passing null drops it, so later callers of
     * getVehicleVO must handle null.
     */
    public void setVehicleVO(VehicleVOBean vehicleVO) {
        this.vehicleVO = vehicleVO;
    }

    /**
     * Replaces the whole status holder; passing null leaves getQpDriverExtend returning null.
     */
    public void setQpDriverExtend(QpDriverExtend qpDriverExtend) {
        this.qpDriverExtend = qpDriverExtend;
    }

    /**
     * Nested vehicle object, static so Gson can create it without an enclosing DriverAuthInfo.
     * Several keys here repeat outer names (authStatus, branchCode, isFreeze,
     * issuingOrganizations, vehicleLicense, roadPermitNumber, roadPermitNumberImg). They are read
     * from this nested JSON object and hold values independent of the outer ones.
     */
    public static class VehicleVOBean {
        @SerializedName("licenseNumber")
        private String licenseNumber;
        /**
         * issueDate, registerDate and the other dates in this nested class are raw text as well,
         * with no parsing or format check.
         */
        @SerializedName("issueDate")
        private String issueDate;
        @SerializedName("issuingOrganizations")
        private String issuingOrganizations;
        @SerializedName("isFreeze")
        private int isFreeze;
        /**
         * The only field of this class with a setter, so code is the one nested value a caller can
         * change after parsing.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("authStatus")
        private int authStatus;
        @SerializedName("branchCode")
        private String branchCode;
        @SerializedName("registerDate")
        private String registerDate;
        @SerializedName("terminalNumber")
        private String terminalNumber;
        /**
         * remainingLoadWeight and remainingLoadVolume are ints, so a fractional JSON number such
         * as 12.5 makes Gson fail the whole parse. loadWeight and the other weight and size fields
         * are Strings and accept it.
         */
        @SerializedName("remainingLoadWeight")
        private int remainingLoadWeight;
        @SerializedName("remainingLoadVolume")
        private int remainingLoadVolume;
        /**
         * isLinked, loadStatus, locationSource and netStatus are ints, so each reads as 0 when its
         * key is missing, the same as an explicit 0.
         */
        @SerializedName("isLinked")
        private int isLinked;
        @SerializedName("loadWeight")
        private String loadWeight;
        @SerializedName("loadStatus")
        private int loadStatus;
        @SerializedName("locationSource")
        private int locationSource;
        @SerializedName("netStatus")
        private int netStatus;
        /**
         * The trailer weights are text, so they take fractional values such as "12.5" and need
         * parsing before arithmetic.
         */
        @SerializedName("trailerLoadWeight")
        private String trailerLoadWeight;
        @SerializedName("trailerTotalWeight")
        private String trailerTotalWeight;
        @SerializedName("realOwner")
        private String realOwner;
        @SerializedName("realOwnerPhone")
        private String realOwnerPhone;
        /**
         * An int flag. The trailer fields are filled from the JSON whatever it holds, and nothing
         * here clears them when it is 0.
         */
        @SerializedName("isHasTrailer")
        private int isHasTrailer;
        @SerializedName("vehicleLicense")
        private String vehicleLicense;
        @SerializedName("roadTransportCertificateImg")
        private String roadTransportCertificateImg;
        @SerializedName("roadTransportCertificateDate")
        private String roadTransportCertificateDate;
        @SerializedName("roadTransportCertificateNumber")
        private String roadTransportCertificateNumber;
        @SerializedName("stateImg")
        private String stateImg;
        @SerializedName("vehicleImg")
        private String vehicleImg;
        @SerializedName("vehicleLicenseImg")
        private String vehicleLicenseImg;
        @SerializedName("vehicleLicenseDueDate")
        private String vehicleLicenseDueDate;
        @SerializedName("vehicleEnergyType")
        private String vehicleEnergyType;
        /**
         * totalWeight, height, width and length are text, so "4.2" must be parsed before any
         * arithmetic.
         */
        @SerializedName("totalWeight")
        private String totalWeight;
        @SerializedName("height")
        private String height;
        @SerializedName("width")
        private String width;
        @SerializedName("length")
        private String length;
        @SerializedName("owner")
        private String owner;
        @SerializedName("useCharacter")
        private String useCharacter;
        @SerializedName("vin")
        private String vin;
        @SerializedName("trailerVehicleImg")
        private String trailerVehicleImg;
        @SerializedName("trailerRoadTransport")
        private String trailerRoadTransport;
        @SerializedName("depenDealImg")
        private String depenDealImg;
        @SerializedName("brand")
        private String brand;
        @SerializedName("roadPermitNumber")
        private String roadPermitNumber;
        @SerializedName("selfRespect")
        private String selfRespect;
        @SerializedName("trailerNum")
        private String trailerNum;
        @SerializedName("classificationCode")
        private String classificationCode;
        @SerializedName("trailerRoadTransportCertificateImg")
        private String trailerRoadTransportCertificateImg;
        @SerializedName("roadPermitNumberImg")
        private String roadPermitNumberImg;
        /**
         * The outer record has its own vehicleLicenseColorName. This field is read from the nested
         * object, and nothing here keeps the two in step.
         */
        @SerializedName("vehicleLicenseColor")
        private String vehicleLicenseColor;
        @SerializedName("vehicleLicenseDeputyPageImg")
        private String vehicleLicenseDeputyPageImg;
        @SerializedName("trailerVehicleLicenseDeputyPageImg")
        private String trailerVehicleLicenseDeputyPageImg;
        @SerializedName("trailerVehicleLicenseImg")
        private String trailerVehicleLicenseImg;

        /**
         * Returns the nested vehicle's own code, which may have been changed by setCode after
         * parsing.
         */
        public String getCode() {
            return code;
        }

        /**
         * Assigns without checking, so null or an empty code replaces the parsed one.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getBranchCode() {
            return branchCode;
        }


        public String getClassificationCode() {
            return classificationCode;
        }

        public int getIsFreeze() {
            return isFreeze;
        }

        public int getIsHasTrailer() {
            return isHasTrailer;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public int getLocationSource() {
            return locationSource;
        }

        public int getNetStatus() {
            return netStatus;
        }


        public int getRemainingLoadVolume() {
            return remainingLoadVolume;
        }

        /**
         * Returns 0 for a missing key, the same as a true remaining weight of zero.
         */
        public int getRemainingLoadWeight() {
            return remainingLoadWeight;
        }

        public String getLoadWeight() {
            return loadWeight;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getRoadTransportCertificateDate() {
            return roadTransportCertificateDate;
        }

        public String getRoadTransportCertificateImg() {
            return roadTransportCertificateImg;
        }

        public String getRoadTransportCertificateNumber() {
            return roadTransportCertificateNumber;
        }

        public String getSelfRespect() {
            return selfRespect;
        }

        public String getTerminalNumber() {
            return terminalNumber;
        }

        public String getTrailerNum() {
            return trailerNum;
        }

        public String getTrailerRoadTransportCertificateImg() {
            return trailerRoadTransportCertificateImg;
        }

        public String getTrailerVehicleLicenseImg() {
            return trailerVehicleLicenseImg;
        }

        public String getVehicleImg() {
            return vehicleImg;
        }

        public String getVehicleLicenseColor() {
            return vehicleLicenseColor;
        }


        public String getVehicleLicenseImg() {
            return vehicleLicenseImg;
        }

        public String getVehicleLicenseDueDate() {
            return vehicleLicenseDueDate;
        }

        public String getVehicleEnergyType() {
            return vehicleEnergyType;
        }

        public String getTotalWeight() {
            return totalWeight;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public String getLength() {
            return length;
        }

        public String getOwner() {
            return owner;
        }

        public String getUseCharacter() {
            return useCharacter;
        }

        public String getVin() {
            return vin;
        }

        public String getIssuingOrganizations() {
            return issuingOrganizations;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getTrailerVehicleImg() {
            return trailerVehicleImg;
        }

        public String getTrailerRoadTransport() {
            return trailerRoadTransport;
        }

        public String getDepenDealImg() {
            return depenDealImg;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }


        public int getIsLinked() {
            return isLinked;
        }

        public String getRealOwner() {
            return realOwner;
        }

        public String getRealOwnerPhone() {
            return realOwnerPhone;
        }


        public String getStateImg() {
            return stateImg;
        }


        public String getRoadPermitNumber() {
            return roadPermitNumber;
        }

        public String getRoadPermitNumberImg() {
            return roadPermitNumberImg;
        }


        public String getBrand() {
            return brand;
        }

        public String getVehicleLicenseDeputyPageImg() {
            return vehicleLicenseDeputyPageImg;
        }

        public String getTrailerVehicleLicenseDeputyPageImg() {
            return trailerVehicleLicenseDeputyPageImg;
        }

        public String getTrailerTotalWeight() {
            return trailerTotalWeight;
        }

        public String getTrailerLoadWeight() {
            return trailerLoadWeight;
        }
    }

    /**
     * Per-document status holder for the driver, static for the same Gson reason as VehicleVOBean.
     */
    public static class QpDriverExtend {

        /**
         * Separate from the outer code and vehicleVO's code; nothing here checks that they belong
         * together.
         */
        @SerializedName("code")
        private String code;
        /**
         * All status fields here are ints, so a missing key reads as 0, the same as an explicit 0.
         */
        @SerializedName("verifyIdentityStatus")
        private int verifyIdentityStatus;
        @SerializedName("vehicleLicenseStatus")
        private int vehicleLicenseStatus;
        @SerializedName("driverLicenseStatus")
        private int driverLicenseStatus;
        @SerializedName("workLicenseStatus")
        private int workLicenseStatus;
        @SerializedName("roadTransportCertificateNumberStatus")
        private int roadTransportCertificateNumberStatus;
        @SerializedName("roadPermitNumberStatus")
        private int roadPermitNumberStatus;
        /**
         * The only field of this class with a setter; the status ints stay as loaded.
         */
        @SerializedName("driverLicenseArchives")
        private String driverLicenseArchives;
        /**
         * Text with no setter, read beside roadPermitNumberStatus but not linked to it here.
         */
        @SerializedName("roadPermitName")
        private String roadPermitName;

        public String getCode() {
            return code;
        }

        public int getDriverLicenseStatus() {
            return driverLicenseStatus;
        }

        public int getRoadPermitNumberStatus() {
            return roadPermitNumberStatus;
        }

        public int getRoadTransportCertificateNumberStatus() {
            return roadTransportCertificateNumberStatus;
        }

        public int getVehicleLicenseStatus() {
            return vehicleLicenseStatus;
        }

        public int getVerifyIdentityStatus() {
            return verifyIdentityStatus;
        }

        public int getWorkLicenseStatus() {
            return workLicenseStatus;
        }

        public String getRoadPermitName() {
            return roadPermitName;
        }

        public String getDriverLicenseArchives() {
            return driverLicenseArchives;
        }

        /**
         * Stores the text as given, with no check on null or empty input.
         */
        public void setDriverLicenseArchives(String driverLicenseArchives) {
            this.driverLicenseArchives = driverLicenseArchives;
        }
    }

}
