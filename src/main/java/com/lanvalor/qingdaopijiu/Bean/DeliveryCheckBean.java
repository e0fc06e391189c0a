package com.lanvalor.qingdaopijiu.Bean;

/**
 * The check of one scanned code, as deliveryCheck answers outside the usual envelope:
 * {success, code, message, isMate, data:{stackCode, bucketCnt}}. success with code "200" takes the
 * code; isMate 1 asks the driver to confirm it; otherwise message says why it is refused. stackCode
 * is the stack the code stands for or belongs to, bucketCnt the buckets it counts for. The reverse
 * check (ReverseDeliveryCheckBean) has the same shape, its data naming the stack stackId, with the
 * code's scanType, isFit ("0": it fits) and the notifyMessage shown when it does not.
 */
public class DeliveryCheckBean {

    private boolean success;
    private String code;
    private String message;
    private int isMate;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsMate() {
        return isMate;
    }

    public void setIsMate(int isMate) {
        this.isMate = isMate;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String stackCode;
        private int bucketCnt;
        private String stackId;
        private String scanType;
        private String isFit;
        private String notifyMessage;

        public String getStackCode() {
            return stackCode;
        }

        public void setStackCode(String stackCode) {
            this.stackCode = stackCode;
        }

        public int getBucketCnt() {
            return bucketCnt;
        }

        public void setBucketCnt(int bucketCnt) {
            this.bucketCnt = bucketCnt;
        }

        public String getStackId() {
            return stackId;
        }

        public void setStackId(String stackId) {
            this.stackId = stackId;
        }

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getIsFit() {
            return isFit;
        }

        public void setIsFit(String isFit) {
            this.isFit = isFit;
        }

        public String getNotifyMessage() {
            return notifyMessage;
        }

        public void setNotifyMessage(String notifyMessage) {
            this.notifyMessage = notifyMessage;
        }
    }
}
