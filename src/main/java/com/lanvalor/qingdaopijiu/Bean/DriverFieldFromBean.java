/*
 * Reads the server's answer on which form fields must be filled, as a fixed set of int flags. The
 * outer object wraps one DataBean, and each of its getters returns the flag for a single field, so
 * a form can look up whether to require that field. Only the outer data has a setter; the flags
 * have getters only, so nothing in this class changes a flag after it is filled. A flag whose key
 * the answer lacks stays at the int default 0 rather than 1. Driver, vehicle, trailer and company
 * fields all sit side by side in one flat object.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * Which fields of a form the server requires (fieldRequiredSetting/findByFieldFrom): one flag per
 * field of the driver, vehicle or fleet forms, 1 = required.
 */
public class DriverFieldFromBean {

    /**
     * This is null until setData is called, and stays null when the answer carries no data object.
     * Every flag is read through it, so calling getData().getPhone() on such an answer throws a
     * NullPointerException; check for null first.
     */
    private DataBean data;

    /**
     * This returns the held reference itself, so a caller shares the same flag set as this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * This replaces the whole flag set at once. No flag has a setter of its own, so swapping the
     * DataBean is the only change this class offers.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * It has no constructor and no setters, and nothing in the shown code writes its private
     * fields. A flag can therefore hold a value other than 0 only if it is written from outside
     * through reflection, as a JSON mapper that fills fields directly does.
     */
    public static class DataBean {

        /**
         * The fields run in alphabetical order, not grouped by form. Keep a new flag in its sorted
         * place so the fields and the getters below stay in step.
         */
        private int areaList;
        private int brand;
        private int businessLicenseImg;
        private int businessLicenseNumber;
        private int classificationCode;
        private int depenDealImg;
        private int dimension;
        private int driverImg;
        private int driverIssuingOrganizations;
        private int driverLicense;
        private int driverLicenseArchives;
        private int driverLicenseDueDate;
        private int driverLicenseFromDate;
        private int driverLicenseImg;
        private int homeAddress;
        private int idCardDueDate;
        private int identificationBackImg;
        private int identificationImg;
        private int identificationNumber;
        private int issueDate;
        private int legalPerson;
        private int licenseNumber;
        private int linkMan;
        private int loadWeight;
        /**
         * Like every field here, this is an int flag for the name field, not the name itself.
         * getName returns a number, never text.
         */
        private int name;
        private int owner;
        /**
         * This holds only whether the password field is required; the field type is int.
         */
        private int password;
        private int phone;
        private int registerDate;
        private int roadPermitNumber;
        private int roadPermitNumberImg;
        private int roadTransportCertificateDate;
        private int roadTransportCertificateImg;
        private int roadTransportCertificateNumber;
        private int safeDutyInsureImg;
        private int selfRespect;
        private int totalWeight;
        private int trailerLoadWeight;
        /**
         * trailerNum is the flag for the trailer's number field, not a count of trailers. The
         * trailer flags that follow are kept apart from the vehicle ones, so vehicleImg being
         * required says nothing about trailerVehicleImg. For example, vehicleImg can be 1 while
         * trailerVehicleImg is 0.
         */
        private int trailerNum;
        private int trailerRoadTransport;
        private int trailerRoadTransportCertificateImg;
        private int trailerTotalWeight;
        private int trailerVehicleImg;
        private int trailerVehicleLicenseDeputyPageImg;
        private int trailerVehicleLicenseImg;
        private int useCharacter;
        private int vehicleClass;
        private int vehicleEnergyType;
        private int vehicleImg;
        private int vehicleIssuingOrganizations;
        private int vehicleLicense;
        private int vehicleLicenseColor;
        private int vehicleLicenseDeputyPageImg;
        private int vehicleLicenseDueDate;
        private int vehicleLicenseImg;
        private int vin;
        private int workCompany;
        private int workLicense;
        private int workLicenseDueDate;
        private int workLicenseImg;

        /**
         * Each getter only returns its int. A check such as getAreaList() == 1 reads the required
         * rule. Comparing against 0 instead cannot tell a flag the server sent as 0 from a key
         * that was missing, since both read as 0.
         */
        public int getAreaList() {
            return areaList;
        }

        public int getBrand() {
            return brand;
        }

        public int getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public int getBusinessLicenseNumber() {
            return businessLicenseNumber;
        }

        public int getClassificationCode() {
            return classificationCode;
        }

        public int getDepenDealImg() {
            return depenDealImg;
        }

        public int getDimension() {
            return dimension;
        }

        public int getDriverImg() {
            return driverImg;
        }

        public int getDriverIssuingOrganizations() {
            return driverIssuingOrganizations;
        }

        public int getDriverLicense() {
            return driverLicense;
        }

        public int getDriverLicenseArchives() {
            return driverLicenseArchives;
        }

        public int getDriverLicenseDueDate() {
            return driverLicenseDueDate;
        }

        public int getDriverLicenseFromDate() {
            return driverLicenseFromDate;
        }

        public int getDriverLicenseImg() {
            return driverLicenseImg;
        }

        public int getHomeAddress() {
            return homeAddress;
        }

        public int getIdCardDueDate() {
            return idCardDueDate;
        }

        public int getIdentificationBackImg() {
            return identificationBackImg;
        }

        public int getIdentificationImg() {
            return identificationImg;
        }

        public int getIdentificationNumber() {
            return identificationNumber;
        }

        public int getIssueDate() {
            return issueDate;
        }

        public int getLegalPerson() {
            return legalPerson;
        }

        public int getLicenseNumber() {
            return licenseNumber;
        }

        public int getLinkMan() {
            return linkMan;
        }

        public int getLoadWeight() {
            return loadWeight;
        }

        /**
         * This returns the int flag for the name field, so test it with == 1 like the others, not
         * as a String.
         */
        public int getName() {
            return name;
        }

        public int getOwner() {
            return owner;
        }

        public int getPassword() {
            return password;
        }

        public int getPhone() {
            return phone;
        }

        public int getRegisterDate() {
            return registerDate;
        }

        public int getRoadPermitNumber() {
            return roadPermitNumber;
        }

        public int getRoadPermitNumberImg() {
            return roadPermitNumberImg;
        }

        public int getRoadTransportCertificateDate() {
            return roadTransportCertificateDate;
        }

        public int getRoadTransportCertificateImg() {
            return roadTransportCertificateImg;
        }

        public int getRoadTransportCertificateNumber() {
            return roadTransportCertificateNumber;
        }

        public int getSafeDutyInsureImg() {
            return safeDutyInsureImg;
        }

        public int getSelfRespect() {
            return selfRespect;
        }

        public int getTotalWeight() {
            return totalWeight;
        }

        public int getTrailerLoadWeight() {
            return trailerLoadWeight;
        }

        public int getTrailerNum() {
            return trailerNum;
        }

        public int getTrailerRoadTransport() {
            return trailerRoadTransport;
        }

        public int getTrailerRoadTransportCertificateImg() {
            return trailerRoadTransportCertificateImg;
        }

        public int getTrailerTotalWeight() {
            return trailerTotalWeight;
        }

        public int getTrailerVehicleImg() {
            return trailerVehicleImg;
        }

        public int getTrailerVehicleLicenseDeputyPageImg() {
            return trailerVehicleLicenseDeputyPageImg;
        }

        public int getTrailerVehicleLicenseImg() {
            return trailerVehicleLicenseImg;
        }

        public int getUseCharacter() {
            return useCharacter;
        }

        public int getVehicleClass() {
            return vehicleClass;
        }

        public int getVehicleEnergyType() {
            return vehicleEnergyType;
        }

        public int getVehicleImg() {
            return vehicleImg;
        }

        public int getVehicleIssuingOrganizations() {
            return vehicleIssuingOrganizations;
        }

        public int getVehicleLicense() {
            return vehicleLicense;
        }

        public int getVehicleLicenseColor() {
            return vehicleLicenseColor;
        }

        public int getVehicleLicenseDeputyPageImg() {
            return vehicleLicenseDeputyPageImg;
        }

        public int getVehicleLicenseDueDate() {
            return vehicleLicenseDueDate;
        }

        public int getVehicleLicenseImg() {
            return vehicleLicenseImg;
        }

        public int getVin() {
            return vin;
        }

        public int getWorkCompany() {
            return workCompany;
        }

        public int getWorkLicense() {
            return workLicense;
        }

        public int getWorkLicenseDueDate() {
            return workLicenseDueDate;
        }

        /**
         * This is the last getter. A flag added above needs its own getter here, because the class
         * has no lookup of a flag by field name.
         */
        public int getWorkLicenseImg() {
            return workLicenseImg;
        }
    }
}
