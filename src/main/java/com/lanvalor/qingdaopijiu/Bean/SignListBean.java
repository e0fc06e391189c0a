/*
 * Holds the sign list answer for one waybill: a DataBean with the waybill's orderType and a list
 * of GroupsBean, one per customer group. Every group field, buttonType and radius included, is
 * kept as text, so the button codes in the class comment are compared as strings such as "8" or
 * "88", not as numbers. The accessors only store and return values; no group is built, sorted or
 * checked here.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The customer groups of a waybill on the sign list, as getShipperGroup answers:
 * {data:{orderType, groups:[…]}}. orderType 1 is a paperless waybill; a group's buttonType says
 * what its button does (8 arrive, 6 arrive at a station, 9 sign, 88 disabled, others: the result).
 */
public class SignListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is an int, so an unset orderType reads 0, which is not the paperless value 1.
         */
        private int orderType;
        /**
         * Null until set. The getter returns the list itself, not a copy.
         */
        private List<GroupsBean> groups;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public static class GroupsBean {

            /**
             * groupId and groupStatus are both text, and nothing in this class ties a status to
             * the button that is shown.
             */
            private String groupId;
            private String groupStatus;
            private String clientName;
            private String address;
            /**
             * The arrival time is kept as received, with no parsing or format check.
             */
            private String carArriveTime;
            private String contact;
            private String phone;
            /**
             * coordinate and radius are text, so a distance check against them must parse both
             * first, and a null or blank value makes Double.parseDouble throw.
             */
            private String coordinate;
            private String radius;
            /**
             * button holds the label text and buttonType the code. Matching buttonType against "8"
             * needs equals, since == on strings tests identity, and a value such as "08" would not
             * match.
             */
            private String button;
            private String buttonType;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getGroupStatus() {
                return groupStatus;
            }

            public void setGroupStatus(String groupStatus) {
                this.groupStatus = groupStatus;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCarArriveTime() {
                return carArriveTime;
            }

            public void setCarArriveTime(String carArriveTime) {
                this.carArriveTime = carArriveTime;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public String getRadius() {
                return radius;
            }

            public void setRadius(String radius) {
                this.radius = radius;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getButtonType() {
                return buttonType;
            }

            public void setButtonType(String buttonType) {
                this.buttonType = buttonType;
            }
        }
    }
}
