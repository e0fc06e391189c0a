/*
 * Holds the detail of one waybill as data, then shipper, then groups, then lines, each level a
 * nested class with plain accessors. Each GroupsBean carries a customer's name, address, contact
 * and phone plus that customer's list of lines. LinesBean adds nothing to
 * ShipperDetailBean.DataBean.ShipperLinesBean, so a line here has exactly the fields and accessors
 * of that class.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The customer groups of one waybill with their order lines, as getShipperDetailGroup answers:
 * {data:{shipper:{groups:[{clientName, address, contact, phone, lines:[…]}]}}}. A line has the
 * fields of a waybill line (ShipperDetailBean's ShipperLinesBean).
 */
public class TaskDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. Reaching the lines means going through getData(), getShipper() and
         * getGroups() in turn, and any of them may return null.
         */
        private ShipperBean shipper;

        public ShipperBean getShipper() {
            return shipper;
        }

        public void setShipper(ShipperBean shipper) {
            this.shipper = shipper;
        }

        public static class ShipperBean {

            private List<GroupsBean> groups;

            public List<GroupsBean> getGroups() {
                return groups;
            }

            public void setGroups(List<GroupsBean> groups) {
                this.groups = groups;
            }

            public static class GroupsBean {

                private String clientName;
                private String address;
                private String contact;
                private String phone;
                /**
                 * The lines are returned without copying, so changes by the caller show in this
                 * group.
                 */
                private List<LinesBean> lines;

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

                public List<LinesBean> getLines() {
                    return lines;
                }

                public void setLines(List<LinesBean> lines) {
                    this.lines = lines;
                }

                /**
                 * An empty subclass. A LinesBean can be passed wherever a ShipperLinesBean is
                 * accepted, but a plain ShipperLinesBean cannot be stored in this group's
                 * List<LinesBean>.
                 */
                public static class LinesBean extends ShipperDetailBean.DataBean.ShipperLinesBean {
                }
            }
        }
    }
}
