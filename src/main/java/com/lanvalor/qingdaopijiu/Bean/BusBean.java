/*
 * Holds one page of the fleet's own vehicles as a DataBean with a list of RecordsBean. Each record
 * inherits the vehicle fields and accessors of CarEdit.DataBean and adds four texts: the bound
 * driver's name and phone, the bind status and the QR picture. Because records extend
 * CarEdit.DataBean, a record can be passed wherever that type is expected.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of the fleet's own vehicles (vehicle/bindList): vehicles of the same shape as
 * {@link CarEdit}'s, with the driver bound to each and the URL of its QR code picture.
 */
public class BusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; check it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean extends CarEdit.DataBean {

            /**
             * The status is held as display text only, so compare it or show it as given.
             */
            private String bindStatusName;
            private String driverName;
            private String driverPhone;
            /**
             * Holds the picture URL as a String; loading the image is left to the caller.
             */
            private String qrCode;

            public String getBindStatusName() {
                return bindStatusName;
            }

            public void setBindStatusName(String bindStatusName) {
                this.bindStatusName = bindStatusName;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }
        }
    }
}
