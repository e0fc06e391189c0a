/*
 * Carries one customer group of a waybill and its lines between the server's answer and the sign
 * form. The outer object wraps a DataBean, which holds the customer's details, the group's photos
 * and its lines. Each LinesBean adds, next to the server's fields, the state the form gathers
 * while the driver signs. Of the nested types, only LinesBean and ImagesBean implement
 * Serializable; the outer object, DataBean and GroupImagesBean do not. In a new LinesBean, picInfo
 * and showImgs start as empty lists, while every other list field in the file starts null.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One customer group of a waybill with its lines, as getGroupLine answers (and, inside a
 * shipper's groups, the reverse task's getShipperDetailGroup). A line travels to the scanning
 * screen and back as an extra, so it and what it holds are Serializable; besides the JSON keys it
 * carries what the sign form collects for it: the scanned stack and bucket codes, the result of
 * the scan check (0 not checked, 1 passed, 2 failed), and the photos picked for it (picInfo as
 * sent, showImgs as the files shown).
 */
public class GroupLineBean {

    /**
     * This is null when the answer has no data object, so every read through getData() needs a
     * null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is not Serializable, unlike its lines. A whole group cannot be passed where a
     * Serializable is required, but one of its LinesBean objects can.
     */
    public static class DataBean {

        /**
         * Identifiers, names and times are all kept as strings exactly as the answer gives them.
         * Nothing here parses or validates them.
         */
        private String groupId;
        private String clientName;
        private String contact;
        private String address;
        private String phone;
        private String clientCode;
        private String domainName;
        private String domainType;
        /**
         * arrivalTime, signTime and resignTime are three separate strings. This class neither
         * orders nor compares them, so a group can carry any mix of them, including none at all.
         */
        private String arrivalTime;
        private String signTime;
        private String resignTime;
        /**
         * These are group-level photos, each holding only a url. A line's own images list also
         * carries a type for each image.
         */
        private List<GroupImagesBean> groupImages;
        /**
         * This is null, not empty, when the answer has no lines key. Check for null before
         * iterating over it.
         */
        private List<LinesBean> lines;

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

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getClientCode() {
            return clientCode;
        }

        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        public String getDomainName() {
            return domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public String getDomainType() {
            return domainType;
        }

        public void setDomainType(String domainType) {
            this.domainType = domainType;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getResignTime() {
            return resignTime;
        }

        public void setResignTime(String resignTime) {
            this.resignTime = resignTime;
        }

        public List<GroupImagesBean> getGroupImages() {
            return groupImages;
        }

        public void setGroupImages(List<GroupImagesBean> groupImages) {
            this.groupImages = groupImages;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        /**
         * This is not Serializable, so group photos cannot travel with a serialized line; only the
         * line's own images can.
         */
        public static class GroupImagesBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Serializing a line writes every non-transient field with it. The element types and list
         * classes in trayInfoDetail, images, the two code lists and picInfo must therefore be
         * Serializable at run time, or writing the line throws NotSerializableException. No
         * serialVersionUID is declared, so Java derives one from the class's shape, and changing
         * the fields changes that value.
         */
        public static class LinesBean implements Serializable {

            private String lineId;
            private String erpOrderNo;
            private String erpShipNo;
            private String shipOrderNo;
            private String clientName;
            private String productName;
            private String productCode;
            private String orderTypename;
            private String tankTypeName;
            private String backTypeName;
            /**
             * transferNum and roughWeight stay strings as received, unlike signNum and damageNum,
             * which are ints. Parse them before doing any arithmetic, and expect that they may be
             * null or empty.
             */
            private String transferNum;
            private String roughWeight;
            private String remark;
            /**
             * A missing key leaves the int default, so a line whose answer omits signNum and
             * damageNum reads as 0 signed and 0 damaged.
             */
            private int signNum;
            private int damageNum;
            private List<TrayInfoDetailBean> trayInfoDetail;
            private List<ImagesBean> images;
            /**
             * The stack and bucket codes use the same record type as the save request's code list.
             * A list held here can be passed to code that expects that type without any
             * conversion. Both lists are null until they are set.
             */
            private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> stackCodeList;
            private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> bucketCodeList;
            /**
             * An int field starts at 0, so a new line reads as not checked until a scan check sets
             * it to 1 or 2.
             */
            private int verificationStatus;
            /**
             * A new LinesBean starts with an empty ArrayList here, so a picture can be added with
             * getPicInfo().add(...) without creating the list first. setPicInfo can still put null
             * here.
             */
            private List<PicInfoBean> picInfo = new ArrayList<>();
            /**
             * This is typed ArrayList rather than List, so it can be handed wherever an
             * ArrayList<String> is required. ArrayList is itself Serializable, and Strings are
             * too.
             */
            private ArrayList<String> showImgs = new ArrayList<>();

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public String getErpOrderNo() {
                return erpOrderNo;
            }

            public void setErpOrderNo(String erpOrderNo) {
                this.erpOrderNo = erpOrderNo;
            }

            public String getErpShipNo() {
                return erpShipNo;
            }

            public void setErpShipNo(String erpShipNo) {
                this.erpShipNo = erpShipNo;
            }

            public String getShipOrderNo() {
                return shipOrderNo;
            }

            public void setShipOrderNo(String shipOrderNo) {
                this.shipOrderNo = shipOrderNo;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductCode() {
                return productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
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

            public String getBackTypeName() {
                return backTypeName;
            }

            public void setBackTypeName(String backTypeName) {
                this.backTypeName = backTypeName;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSignNum() {
                return signNum;
            }

            public void setSignNum(int signNum) {
                this.signNum = signNum;
            }

            public int getDamageNum() {
                return damageNum;
            }

            public void setDamageNum(int damageNum) {
                this.damageNum = damageNum;
            }

            public List<TrayInfoDetailBean> getTrayInfoDetail() {
                return trayInfoDetail;
            }

            public void setTrayInfoDetail(List<TrayInfoDetailBean> trayInfoDetail) {
                this.trayInfoDetail = trayInfoDetail;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getStackCodeList() {
                return stackCodeList;
            }

            public void setStackCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> stackCodeList) {
                this.stackCodeList = stackCodeList;
            }

            public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getBucketCodeList() {
                return bucketCodeList;
            }

            public void setBucketCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> bucketCodeList) {
                this.bucketCodeList = bucketCodeList;
            }

            public int getVerificationStatus() {
                return verificationStatus;
            }

            public void setVerificationStatus(int verificationStatus) {
                this.verificationStatus = verificationStatus;
            }

            /**
             * This returns the list itself, not a copy, so adding to or removing from the result
             * changes this line's picInfo directly.
             */
            public List<PicInfoBean> getPicInfo() {
                return picInfo;
            }

            /**
             * This replaces the list reference. A caller still holding the old list no longer
             * changes this line through it.
             */
            public void setPicInfo(List<PicInfoBean> picInfo) {
                this.picInfo = picInfo;
            }

            /**
             * This returns the live list, so adding a path to it shows up in this line at once.
             */
            public ArrayList<String> getShowImgs() {
                return showImgs;
            }

            /**
             * Any ArrayList passed in becomes the line's own list, null included.
             */
            public void setShowImgs(ArrayList<String> showImgs) {
                this.showImgs = showImgs;
            }

            /**
             * This is Serializable so that a line's images go along when the line is serialized.
             */
            public static class ImagesBean implements Serializable {

                private String url;
                private String type;

                /**
                 * The url is returned as received, with nothing added to it, so whether it is a
                 * full address depends on the answer.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * The type is returned as the answer gave it. Nothing here checks it against a set
                 * of known values.
                 */
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
