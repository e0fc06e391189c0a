/*
 * Holds a parsed server response with a message, a numeric status and a data section. The data
 * section carries six lists of code records, grouped by the out, take and rec stages and, within
 * each stage, by bucket codes and stack codes. All six lists share the
 * SaveOrUpdateBucketBean.DotransportCodeFreRecListBean element type, so a caller can process any
 * of them with the same code. Every member is a plain field with a getter and setter pair.
 */
package com.lanvalor.qingdaopijiu.reversetask.bean;

import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;

import java.util.List;

public class ReceverBucketCodeInfoListBean {

    private String msg;
    private DataBean data;
    /**
     * Numeric status returned beside the message; this class gives its values no meaning.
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
     * Payload part of the response. The fields have no initializer, so any list that is never set
     * stays null and callers must check before iterating.
     */
    public static class DataBean {
        /**
         * Bucket and stack codes for the out stage; the take and rec pairs below follow the same
         * bucket-then-stack pattern.
         */
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> outBucketCodeList;
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> outStackCodeList;
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> takeBucketCodeList;
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> takeStackCodeList;
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> recBucketCodeList;
        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> recStackCodeList;

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getOutBucketCodeList() {
            return outBucketCodeList;
        }

        public void setOutBucketCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> outBucketCodeList) {
            this.outBucketCodeList = outBucketCodeList;
        }

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getOutStackCodeList() {
            return outStackCodeList;
        }

        public void setOutStackCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> outStackCodeList) {
            this.outStackCodeList = outStackCodeList;
        }

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getTakeBucketCodeList() {
            return takeBucketCodeList;
        }

        public void setTakeBucketCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> takeBucketCodeList) {
            this.takeBucketCodeList = takeBucketCodeList;
        }

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getTakeStackCodeList() {
            return takeStackCodeList;
        }

        public void setTakeStackCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> takeStackCodeList) {
            this.takeStackCodeList = takeStackCodeList;
        }

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getRecBucketCodeList() {
            return recBucketCodeList;
        }

        public void setRecBucketCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> recBucketCodeList) {
            this.recBucketCodeList = recBucketCodeList;
        }

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getRecStackCodeList() {
            return recStackCodeList;
        }

        public void setRecStackCodeList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> recStackCodeList) {
            this.recStackCodeList = recStackCodeList;
        }
    }
}
