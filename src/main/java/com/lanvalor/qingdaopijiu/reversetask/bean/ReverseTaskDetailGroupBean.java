/*
 * Holds one customer group of a reverse waybill: the group's id, client name, address, contact and
 * phone, plus the lines that share its groupId. The list of lines starts empty, so the code that
 * builds a group can append lines without setting the list first. Each getter and setter reads or
 * replaces a field as it is.
 */
package com.lanvalor.qingdaopijiu.reversetask.bean;

import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One customer group of a reverse waybill's detail, gathered on the phone from the waybill's
 * lines (ShipperDetailBean) that share its groupId.
 */
public class ReverseTaskDetailGroupBean {

    private String groupId;
    private String clientName;
    private String address;
    private String contact;
    private String phone;
    /**
     * Returned by getLines as the live list, so appending to it changes this group directly.
     */
    private List<ShipperDetailBean.DataBean.ShipperLinesBean> lines = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public List<ShipperDetailBean.DataBean.ShipperLinesBean> getLines() {
        return lines;
    }

    public void setLines(List<ShipperDetailBean.DataBean.ShipperLinesBean> lines) {
        // Replaces the list reference itself; later appends go to whatever list is passed here.
        this.lines = lines;
    }
}
