/*
 * Nests the evaluation records under data and then records. Each record is a flat set of fields
 * with getters and setters and no logic, so every rule about which grade to show lives in the
 * caller. The records list and each imageUrlList come back as the very objects stored, not copies,
 * and are null until set rather than empty.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of order evaluations (orderComment/myComment): the ones the driver gave (commentType 1,
 * graded avgShipBasicGrade) or got (commentType 0, graded avgBasicGrade), each with the shipper,
 * the waybill number, the text and its photos. One record is also what orderCommentByCode answers.
 */
public class MinePingBean {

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

        public static class RecordsBean {

            private String code;
            /**
             * Both grades are primitive doubles, so a record that never had one set reads 0.0,
             * which looks the same as a real zero grade. A screen picks avgBasicGrade or
             * avgShipBasicGrade by which kind of list it asked for.
             */
            private double avgBasicGrade;
            private double avgShipBasicGrade;
            private String commentContent;
            /**
             * gmtCreated is kept as the string received; sorting or formatting by date needs
             * parsing first.
             */
            private String gmtCreated;
            /**
             * Photo addresses of the evaluation, in list order. A record without photos can hold
             * null as well as an empty list, so check both before iterating.
             */
            private List<String> imageUrlList;
            private String orderDetailNumber;
            private String shipperHeadImg;
            private String shipperName;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getAvgBasicGrade() {
                return avgBasicGrade;
            }

            public void setAvgBasicGrade(double avgBasicGrade) {
                this.avgBasicGrade = avgBasicGrade;
            }

            public double getAvgShipBasicGrade() {
                return avgShipBasicGrade;
            }

            public void setAvgShipBasicGrade(double avgShipBasicGrade) {
                this.avgShipBasicGrade = avgShipBasicGrade;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(String gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public void setImageUrlList(List<String> imageUrlList) {
                this.imageUrlList = imageUrlList;
            }

            public String getOrderDetailNumber() {
                return orderDetailNumber;
            }

            public void setOrderDetailNumber(String orderDetailNumber) {
                this.orderDetailNumber = orderDetailNumber;
            }

            public String getShipperHeadImg() {
                return shipperHeadImg;
            }

            public void setShipperHeadImg(String shipperHeadImg) {
                this.shipperHeadImg = shipperHeadImg;
            }

            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }
        }
    }
}
