/*
 * Carries one event's state as a plain Serializable bean: boolean switches for order, push
 * subscription, login, inapp, outapp and SDK track reporting, plus a branch code, an int flag, a
 * waybill number, a waybill list, and a JPush custom or notification message alongside a
 * PushMessageBean. Each field has its own accessor with no checks or links between fields, so any
 * mix of values can be set at once. Unset booleans read false, the flag reads 0 and objects read
 * null. toString prints every field.
 */
package com.lanvalor.qingdaopijiu.Bean;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only marks the class; whether an instance actually serializes also depends on the
 * list and message objects it holds at that moment.
 */
public class EventBean implements Serializable {
    private boolean order;//订单通知
    private boolean push;//推送订阅
    private boolean login;//登陆
    private boolean inapp;
    private boolean outapp;
    private boolean sdkShangBao;//SDK轨迹上报
    private String branchCode;//网点code
    /**
     * No values for this int are defined here; it reads 0 until setFlag is called.
     */
    private int flag;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up through getShippingNoteInfo.
     */
    private List<ShippingNoteInfo> shippingNoteInfo;//运单信息
    private String shippingNoteNumber;

    public String getShippingNoteNumber() {
        return shippingNoteNumber;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public boolean isSdkShangBao() {
        return sdkShangBao;
    }

    public void setSdkShangBao(boolean sdkShangBao) {
        this.sdkShangBao = sdkShangBao;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns the stored reference as is, which is null until setShippingNoteInfo has run.
     */
    public List<ShippingNoteInfo> getShippingNoteInfo() {
        return shippingNoteInfo;
    }

    public void setShippingNoteInfo(List<ShippingNoteInfo> shippingNoteInfo) {
        this.shippingNoteInfo = shippingNoteInfo;
    }

    public boolean isInapp() {
        return inapp;
    }

    public void setInapp(boolean inapp) {
        this.inapp = inapp;
    }

    public boolean isOutapp() {
        return outapp;
    }

    public void setOutapp(boolean outapp) {
        this.outapp = outapp;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as null; the list and
        // message objects are rendered by their own toString.
        return "EventBean{" +
                "order=" + order +
                ", push=" + push +
                ", login=" + login +
                ", inapp=" + inapp +
                ", outapp=" + outapp +
                ", sdkShangBao=" + sdkShangBao +
                ", branchCode='" + branchCode + '\'' +
                ", flag=" + flag +
                ", shippingNoteInfo=" + shippingNoteInfo +
                ", shippingNoteNumber='" + shippingNoteNumber + '\'' +
                ", customMessage=" + customMessage +
                ", notificationMessage=" + notificationMessage +
                ", pushMessageBean=" + pushMessageBean +
                '}';
    }

    //自定义消息
    CustomMessage customMessage;
    //推送消息
    NotificationMessage notificationMessage;
    public CustomMessage getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(CustomMessage customMessage) {
        this.customMessage = customMessage;
    }

    public NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * The message fields here have package access rather than private, so other classes in the
     * Bean package can reach them without going through the accessors.
     */
    PushMessageBean pushMessageBean;

    public PushMessageBean getPushMessageBean() {
        return pushMessageBean;
    }

    public void setPushMessageBean(PushMessageBean pushMessageBean) {
        this.pushMessageBean = pushMessageBean;
    }
}
