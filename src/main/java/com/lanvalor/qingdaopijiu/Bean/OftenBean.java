/*
 * Carries the frequent-route list under data and then records, each route being a pair of end
 * points plus a count. The class only stores what it is given; it neither sorts the routes nor
 * removes duplicates.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The driver's frequent routes (commonRouteInfo).
 */
public class OftenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list comes back as the stored object itself, and it is null, not empty, until
         * setRecords runs.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A route: loading and unloading area with their county codes, and how many open orders run on it.
         */
        public static class RecordsBean {

            private String consignorAddress;
            /**
             * The county codes sit next to the readable addresses and are not derived from them.
             * Changing one without the other leaves a route whose text and code disagree.
             */
            private String consignorCountyCode;
            private String consigneeAddress;
            private String consigneeCountyCode;
            /**
             * orderCount is a primitive int, so a route whose count was never set reads 0, the
             * same as a route with no open orders.
             */
            private int orderCount;

            public String getConsignorAddress() {
                return consignorAddress;
            }

            public void setConsignorAddress(String consignorAddress) {
                this.consignorAddress = consignorAddress;
            }

            public String getConsignorCountyCode() {
                return consignorCountyCode;
            }

            public void setConsignorCountyCode(String consignorCountyCode) {
                this.consignorCountyCode = consignorCountyCode;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public void setConsigneeAddress(String consigneeAddress) {
                this.consigneeAddress = consigneeAddress;
            }

            public String getConsigneeCountyCode() {
                return consigneeCountyCode;
            }

            public void setConsigneeCountyCode(String consigneeCountyCode) {
                this.consigneeCountyCode = consigneeCountyCode;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }
        }
    }
}
