/*
 * Holds one page of goods orders as nested plain objects: OrderBean wraps DataBean, whose records
 * list carries one RecordsBean per order, following the answer's {data:{records:[…]}} shape.
 * Nothing here computes or checks anything. Each getter hands back the stored value or reference,
 * and each setter replaces it. A caller walks getData().getRecords() and must cope with a null at
 * either step when that level was never set.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of goods orders (the order hall, orderHallList); a record is also what the goods detail (order/{code}) answers.
 */
public class OrderBean {

    /**
     * The whole payload stays null until setData is called, so getData() on a fresh bean returns
     * null and a chained call such as getData().getRecords() throws a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page level of the answer: it carries only the record list, and this class holds no count,
     * total or page number of its own.
     */
    public static class DataBean {

        /**
         * Null until setRecords runs, so an unset page and an empty page differ: the first gives
         * null, the second an empty list.
         */
        private List<RecordsBean> records;

        /**
         * Returns the stored list itself rather than a copy, so adding to or clearing the result
         * changes this bean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Keeps the given reference as it is, so a later change to the caller's list shows up
         * here; passing null brings back the unset state.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One goods order: the shipper's and consignee's sites, the goods, the weight left, the vehicles still wanted and the price (isQuote 1: drivers bid).
         */
        public static class RecordsBean {

            /**
             * The order's key is held as text, so comparing two codes needs equals, since == on
             * strings tests identity rather than content.
             */
            private String code;
            private String mainOrderNumber;
            private String branchCode;
            private String branchName;
            private String shipperName;
            private String shipperPhone;
            private String shipperAddress;
            private String shipperDetailAddress;
            /**
             * The subdivision code is kept apart from the address text; nothing in this class
             * keeps the two consistent.
             */
            private String shipperSubdivisionCode;
            /**
             * Both sites' coordinates arrive as text, not double. Code that maps or measures with
             * them must parse them first, and Double.parseDouble throws on null and on a blank
             * value.
             */
            private String shipperLatitude;
            private String shipperLongitude;
            private String consigneeAddress;
            private String consigneeDetailAddress;
            private String consigneeSubdivisionCode;
            private String consigneeLatitude;
            private String consigneeLongitude;
            /**
             * coalTypeName, coalUnit and coalUnitName are stored side by side, and no setter
             * updates another, so setting coalUnit leaves coalUnitName as it was.
             */
            private String coalTypeName;
            private String coalUnit;
            private String coalUnitName;
            /**
             * totalWeight and lastWeight are text, so any comparison must parse them first. For
             * example, "9" and "20" parse to 9.0 and 20.0, but compared as strings "9" sorts after
             * "20" because '9' is greater than '2'.
             */
            private String totalWeight;
            private String lastWeight;
            /**
             * coalNumber and notReceivedCount are ints, so a record whose setter was never called
             * reads 0 rather than null, and that cannot be told apart from a real zero.
             */
            private int coalNumber;
            private int notReceivedCount;
            /**
             * The price is text while isQuote is an int flag. A record whose isQuote was never set
             * keeps 0, so it does not read as the bidding value 1 from the class comment.
             */
            private String price;
            private int isQuote;
            /**
             * Held as text despite its is- prefix, so it cannot be tested as a boolean without
             * comparing its content.
             */
            private String isTrunkName;
            /**
             * pushTarget and pushVehicleUse are plain text with no check on their values here.
             */
            private String pushTarget;
            private String pushVehicleUse;
            /**
             * loadTime and unloadTime are plain strings. This class neither parses nor orders
             * them, and sorting them as text follows time order only when every value shares one
             * fixed format.
             */
            private String loadTime;
            private String unloadTime;
            /**
             * The distance is text, so it must be parsed before any arithmetic or sorting by
             * length.
             */
            private String distance;
            /**
             * infoFee, lossRate, goodsPrice and insurePrice are text amounts. Summing them means
             * parsing each, because string concatenation joins "10" and "5" into "105" rather than
             * 15.
             */
            private String infoFee;
            private String lossRate;
            private String goodsPrice;
            private String insurePrice;
            private String goodsOwner;
            /**
             * Both QR code values are stored as received, with no check that either is present.
             */
            private String loadingQrCode;
            private String unloadingQrCode;
            /**
             * Free text that stays null when never set.
             */
            private String remark;

            /**
             * Each getter and setter from here on reads or replaces exactly one field, with no
             * validation, trimming or copying.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMainOrderNumber() {
                return mainOrderNumber;
            }

            public void setMainOrderNumber(String mainOrderNumber) {
                this.mainOrderNumber = mainOrderNumber;
            }

            public String getBranchCode() {
                return branchCode;
            }

            public void setBranchCode(String branchCode) {
                this.branchCode = branchCode;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            public String getShipperPhone() {
                return shipperPhone;
            }

            public void setShipperPhone(String shipperPhone) {
                this.shipperPhone = shipperPhone;
            }

            public String getShipperAddress() {
                return shipperAddress;
            }

            public void setShipperAddress(String shipperAddress) {
                this.shipperAddress = shipperAddress;
            }

            public String getShipperDetailAddress() {
                return shipperDetailAddress;
            }

            public void setShipperDetailAddress(String shipperDetailAddress) {
                this.shipperDetailAddress = shipperDetailAddress;
            }

            public String getShipperSubdivisionCode() {
                return shipperSubdivisionCode;
            }

            public void setShipperSubdivisionCode(String shipperSubdivisionCode) {
                this.shipperSubdivisionCode = shipperSubdivisionCode;
            }

            public String getShipperLatitude() {
                return shipperLatitude;
            }

            public void setShipperLatitude(String shipperLatitude) {
                this.shipperLatitude = shipperLatitude;
            }

            public String getShipperLongitude() {
                return shipperLongitude;
            }

            public void setShipperLongitude(String shipperLongitude) {
                this.shipperLongitude = shipperLongitude;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public void setConsigneeAddress(String consigneeAddress) {
                this.consigneeAddress = consigneeAddress;
            }

            public String getConsigneeDetailAddress() {
                return consigneeDetailAddress;
            }

            public void setConsigneeDetailAddress(String consigneeDetailAddress) {
                this.consigneeDetailAddress = consigneeDetailAddress;
            }

            public String getConsigneeSubdivisionCode() {
                return consigneeSubdivisionCode;
            }

            public void setConsigneeSubdivisionCode(String consigneeSubdivisionCode) {
                this.consigneeSubdivisionCode = consigneeSubdivisionCode;
            }

            public String getConsigneeLatitude() {
                return consigneeLatitude;
            }

            public void setConsigneeLatitude(String consigneeLatitude) {
                this.consigneeLatitude = consigneeLatitude;
            }

            public String getConsigneeLongitude() {
                return consigneeLongitude;
            }

            public void setConsigneeLongitude(String consigneeLongitude) {
                this.consigneeLongitude = consigneeLongitude;
            }

            public String getCoalTypeName() {
                return coalTypeName;
            }

            public void setCoalTypeName(String coalTypeName) {
                this.coalTypeName = coalTypeName;
            }

            public String getCoalUnit() {
                return coalUnit;
            }

            public void setCoalUnit(String coalUnit) {
                this.coalUnit = coalUnit;
            }

            public String getCoalUnitName() {
                return coalUnitName;
            }

            public void setCoalUnitName(String coalUnitName) {
                this.coalUnitName = coalUnitName;
            }

            public String getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(String totalWeight) {
                this.totalWeight = totalWeight;
            }

            public String getLastWeight() {
                return lastWeight;
            }

            public void setLastWeight(String lastWeight) {
                this.lastWeight = lastWeight;
            }

            public int getCoalNumber() {
                return coalNumber;
            }

            public void setCoalNumber(int coalNumber) {
                this.coalNumber = coalNumber;
            }

            public int getNotReceivedCount() {
                return notReceivedCount;
            }

            public void setNotReceivedCount(int notReceivedCount) {
                this.notReceivedCount = notReceivedCount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getIsQuote() {
                return isQuote;
            }

            public void setIsQuote(int isQuote) {
                this.isQuote = isQuote;
            }

            public String getIsTrunkName() {
                return isTrunkName;
            }

            public void setIsTrunkName(String isTrunkName) {
                this.isTrunkName = isTrunkName;
            }

            public String getPushTarget() {
                return pushTarget;
            }

            public void setPushTarget(String pushTarget) {
                this.pushTarget = pushTarget;
            }

            public String getPushVehicleUse() {
                return pushVehicleUse;
            }

            public void setPushVehicleUse(String pushVehicleUse) {
                this.pushVehicleUse = pushVehicleUse;
            }

            public String getLoadTime() {
                return loadTime;
            }

            public void setLoadTime(String loadTime) {
                this.loadTime = loadTime;
            }

            public String getUnloadTime() {
                return unloadTime;
            }

            public void setUnloadTime(String unloadTime) {
                this.unloadTime = unloadTime;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getInfoFee() {
                return infoFee;
            }

            public void setInfoFee(String infoFee) {
                this.infoFee = infoFee;
            }

            public String getLossRate() {
                return lossRate;
            }

            public void setLossRate(String lossRate) {
                this.lossRate = lossRate;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getInsurePrice() {
                return insurePrice;
            }

            public void setInsurePrice(String insurePrice) {
                this.insurePrice = insurePrice;
            }

            public String getGoodsOwner() {
                return goodsOwner;
            }

            public void setGoodsOwner(String goodsOwner) {
                this.goodsOwner = goodsOwner;
            }

            public String getLoadingQrCode() {
                return loadingQrCode;
            }

            public void setLoadingQrCode(String loadingQrCode) {
                this.loadingQrCode = loadingQrCode;
            }

            public String getUnloadingQrCode() {
                return unloadingQrCode;
            }

            public void setUnloadingQrCode(String unloadingQrCode) {
                this.unloadingQrCode = unloadingQrCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
