/*
 * Wraps a reply made of a msg text, an int status and one DataBean, whose record is held mostly as
 * text fields plus a few ints and one list. Callers read getData() and then the DataBean getters.
 * Nothing links the fields: each setter changes one field and each getter returns it unchanged.
 * Only getDeviceType and getDeviceTypeName replace null with an empty string. Every other String
 * getter can return null, and every int getter returns 0 when never set.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The three fields are independent. status reads 0 until set, while msg and data stay null until
 * set.
 */
public class NewCarEdit {

    private String msg;
    /**
     * data is null until set, so getData() must be checked before any DataBean getter is called,
     * or the call throws NullPointerException.
     */
    private DataBean data;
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
     * Declared static so a DataBean can be created on its own, without an enclosing NewCarEdit
     * instance. Reflection-based mappers need that to build it through its implicit no-argument
     * constructor.
     */
    public static class DataBean {


        /**
         * deviceType and deviceTypeName are the only fields whose getters guard against null.
         */
        private String deviceType;
        private String deviceTypeName;

     /**
      * Returns "" instead of null, so callers can use length() or equals on the result without a
      * null check. The field itself still holds null, so "never set" and "set to empty" look the
      * same only when read through this getter.
      */
     public String getDeviceType() {
           if(this.deviceType == null)
            {
              return ""; 
           }
          return deviceType;
      }

      /**
       * Passing null is allowed, and the getter then returns "" again.
       */
      public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
       }


      /**
       * Same null-to-empty rule as getDeviceType. The two fields are independent, so setting one
       * never fills the other.
       */
      public String getDeviceTypeName() {
        if(this.deviceTypeName == null)
        {
            return ""; 
        }
         return deviceTypeName;
        }

     public void setDeviceTypeName(String deviceTypeName) {
           this.deviceTypeName = deviceTypeName;
         }
        /**
         * Java allows fields to be declared anywhere in the class body, and methods may use fields
         * declared below them. The scattered declarations here therefore do not change behaviour;
         * order would matter only for initializers, and none of these fields has one.
         */
        private int authStatus;
        private String branchCode;
        private String brand;
        private String classificationCode;
        private String classificationCodeName;
        private String code;

        /**
         * A plain getter: unlike getDeviceType, it returns null when the field was never set.
         */
        public String getVehicleLicenseStatus() {
            return vehicleLicenseStatus;
        }

        public void setVehicleLicenseStatus(String vehicleLicenseStatus) {
            this.vehicleLicenseStatus = vehicleLicenseStatus;
        }

        public String getRoadTransportCertificateNumberStatus() {
            return roadTransportCertificateNumberStatus;
        }

        public void setRoadTransportCertificateNumberStatus(String roadTransportCertificateNumberStatus) {
            this.roadTransportCertificateNumberStatus = roadTransportCertificateNumberStatus;
        }

        public String getRoadPermitNumberStatus() {
            return roadPermitNumberStatus;
        }

        public void setRoadPermitNumberStatus(String roadPermitNumberStatus) {
            this.roadPermitNumberStatus = roadPermitNumberStatus;
        }

        private String depenDealImg;

        /**
         * Reads the int ownerStatus declared below. It returns 0 until a value is written into the
         * field.
         */
        public int getOwnerStatus() {
            return ownerStatus;
        }

        private String identifyingCode;
        private String issueDate;
        private String issuingOrganizations;
        private String licenseNumber;
        /**
         * loadStatus, ownerStatus, locationSource and netStatus hold raw ints. No constant or
         * check here limits them, so 0 is both the default and a possible real value.
         */
        private int loadStatus;
        /**
         * Several values come in pairs of a value field and a matching ...Name field, such as
         * loadWeight/loadWeightName, totalWeight/totalWeightName and width/widthName. Each is
         * stored separately, so a setter on one leaves the other unchanged, and the caller must
         * keep them in step.
         */
        private String loadWeight;
        private String owner;
        private int ownerStatus;
        private String loadWeightName;
        private int locationSource;
        private int netStatus;
        private String registerDate;
        /**
         * These two are ints, so a fractional amount such as 2.5 cannot be held. loadWeight and
         * totalWeight, by contrast, are text that this class never converts to numbers.
         */
        private int remainingLoadVolume;
        private int remainingLoadWeight;
        private String roadPermitNumber;
        private String roadPermitNumberName;
        /**
         * Status fields such as roadPermitNumberStatus and vehicleLicenseStatus are text, not ints
         * like loadStatus, so comparing them needs equals rather than ==.
         */
        private String roadPermitNumberStatus;
        private String roadTransportCertificateDate;
        private String roadTransportCertificateImg;
        private String roadTransportCertificateNumber;
        private String roadTransportCertificateNumberStatus;
        private String selfRespect;
        private String selfRespectName;
        private String terminalNumber;
        private String totalWeight;
        private String totalWeightName;
        /**
         * The trailer... fields exist apart from isHasTrailer. Nothing here clears or checks them
         * whatever value isHasTrailer holds.
         */
        private String trailerVehicleColor;
        private String trailerVehicleColorName;
        private String trailerColor;
        private String trailerColorName;
        private String trailerLoadWeight;
        private String trailerNum;
        private String trailerRoadTransport;
        private String trailerRoadTransportCertificateImg;
        private String trailerTotalWeight;
        private String trailerVehicleImg;
        private String trailerVehicleLicenseDeputyPageImg;
        private String trailerVehicleLicenseImg;
        private String useCharacter;
        private String vehicleEnergyType;
        private String vehicleEnergyTypeName;
        /**
         * Image fields are plain text. Nothing here loads them or checks what they contain.
         */
        private String vehicleImg;
        private String vehicleLicense;
        private String vehicleLicenseColor;
        private String vehicleLicenseColorName;
        private String vehicleLicenseDeputyPageImg;
        private String vehicleLicenseDueDate;
        private String vehicleLicenseImg;
        private String vehicleLicenseStatus;
        private String vin;
        private String width;
        private String widthName;

        public String getRoadPermitNumberName() {
            return roadPermitNumberName;
        }

        public void setRoadPermitNumberName(String roadPermitNumberName) {
            this.roadPermitNumberName = roadPermitNumberName;
        }

        public String getTrailerVehicleColor() {
            return trailerVehicleColor;
        }

        public void setTrailerVehicleColor(String trailerVehicleColor) {
            this.trailerVehicleColor = trailerVehicleColor;
        }

        public String getTrailerVehicleColorName() {
            return trailerVehicleColorName;
        }

        public void setTrailerVehicleColorName(String trailerVehicleColorName) {
            this.trailerVehicleColorName = trailerVehicleColorName;
        }

        /**
         * trailerColor/trailerColorName and trailerVehicleColor/trailerVehicleColorName are four
         * independent fields, so setting one colour leaves the other pair untouched.
         */
        public String getTrailerColorName() {
            return trailerColorName;
        }

        public void setTrailerColorName(String trailerColorName) {
            this.trailerColorName = trailerColorName;
        }

        public String getTrailerColor() {
            return trailerColor;
        }

        public void setTrailerColor(String trailerColor) {
            this.trailerColor = trailerColor;
        }

        public String getIdentifyingCode() {
            return identifyingCode;
        }

        public void setIdentifyingCode(String identifyingCode) {
            this.identifyingCode = identifyingCode;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getVehicleLicenseDeputyPageImg() {
            return vehicleLicenseDeputyPageImg;
        }

        public void setVehicleLicenseDeputyPageImg(String vehicleLicenseDeputyPageImg) {
            this.vehicleLicenseDeputyPageImg = vehicleLicenseDeputyPageImg;
        }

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

        /**
         * Declared after its getter and setter, which is legal Java and changes nothing.
         */
        private String roadPermitNumberImg;

        public String getRoadPermitNumber() {
            return roadPermitNumber;
        }

        public void setRoadPermitNumber(String roadPermitNumber) {
            this.roadPermitNumber = roadPermitNumber;
        }

        /**
         * Returns the list object itself, not a copy, so a caller that adds or removes items
         * changes what this DataBean holds. It returns null, not an empty list, when nothing was
         * set.
         */
        public List<String> getOverDueType() {
            return overDueType;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setOverDueType(List<String> overDueType) {
            this.overDueType = overDueType;
        }

        private List<String> overDueType;
        /**
         * isFreeze and isHasTrailer are ints, not booleans. Any int, for example 2 or -1, is
         * stored unchanged, and callers decide which values count as true.
         */
        private int isFreeze;
        private int isHasTrailer;
        /**
         * height, width and length are text with ...Name companions. Like the weights, they are
         * never parsed or checked against each other here.
         */
        private String height;
        private String heightName;
        private String length;
        private String lengthName;

        public String getDepenDealImg() {
            return depenDealImg;
        }

        public void setDepenDealImg(String depenDealImg) {
            this.depenDealImg = depenDealImg;
        }

        public String getTrailerRoadTransport() {
            return trailerRoadTransport;
        }

        public void setTrailerRoadTransport(String trailerRoadTransport) {
            this.trailerRoadTransport = trailerRoadTransport;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public void setVehicleLicense(String vehicleLicense) {
            this.vehicleLicense = vehicleLicense;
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

        public String getVehicleEnergyTypeName() {
        return vehicleEnergyTypeName;
        }

        public void setVehicleEnergyTypeName(String vehicleEnergyTypeName) {
        this.vehicleEnergyTypeName = vehicleEnergyTypeName;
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
         * Returns the record's own authStatus, or 0 when unset. Nothing links it to the wrapper's
         * status or to isFreeze.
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

        /**
         * Returns the raw int, so a freshly created DataBean reports 0.
         */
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

        /**
         * Returns the int as stored, with no lower bound: a negative value set through the setter
         * comes back unchanged.
         */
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

        public String getVehicleLicenseColor() {
        return vehicleLicenseColor;
        }

        public void setVehicleLicenseColor(String vehicleLicenseColor) {
        this.vehicleLicenseColor = vehicleLicenseColor;
        }

        public String getVehicleLicenseImg() {
        return vehicleLicenseImg;
        }

        public void setVehicleLicenseImg(String vehicleLicenseImg) {
        this.vehicleLicenseImg = vehicleLicenseImg;
        }

        /**
         * Text only: no parsing or validation happens, so comparing or ordering these values is
         * left to the caller.
         */
        public String getVehicleLicenseDueDate() {
        return vehicleLicenseDueDate;
        }

        public void setVehicleLicenseDueDate(String vehicleLicenseDueDate) {
        this.vehicleLicenseDueDate = vehicleLicenseDueDate;
        }

        public String getVehicleEnergyType() {
        return vehicleEnergyType;
        }

        public void setVehicleEnergyType(String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
        }

        /**
         * Kept as text, so "12.5" stays "12.5". Converting it with Double.parseDouble is up to the
         * caller and throws NumberFormatException on empty or non-numeric text; a null field
         * throws NullPointerException there.
         */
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

        /**
         * A plain getter that returns null when unset. No length or character check is applied.
         */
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

        /**
         * Like the other image getters, it returns the stored text or null, with no check on its
         * form.
         */
        public String getTrailerVehicleImg() {
        return trailerVehicleImg;
        }

        public void setTrailerVehicleImg(String trailerVehicleImg) {
        this.trailerVehicleImg = trailerVehicleImg;
        }
    }
}
