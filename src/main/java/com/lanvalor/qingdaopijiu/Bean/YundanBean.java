package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of the driver's waybills (orderDetail).
 */
public class YundanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One waybill as the list shows it.
         */
        public static class RecordsBean {

            private String code;
            private String shipperName;
            private String consigneeName;
            private String deliveryFeePractical;
            private String settleTime;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public void setConsigneeName(String consigneeName) {
                this.consigneeName = consigneeName;
            }

            public String getDeliveryFeePractical() {
                return deliveryFeePractical;
            }

            public void setDeliveryFeePractical(String deliveryFeePractical) {
                this.deliveryFeePractical = deliveryFeePractical;
            }

            public String getSettleTime() {
                return settleTime;
            }

            public void setSettleTime(String settleTime) {
                this.settleTime = settleTime;
            }
        }
    }
}
