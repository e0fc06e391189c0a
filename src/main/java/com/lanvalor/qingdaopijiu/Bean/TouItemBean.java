/*
 * Holds the complaints about one waybill in the {data:{records:[…]}} nesting, one RecordsBean per
 * complaint. All complaint fields are text, and the accessors only store and return them.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The complaints about a waybill (orderDetailAbnormal).
 */
public class TouItemBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. The list is returned as stored, not copied, so edits by the caller
         * change this bean.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One complaint: who raised it, where, when, and isHandle "0" while unhandled.
         */
        public static class RecordsBean {

            private String shipmentName;
            private String shipmentPhone;
            private String address;
            /**
             * isHandle is a String, so the unhandled test is a text comparison such as
             * "0".equals(getIsHandle()). That comparison is also false when the value was never
             * set and is null.
             */
            private String isHandle;
            /**
             * The creation time is kept as received. Ordering complaints by it compares text,
             * which follows time order only when every value shares one fixed format.
             */
            private String gmtCreated;

            public String getShipmentName() {
                return shipmentName;
            }

            public void setShipmentName(String shipmentName) {
                this.shipmentName = shipmentName;
            }

            public String getShipmentPhone() {
                return shipmentPhone;
            }

            public void setShipmentPhone(String shipmentPhone) {
                this.shipmentPhone = shipmentPhone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getIsHandle() {
                return isHandle;
            }

            public void setIsHandle(String isHandle) {
                this.isHandle = isHandle;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(String gmtCreated) {
                this.gmtCreated = gmtCreated;
            }
        }
    }
}
