/*
 * Holds a three-level object tree. The outer envelope has message text, an int status and one
 * DataBean. That DataBean has shipment-wide text fields and a list of ShipperLinesBean. Each line
 * has its own text fields, an int count, an enable flag and a list of TrayInfoDetailBean. Every
 * method is a bare getter or setter with no validation, so a caller reaches tray data by calling
 * getData(), then getShipperLines(), then getTrayInfoDetail() on an element, checking each step
 * for null. None of the three classes here implements Serializable.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * Only the default constructor exists, so every reference field starts null and status starts 0
 * until a setter runs.
 */
public class ShipperDetailBean {

    private String msg;
    /**
     * Null until setData is called; all shipment details hang off this one reference.
     */
    private DataBean data;
    /**
     * Primitive int, so an object whose status was never set reports 0, the same as an explicitly
     * stored 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created and filled without an outer ShipperDetailBean.
     * VerificationBean has its own unrelated DataBean, so code using both must write
     * ShipperDetailBean.DataBean.
     */
    public static class DataBean {

        private String vehicleNo;
        private String shipperId;
        /**
         * Independent of the coordinate held on each ShipperLinesBean; nothing in these classes
         * copies one into the other or keeps them equal.
         */
        private String coordinate;
        private String dataRemark;
        private String trackRemark;
        private String deviceNo;
        /**
         * Stored as String with no parsing or range check, so any numeric use needs the caller to
         * convert it and handle text that does not parse.
         */
        private String radius;
        private String shipperNo;
        private String queue;
        private String orderType;
        private String carrierName;
        private String actualCarrier;
        /**
         * Null until set. getShipperLines returns this very list and setShipperLines stores the
         * caller's list itself, so changes made through either reference are seen by both sides.
         */
        private List<ShipperLinesBean> shipperLines;

        public String getActualCarrier() {
            return actualCarrier;
        }

        public void setActualCarrier(String actualCarrier) {
            this.actualCarrier = actualCarrier;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getShipperId() {
            return shipperId;
        }

        public void setShipperId(String shipperId) {
            this.shipperId = shipperId;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getDataRemark() {
            return dataRemark;
        }

        public void setDataRemark(String dataRemark) {
            this.dataRemark = dataRemark;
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

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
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

        public List<ShipperLinesBean> getShipperLines() {
            return shipperLines;
        }

        public void setShipperLines(List<ShipperLinesBean> shipperLines) {
            this.shipperLines = shipperLines;
        }

        /**
         * One element of DataBean's shipperLines list. Being static, it keeps no link back to the
         * DataBean that lists it, so finding a line's parent means searching from the outside.
         */
        public static class ShipperLinesBean {

            private String address;
            /**
             * Held per line, like radius below; a line's values may differ from the DataBean's and
             * are read only through this object.
             */
            private String coordinate;
            private String clientName;
            private String groupId;
            private String lineId;
            private String erpShipNo;
            private String productName;
            private String erpOrderNo;
            /**
             * Free text: no allowed set of values is enforced here, and the same holds for button
             * and buttonType below, so any comparison against expected codes lives in calling
             * code.
             */
            private String lineStatus;
            private String button;
            private String radius;
            private String buttonType;
            private String phone;
            private String contact;
            /**
             * Text, not a number; like roughWeight below, any arithmetic needs parsing by the
             * caller.
             */
            private String transferNum;
            private String orderTypename;
            private String tankTypeName;
            private String roughWeight;
            private String erpLineNo;
            private String shipOrderNo;
            private String backTypeName;
            private String subinvName;
            private String remark;
            /**
             * Elements are TrayInfoDetailBean, which is Serializable, but this class is not.
             * Writing a ShipperLinesBean with ObjectOutputStream therefore throws
             * NotSerializableException, even though its tray entries alone could be written.
             */
            private List<TrayInfoDetailBean> trayInfoDetail;
            /**
             * Primitive int: 0 when never set.
             */
            private int signNum;


            /**
             * Initialised to true, unlike every other field here, which starts null or 0; a new
             * line stays enabled until setEnable(false) is called.
             */
            private boolean isEnable=true;
            public String getSubinvName() {
                return subinvName;
            }

            public void setSubinvName(String subinvName) {
                this.subinvName = subinvName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getShipOrderNo() {
                return shipOrderNo;
            }

            public void setShipOrderNo(String shipOrderNo) {
                this.shipOrderNo = shipOrderNo;
            }

            public String getBackTypeName() {
                return backTypeName;
            }

            public void setBackTypeName(String backTypeName) {
                this.backTypeName = backTypeName;
            }

            public int getSignNum() {
                return signNum;
            }

            public void setSignNum(int signNum) {
                this.signNum = signNum;
            }

            public String getOrderTypename() {
                return orderTypename;
            }

            public void setOrderTypename(String orderTypename) {
                this.orderTypename = orderTypename;
            }

            public String getTankTypeName() {
                return tankTypeName;
            }

            public void setTankTypeName(String tankTypeName) {
                this.tankTypeName = tankTypeName;
            }

            /**
             * Returns the stored list itself, not a copy, and null if setTrayInfoDetail was never
             * called.
             */
            public List<TrayInfoDetailBean> getTrayInfoDetail() {
                return trayInfoDetail;
            }

            public void setTrayInfoDetail(List<TrayInfoDetailBean> trayInfoDetail) {
                this.trayInfoDetail = trayInfoDetail;
            }

            /**
             * Named isEnable() and paired with setEnable(boolean), the bean-style form for a
             * boolean property called enable, even though the field itself is named isEnable.
             */
            public boolean isEnable() {
                return isEnable;
            }

            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public String getErpShipNo() {
                return erpShipNo;
            }

            public void setErpShipNo(String erpShipNo) {
                this.erpShipNo = erpShipNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getErpOrderNo() {
                return erpOrderNo;
            }

            public void setErpOrderNo(String erpOrderNo) {
                this.erpOrderNo = erpOrderNo;
            }

            public String getLineStatus() {
                return lineStatus;
            }

            public void setLineStatus(String lineStatus) {
                this.lineStatus = lineStatus;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getErpLineNo() {
                return erpLineNo;
            }

            public void setErpLineNo(String erpLineNo) {
                this.erpLineNo = erpLineNo;
            }

            public String getButtonType() {
                return buttonType;
            }

            public void setButtonType(String buttonType) {
                this.buttonType = buttonType;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getTransferNum() {
                return transferNum;
            }

            public void setTransferNum(String transferNum) {
                this.transferNum = transferNum;
            }

            public String getRoughWeight() {
                return roughWeight;
            }

            public void setRoughWeight(String roughWeight) {
                this.roughWeight = roughWeight;
            }

            public String getRadius() {
                return radius;
            }

            public void setRadius(String radius) {
                this.radius = radius;
            }

        }
    }
}
