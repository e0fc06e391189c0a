/*
 * Holds one list entry as a Serializable object: shipment text fields, a start stop, an end stop,
 * a list of intermediate stops, and two booleans, isEnable starting true and isOpen starting
 * false. The three stop types are nested and also Serializable, so the whole entry can go through
 * Java serialization as long as the List given to setNodes is itself serializable. The two carrier
 * getters turn null into an empty string; every other getter returns exactly what was set, null
 * included.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized entries fail to load.
 */
public class ShipperListItemBean implements Serializable {

    /**
     * A String, not a boolean; no conversion or check is done here.
     */
    private String isMulti;
    private String track;
    private String shipperNo;
    private String shipperId;
    private String dataRemark;
    private String queue;
    private StartBean start;
    private String trackRemark;
    private EndBean end;
    private String coordinate;
    private String vehicleNo;
    private String deviceNo;
    private String button;
    private String buttonType;
    private String orderType;
    private String radius;
    private String remark;
    private String carrierName;
    private String actualCarrier;
    private String transportTypeName;
    /**
     * Null until set; getNodes hands back this same list, not a copy.
     */
    private List<NodesBean> nodes;

    private boolean isEnable=true;
    /**
     * Java's default false applies, so a new entry has isOpen false until setOpen(true) is called.
     */
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    /**
     * Returns "" when the field is null, so display code can concatenate or call length() without
     * a null check: never set gives "", set to "X" gives "X". An explicitly stored "" also returns
     * "", so callers cannot tell the two cases apart.
     */
    public String getCarrierName() {
        if (carrierName == null){
            return "";
        }else{
            return carrierName;
        }
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * Same null-to-empty rule as getCarrierName; only the returned value changes, and the stored
     * field stays null.
     */
    public String getActualCarrier() {
        if (actualCarrier == null){
            return "";
        }else{
            return actualCarrier;
        }
    }

    public void setActualCarrier(String actualCarrier) {
        this.actualCarrier = actualCarrier;
    }

    /**
     * Unlike the two carrier getters, this and every other getter return null when the field was
     * never set.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(String isMulti) {
        this.isMulti = isMulti;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getShipperId() {
        return shipperId;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public StartBean getStart() {
        return start;
    }

    public void setStart(StartBean start) {
        this.start = start;
    }



    public String getTrackRemark() {
        return trackRemark;
    }

    public void setTrackRemark(String trackRemark) {
        this.trackRemark = trackRemark;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getDataRemark() {
        return dataRemark;
    }

    public void setDataRemark(String dataRemark) {
        this.dataRemark = dataRemark;
    }

    public EndBean getEnd() {
        return end;
    }

    public void setEnd(EndBean end) {
        this.end = end;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getShipperNo() {
        return shipperNo;
    }

    public void setShipperNo(String shipperNo) {
        this.shipperNo = shipperNo;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }
    /**
     * NodesBean, EndBean and StartBean have identical fields but are distinct types, so one cannot
     * stand in for another; moving data between them means copying each field.
     */
    public static class NodesBean implements Serializable{

        private String addressName;
        /**
         * Arrival time kept as text with no date parsing or format check, so ordering or comparing
         * times needs parsing by the caller.
         */
        private String carArriveTime;

        public String getCarArriveTime() {
            return carArriveTime;
        }

        public void setCarArriveTime(String carArriveTime) {
            this.carArriveTime = carArriveTime;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }


    }
    /**
     * Single end stop held in the end field, separate from the nodes list; null until setEnd is
     * called.
     */
    public static class EndBean implements Serializable{

        private String addressName;
        private String carArriveTime;

        public String getCarArriveTime() {
            return carArriveTime;
        }

        public void setCarArriveTime(String carArriveTime) {
            this.carArriveTime = carArriveTime;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }


    }

    /**
     * Single start stop held in the start field; like EndBean, null until setStart is called.
     */
    public static class StartBean implements Serializable{

        private String addressName;
        private String carArriveTime;

        public String getCarArriveTime() {
            return carArriveTime;
        }

        public void setCarArriveTime(String carArriveTime) {
            this.carArriveTime = carArriveTime;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }


    }


}
