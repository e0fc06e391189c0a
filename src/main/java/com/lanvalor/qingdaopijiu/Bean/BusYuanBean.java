/*
 * Holds a page of the driver's vehicle-source posts: a DataBean wrapping a list of RecordsBean,
 * each with the post's code, departure, destination, free text and poster's picture. Only
 * RecordsBean implements Serializable, so a single record can go into an Intent extra while the
 * outer objects cannot.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the driver's vehicle-source posts (vehicleSource): where the vehicle leaves from and
 * goes to, a free text, and the poster's picture. A record travels to the edit screen in an
 * Intent, so it is Serializable.
 */
public class BusYuanBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so check it before iterating or indexing.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Every field is a String, which is Serializable, so the whole record serializes. Adding a
         * field of a type that is not serializable would make putting a record into an Intent
         * fail.
         */
        public static class RecordsBean implements Serializable {

            private String code;
            private String departure;
            private String destination;
            private String content;
            /**
             * The poster's picture is kept as text, like the rest; nothing here loads or checks
             * it.
             */
            private String headImg;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDeparture() {
                return departure;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }
    }
}
