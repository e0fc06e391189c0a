/*
 * Models a response envelope whose data part describes one vehicle, as nested JavaBean-style
 * holders that only store values. CarEdit carries msg, status and one DataBean. DataBean carries
 * the vehicle's identity, load figures, licence and certificate fields, trailer fields, image
 * strings and a set of separate ...Name strings. Values enter through the setters and leave
 * through the getters, and no method reads another field, so fields can be set in any order. Unset
 * String fields read as null and unset int fields as 0, except that getDeviceType and
 * getDeviceTypeName turn null into an empty string.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The javadoc block below sketches the JSON shape these fields mirror, and each field name equals
 * its key. Neither this class nor its DataBean implements Serializable, so a CarEdit cannot be
 * written with Java serialization as it stands.
 */
public class CarEdit {


    /**
     * data : {"authStatus":0,"branchCode":"string","brand":"string","classificationCode":"string","code":"string","isFreeze":0,"isHasTrailer":0,"licenseNumber":"string","loadStatus":0,"loadWeight":"string","locationSource":0,"netStatus":0,"remainingLoadVolume":0,"remainingLoadWeight":0,"roadTransportCertificateDate":"string","roadTransportCertificateImg":"string","roadTransportCertificateNumber":"string","selfRespect":"string","terminalNumber":"string","trailerNum":"string","trailerRoadTransportCertificateImg":"string","trailerVehicleLicenseImg":"string","vehicleImg":"string","vehicleLicense":"string","vehicleLicenseColor":"string","vehicleLicenseDeputyPageImg":"string","vehicleLicenseDueDate":"string","vehicleLicenseImg":"string"}
     * msg : string
     * status : 0
     */

    private String msg;
    /**
     * Null until setData is called. Nothing here supplies a default DataBean, so callers chaining
     * getData().getX() must check it first.
     */
    private DataBean data;
    /**
     * Primitive int, so it reads 0 both when it was never set and when it was set to 0. The two
     * cases cannot be told apart from this object.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so instances exist without a CarEdit and can be created and filled on
     * their own. Its fields are declared in several places in the body, between blocks of
     * accessors. Where a field is declared has no effect on the object.
     */
    public static class DataBean {
        /**
         * authStatus : 0
         * branchCode : string
         * brand : string
         * classificationCode : string
         * code : string
         * isFreeze : 0
         * isHasTrailer : 0
         * licenseNumber : string
         * loadStatus : 0
         * loadWeight : string
         * locationSource : 0
         * netStatus : 0
         * remainingLoadVolume : 0
         * remainingLoadWeight : 0
         * roadTransportCertificateDate : string
         * roadTransportCertificateImg : string
         * roadTransportCertificateNumber : string
         * selfRespect : string
         * terminalNumber : string
         * trailerNum : string
         * trailerRoadTransportCertificateImg : string
         * trailerVehicleLicenseImg : string
         * trailerVehicleImg : string 托车车辆照片
         * vehicleImg : string
         * vehicleLicense : string
         * vehicleLicenseColor : string
         * vehicleLicenseDeputyPageImg : string
         * vehicleLicenseDueDate : string
         * vehicleLicenseImg : string
         */

        private int authStatus;
        /**
         * Codes such as branchCode, classificationCode and code are kept as text. Nothing here
         * checks their form or resolves them to names.
         */
        private String branchCode;
        private String brand;
        private String classificationCode;
        private String code;
        /**
         * isFreeze and isHasTrailer are ints rather than booleans. The setters accept any int, so
         * a value such as 2 is stored unchanged and callers must decide how to read it.
         */
        private int isFreeze;
        private int isHasTrailer;
        private String licenseNumber;
        private int loadStatus;
        /**
         * loadWeight is a String, while remainingLoadWeight and remainingLoadVolume below are
         * ints. A weight such as "1.5" survives here as text, whereas the remaining figures can
         * hold only whole numbers.
         */
        private String loadWeight;
        private int locationSource;
        private int netStatus;
        private int remainingLoadVolume;
        private int remainingLoadWeight;
        /**
         * Dates are stored as Strings in whatever format they were given. No parsing or range
         * check happens, so an empty or malformed date is kept as is.
         */
        private String roadTransportCertificateDate;
        /**
         * Image fields such as this one hold one String per image. The class does not load, check
         * or build these values.
         */
        private String roadTransportCertificateImg;
        private String roadTransportCertificateNumber;
        /**
         * selfRespect is text, and selfRespectName further down is a separate field stored on its
         * own.
         */
        private String selfRespect;
        private String terminalNumber;
        private String trailerNum;
        private String trailerRoadTransportCertificateImg;
        private String trailerVehicleLicenseImg;
        /**
         * trailerVehicleImg appears in the DataBean javadoc but not in the outer sample at the top
         * of CarEdit, so that sample does not cover every field.
         */
        private String trailerVehicleImg;
        private String vehicleImg;
        private String vehicleLicense;
        private String vehicleLicenseColor;
        private String vehicleLicenseDeputyPageImg;
        private String vehicleLicenseDueDate;
        private String vehicleLicenseImg;

        /**
         * Each ...Name field (lengthName, heightName, widthName, vehicleLicenseColorName,
         * vehicleEnergyTypeName, classificationCodeName, selfRespectName, totalWeightName,
         * loadWeightName) sits beside a field with the same stem, such as length or loadWeight.
         * Both fields of a pair are independent, and setting one never updates the other. Whoever
         * fills this object must therefore set both.
         */
        private String lengthName;
        private String heightName;

        private String widthName;

        private String vehicleLicenseColorName;

        private String vehicleEnergyTypeName;

        private String classificationCodeName;

        private String selfRespectName;

        private String totalWeightName;

        private String loadWeightName;

        /**
         * Like every getter in DataBean except the two deviceType getters, this returns the stored
         * reference as is, null included.
         */
        public String getVehicleEnergyTypeName() {
            return vehicleEnergyTypeName;
        }

        public void setVehicleEnergyTypeName(String vehicleEnergyTypeName) {
            this.vehicleEnergyTypeName = vehicleEnergyTypeName;
        }

        public String getLengthName() {
            return lengthName;
        }

        public void setLengthName(String lengthName) {
            this.lengthName = lengthName;
        }

        public String getHeightName() {
            return heightName;
        }

        public void setHeightName(String heightName) {
            this.heightName = heightName;
        }

        public String getWidthName() {
            return widthName;
        }

        public void setWidthName(String widthName) {
            this.widthName = widthName;
        }

        public String getVehicleLicenseColorName() {
            return vehicleLicenseColorName;
        }

        public void setVehicleLicenseColorName(String vehicleLicenseColorName) {
            this.vehicleLicenseColorName = vehicleLicenseColorName;
        }

        public String getClassificationCodeName() {
            return classificationCodeName;
        }

        public void setClassificationCodeName(String classificationCodeName) {
            this.classificationCodeName = classificationCodeName;
        }

        public String getSelfRespectName() {
            return selfRespectName;
        }

        public void setSelfRespectName(String selfRespectName) {
            this.selfRespectName = selfRespectName;
        }

        public String getTotalWeightName() {
            return totalWeightName;
        }

        public void setTotalWeightName(String totalWeightName) {
            this.totalWeightName = totalWeightName;
        }

        public String getLoadWeightName() {
            return loadWeightName;
        }

        public void setLoadWeightName(String loadWeightName) {
            this.loadWeightName = loadWeightName;
        }

        /**
         * Reads 0 both for an explicit 0 and for a field that was never set.
         */
        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getClassificationCode() {
            return classificationCode;
        }

        public void setClassificationCode(String classificationCode) {
            this.classificationCode = classificationCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsFreeze() {
            return isFreeze;
        }

        public void setIsFreeze(int isFreeze) {
            this.isFreeze = isFreeze;
        }

        public int getIsHasTrailer() {
            return isHasTrailer;
        }

        public void setIsHasTrailer(int isHasTrailer) {
            this.isHasTrailer = isHasTrailer;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public void setLoadStatus(int loadStatus) {
            this.loadStatus = loadStatus;
        }

        public String getLoadWeight() {
            return loadWeight;
        }

        public void setLoadWeight(String loadWeight) {
            this.loadWeight = loadWeight;
        }

        public int getLocationSource() {
            return locationSource;
        }

        public void setLocationSource(int locationSource) {
            this.locationSource = locationSource;
        }

        public int getNetStatus() {
            return netStatus;
        }

        public void setNetStatus(int netStatus) {
            this.netStatus = netStatus;
        }

        public int getRemainingLoadVolume() {
            return remainingLoadVolume;
        }

        public void setRemainingLoadVolume(int remainingLoadVolume) {
            this.remainingLoadVolume = remainingLoadVolume;
        }

        public int getRemainingLoadWeight() {
            return remainingLoadWeight;
        }

        public void setRemainingLoadWeight(int remainingLoadWeight) {
            this.remainingLoadWeight = remainingLoadWeight;
        }

        public String getRoadTransportCertificateDate() {
            return roadTransportCertificateDate;
        }

        public void setRoadTransportCertificateDate(String roadTransportCertificateDate) {
            this.roadTransportCertificateDate = roadTransportCertificateDate;
        }

        public String getRoadTransportCertificateImg() {
            return roadTransportCertificateImg;
        }

        public void setRoadTransportCertificateImg(String roadTransportCertificateImg) {
            this.roadTransportCertificateImg = roadTransportCertificateImg;
        }

        public String getRoadTransportCertificateNumber() {
            return roadTransportCertificateNumber;
        }

        public void setRoadTransportCertificateNumber(String roadTransportCertificateNumber) {
            this.roadTransportCertificateNumber = roadTransportCertificateNumber;
        }

        public String getSelfRespect() {
            return selfRespect;
        }

        public void setSelfRespect(String selfRespect) {
            this.selfRespect = selfRespect;
        }

        public String getTerminalNumber() {
            return terminalNumber;
        }

        public void setTerminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
        }

        public String getTrailerNum() {
            return trailerNum;
        }

        public void setTrailerNum(String trailerNum) {
            this.trailerNum = trailerNum;
        }

        public String getTrailerRoadTransportCertificateImg() {
            return trailerRoadTransportCertificateImg;
        }

        public void setTrailerRoadTransportCertificateImg(String trailerRoadTransportCertificateImg) {
            this.trailerRoadTransportCertificateImg = trailerRoadTransportCertificateImg;
        }

        public String getTrailerVehicleLicenseImg() {
            return trailerVehicleLicenseImg;
        }

        public void setTrailerVehicleLicenseImg(String trailerVehicleLicenseImg) {
            this.trailerVehicleLicenseImg = trailerVehicleLicenseImg;
        }

        public String getVehicleImg() {
            return vehicleImg;
        }

        public void setVehicleImg(String vehicleImg) {
            this.vehicleImg = vehicleImg;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public void setVehicleLicense(String vehicleLicense) {
            this.vehicleLicense = vehicleLicense;
        }

        public String getVehicleLicenseColor() {
            return vehicleLicenseColor;
        }

        public void setVehicleLicenseColor(String vehicleLicenseColor) {
            this.vehicleLicenseColor = vehicleLicenseColor;
        }

        public String getVehicleLicenseDeputyPageImg() {
            return vehicleLicenseDeputyPageImg;
        }

        public void setVehicleLicenseDeputyPageImg(String vehicleLicenseDeputyPageImg) {
            this.vehicleLicenseDeputyPageImg = vehicleLicenseDeputyPageImg;
        }

        public String getVehicleLicenseDueDate() {
            return vehicleLicenseDueDate;
        }

        public void setVehicleLicenseDueDate(String vehicleLicenseDueDate) {
            this.vehicleLicenseDueDate = vehicleLicenseDueDate;
        }

        public String getVehicleLicenseImg() {
            return vehicleLicenseImg;
        }

        public void setVehicleLicenseImg(String vehicleLicenseImg) {
            this.vehicleLicenseImg = vehicleLicenseImg;
        }

        /**
         * These fields are declared after many accessors, but Java treats them like the ones at
         * the top. As Strings they start as null.
         */
        private String totalWeight;
        private String height;
        private String width;
        private String length;
        /**
         * The fields from owner through issueDate are free text with no format check. registerDate
         * and issueDate are Strings like the other dates.
         */
        private String owner;
        private String useCharacter;
        private String vin;
        private String issuingOrganizations;
        private String registerDate;
        private String issueDate;
        /**
         * vehicleEnergyType pairs with vehicleEnergyTypeName, which is declared near the top with
         * its own accessors. The two are set and read separately.
         */
        private String vehicleEnergyType;

        public String getVehicleEnergyType() {
            return vehicleEnergyType;
        }

        public void setVehicleEnergyType(String vehicleEnergyType) {
            this.vehicleEnergyType = vehicleEnergyType;
        }

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getUseCharacter() {
            return useCharacter;
        }

        public void setUseCharacter(String useCharacter) {
            this.useCharacter = useCharacter;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getIssuingOrganizations() {
            return issuingOrganizations;
        }

        public void setIssuingOrganizations(String issuingOrganizations) {
            this.issuingOrganizations = issuingOrganizations;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getTrailerVehicleImg() {
            return trailerVehicleImg;
        }

        public void setTrailerVehicleImg(String trailerVehicleImg) {
            this.trailerVehicleImg = trailerVehicleImg;
        }

        /**
         * Stays null when never set, so callers must null-check before iterating. An empty list
         * and a missing list are different states here.
         */
        private List<String> overDueType;

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the returned list
         * changes this object's state.
         */
        public List<String> getOverDueType() {
            return overDueType;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getOverDueType.
         */
        public void setOverDueType(List<String> overDueType) {
            this.overDueType = overDueType;
        }

        /**
         * The trailer fields are independent of isHasTrailer. Nothing clears or checks them when
         * that flag is 0, so they keep whatever was set regardless of the flag.
         */
        private String trailerTotalWeight;
        private String trailerLoadWeight;
        private String trailerVehicleLicenseDeputyPageImg;
        private String roadPermitNumberImg;//道路运输许可图片
        private String roadPermitNumber;
        private String depenDealImg;
        private String trailerRoadTransport;

        /**
         * deviceType and deviceTypeName are the only fields whose getters never return null.
         */
        private String deviceType;
        private String deviceTypeName;

        /**
         * Maps null to an empty string, so callers can append or compare the result without a null
         * check. A stored empty string and an unset field both come back the same way.
         */
        public String getDeviceType() {
            if (deviceType==null){
                return "";
            }
            return deviceType;
        }

        /**
         * Accepts null and stores it. Only getDeviceType hides the null, so code reading the field
         * another way still sees null.
         */
        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Applies the same null-to-empty rule as getDeviceType, but to deviceTypeName on its own.
         * One of the two can be empty while the other holds text.
         */
        public String getDeviceTypeName() {
            if (deviceTypeName==null){
                return "";
            }
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        /**
         * Returns null when unset, because the trailer getters have no empty-string fallback.
         */
        public String getTrailerTotalWeight() {
            return trailerTotalWeight;
        }

        public void setTrailerTotalWeight(String trailerTotalWeight) {
            this.trailerTotalWeight = trailerTotalWeight;
        }

        public String getTrailerLoadWeight() {
            return trailerLoadWeight;
        }

        public void setTrailerLoadWeight(String trailerLoadWeight) {
            this.trailerLoadWeight = trailerLoadWeight;
        }

        public String getTrailerVehicleLicenseDeputyPageImg() {
            return trailerVehicleLicenseDeputyPageImg;
        }

        public void setTrailerVehicleLicenseDeputyPageImg(String trailerVehicleLicenseDeputyPageImg) {
            this.trailerVehicleLicenseDeputyPageImg = trailerVehicleLicenseDeputyPageImg;
        }

        public String getRoadPermitNumberImg() {
            return roadPermitNumberImg;
        }

        public void setRoadPermitNumberImg(String roadPermitNumberImg) {
            this.roadPermitNumberImg = roadPermitNumberImg;
        }

        public String getRoadPermitNumber() {
            return roadPermitNumber;
        }

        public void setRoadPermitNumber(String roadPermitNumber) {
            this.roadPermitNumber = roadPermitNumber;
        }

        public String getDepenDealImg() {
            return depenDealImg;
        }

        public void setDepenDealImg(String depenDealImg) {
            this.depenDealImg = depenDealImg;
        }

        /**
         * trailerRoadTransport is a separate String from trailerRoadTransportCertificateImg,
         * declared near the top. Setting one does not touch the other.
         */
        public String getTrailerRoadTransport() {
            return trailerRoadTransport;
        }

        public void setTrailerRoadTransport(String trailerRoadTransport) {
            this.trailerRoadTransport = trailerRoadTransport;
        }
    }
}
