/*
 * Carries one paged result: a message, an integer status and a data block whose page holds paging
 * numbers, a summary total and a list of records. Every type here only stores values, so each
 * getter returns its field and each setter overwrites it, with no checks, conversions or links
 * between fields. Readers go from the outer bean through getData to getRecords and then read each
 * record's fields. Any step on that path can meet null if that level was never set. The nested
 * classes are static, so each can be built and filled without an outer instance.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

public class PaiDanBean {

    /**
     * Null until setMsg is called; whatever string is passed is stored as given.
     */
    private String msg;
    private DataBean data;
    /**
     * Defaults to 0 when never set, so callers cannot tell an unset status from a status of 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held DataBean itself, so edits made through the result change this bean; null
     * when setData was never called.
     */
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
     * One page of results. pageNum, pageSize, total and records are stored separately and never
     * checked against each other; for example pageSize 10, total 3 and a records list of 5 entries
     * are all kept exactly as set.
     */
    public static class DataBean {

        private int pageNum;
        private int pageSize;
        /**
         * A second total kept inside SumObjectBean; it is independent of DataBean.total, and
         * neither one is derived from records.size().
         */
        private SumObjectBean sumObject;
        private int total;
        /**
         * Null until setRecords is called; an empty list and null are different states, so loops
         * over getRecords() need a null check first.
         */
        private List<RecordsBean> records;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public SumObjectBean getSumObject() {
            return sumObject;
        }

        public void setSumObject(SumObjectBean sumObject) {
            this.sumObject = sumObject;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing entries through it changes
         * this page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list also
         * show here.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Wraps a single int total, which reads 0 if never set.
         */
        public static class SumObjectBean {
            /**
             * total : 3
             */

            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * One record of the page. Fields mix types: balance, etc, oilCard and freezingAmount are
         * double, avgBasicGrade is float, most status and type codes are int, and dates, times and
         * bindStatus are plain Strings. When never set, numeric fields read 0, the boolean reads
         * false and Strings read null.
         */
        public static class RecordsBean {

            private String acceptCode;
            /**
             * collection has no setter or other assignment in this class and only getCollection
             * reads it, so within this code it stays null unless the private field is filled some
             * other way.
             */
            private String collection;
            private String code;
            private String name;
            private String phone;
            private String branchCode;
            private String identificationNumber;
            private String identificationBackImg;
            private String identificationImg;
            private String partyCode;
            /**
             * Kept as a String with no parsing, so whatever date format arrives is stored and
             * returned unchanged; comparing due dates needs parsing by the caller.
             */
            private String driverLicenseDueDate;
            private int driverType;
            private String driverLicenseImg;
            private String driverLicense;
            private String vehicleLoadWeightName;
            private String vehicleLoadWeightCode;
            private String vehicleSelfRespectCode;
            /**
             * float keeps about seven significant digits, so a grade like 4.85 may read back as a
             * nearby binary value rather than the exact decimal.
             */
            private float avgBasicGrade;
            /**
             * workStatus and vehicleLoadStatus are bare int codes; vehicleLoadStatusName is a
             * separate String that nothing here keeps in step with vehicleLoadStatus.
             */
            private int workStatus;
            private int vehicleLoadStatus;
            private String vehicleLicenseNumber;
            private String vehicleClassificationName;
            private String vehicleClassificationCode;
            private String driverImg;
            private String headImg;
            /**
             * balance, etc, oilCard and freezingAmount read 0.0 when never set; as doubles, sums
             * of them can give values such as 0.1 + 0.2 = 0.30000000000000004.
             */
            private double balance;
            private double etc;
            private double oilCard;
            private String vehicleCode;
            private double freezingAmount;
            private String gmtCreated;
            private String vehicleLoadStatusName;
            /**
             * bindStatus is a String, unlike the int status fields around it, so comparisons
             * against it need equals rather than ==.
             */
            private String bindStatus;
            /**
             * isFreeze here and isFreezeExt below are two independent ints; setting one never
             * changes the other.
             */
            private int isFreeze;
            private int authType;
            private int authStatus;
            /**
             * Primitive boolean, so it reads false both when never set and when set to false.
             */
            private boolean isdricercheck;  //是否为当日第一次出车司机
            private int isFreezeExt;    //司机是否冻结

            //是否为当日第一次出车司机
            public boolean isIsdricercheck() {
                // The getter is named isIsdricercheck because the boolean getter convention adds
                // the is prefix to the capitalized field name; keep this name if a bean tool
                // matches accessors by property name.
                return isdricercheck;
            }

            //是否为当日第一次出车司机
            public void setIsdricercheck(boolean isdricercheck) {
                this.isdricercheck = isdricercheck;
            }

            /**
             * Returns 0 when setIsFreezeExt was never called.
             */
            public int getIsFreezeExt() {
                return isFreezeExt;
            }

            public void setIsFreezeExt(int isFreezeExt) {
                this.isFreezeExt = isFreezeExt;
            }

            //审核时间
            private String authTime;

            public String getAcceptCode() {
                return acceptCode;
            }

            public void setAcceptCode(String acceptCode) {
                this.acceptCode = acceptCode;
            }

            public String getCollection() {
                return collection;
            }

            public String getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(String bindStatus) {
                this.bindStatus = bindStatus;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }

            public String getIdentificationNumber() {
                return identificationNumber;
            }

            public void setIdentificationNumber(String identificationNumber) {
                this.identificationNumber = identificationNumber;
            }

            public String getIdentificationBackImg() {
                return identificationBackImg;
            }

            public void setIdentificationBackImg(String identificationBackImg) {
                this.identificationBackImg = identificationBackImg;
            }

            public String getIdentificationImg() {
                return identificationImg;
            }

            public void setIdentificationImg(String identificationImg) {
                this.identificationImg = identificationImg;
            }

            public String getPartyCode() {
                return partyCode;
            }

            public void setPartyCode(String partyCode) {
                this.partyCode = partyCode;
            }

            public String getDriverLicenseDueDate() {
                return driverLicenseDueDate;
            }

            public void setDriverLicenseDueDate(String driverLicenseDueDate) {
                this.driverLicenseDueDate = driverLicenseDueDate;
            }

            /**
             * Returns the raw int code; no names for its values are defined in this class.
             */
            public int getDriverType() {
                return driverType;
            }

            public void setDriverType(int driverType) {
                this.driverType = driverType;
            }

            public String getDriverLicenseImg() {
                return driverLicenseImg;
            }

            public void setDriverLicenseImg(String driverLicenseImg) {
                this.driverLicenseImg = driverLicenseImg;
            }

            public String getDriverLicense() {
                return driverLicense;
            }

            public void setDriverLicense(String driverLicense) {
                this.driverLicense = driverLicense;
            }

            public String getVehicleLoadWeightName() {
                return vehicleLoadWeightName;
            }

            public void setVehicleLoadWeightName(String vehicleLoadWeightName) {
                this.vehicleLoadWeightName = vehicleLoadWeightName;
            }

            public String getVehicleLoadWeightCode() {
                return vehicleLoadWeightCode;
            }

            public void setVehicleLoadWeightCode(String vehicleLoadWeightCode) {
                this.vehicleLoadWeightCode = vehicleLoadWeightCode;
            }

            public String getVehicleSelfRespectCode() {
                return vehicleSelfRespectCode;
            }

            public void setVehicleSelfRespectCode(String vehicleSelfRespectCode) {
                this.vehicleSelfRespectCode = vehicleSelfRespectCode;
            }

            public float getAvgBasicGrade() {
                return avgBasicGrade;
            }

            public void setAvgBasicGrade(float avgBasicGrade) {
                this.avgBasicGrade = avgBasicGrade;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(int workStatus) {
                this.workStatus = workStatus;
            }

            public int getVehicleLoadStatus() {
                return vehicleLoadStatus;
            }

            public void setVehicleLoadStatus(int vehicleLoadStatus) {
                this.vehicleLoadStatus = vehicleLoadStatus;
            }

            public String getVehicleLicenseNumber() {
                return vehicleLicenseNumber;
            }

            public void setVehicleLicenseNumber(String vehicleLicenseNumber) {
                this.vehicleLicenseNumber = vehicleLicenseNumber;
            }

            public String getVehicleClassificationName() {
                return vehicleClassificationName;
            }

            public void setVehicleClassificationName(String vehicleClassificationName) {
                this.vehicleClassificationName = vehicleClassificationName;
            }

            public String getVehicleClassificationCode() {
                return vehicleClassificationCode;
            }

            public void setVehicleClassificationCode(String vehicleClassificationCode) {
                this.vehicleClassificationCode = vehicleClassificationCode;
            }

            public String getDriverImg() {
                return driverImg;
            }

            public void setDriverImg(String driverImg) {
                this.driverImg = driverImg;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public double getEtc() {
                return etc;
            }

            public void setEtc(double etc) {
                this.etc = etc;
            }

            public double getOilCard() {
                return oilCard;
            }

            public void setOilCard(double oilCard) {
                this.oilCard = oilCard;
            }

            public String getVehicleCode() {
                return vehicleCode;
            }

            public void setVehicleCode(String vehicleCode) {
                this.vehicleCode = vehicleCode;
            }

            public double getFreezingAmount() {
                return freezingAmount;
            }

            public void setFreezingAmount(double freezingAmount) {
                this.freezingAmount = freezingAmount;
            }

            /**
             * Returns the creation time exactly as the String was stored, with no time zone or
             * format conversion here.
             */
            public String getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(String gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public String getVehicleLoadStatusName() {
                return vehicleLoadStatusName;
            }

            public void setVehicleLoadStatusName(String vehicleLoadStatusName) {
                this.vehicleLoadStatusName = vehicleLoadStatusName;
            }

            public int getIsFreeze() {
                return isFreeze;
            }

            public void setIsFreeze(int isFreeze) {
                this.isFreeze = isFreeze;
            }

            public int getAuthType() {
                return authType;
            }

            public void setAuthType(int authType) {
                this.authType = authType;
            }

            public int getAuthStatus() {
                return authStatus;
            }

            public void setAuthStatus(int authStatus) {
                this.authStatus = authStatus;
            }

            /**
             * authTime is declared between the accessor methods above, which has no effect on
             * behavior; it is null until setAuthTime is called.
             */
            public String getAuthTime() {
                return authTime;
            }

            public void setAuthTime(String authTime) {
                this.authTime = authTime;
            }
        }
    }
}
