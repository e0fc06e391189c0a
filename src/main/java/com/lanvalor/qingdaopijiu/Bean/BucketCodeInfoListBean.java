/*
 * Holds the codes saved for one line as two separate lists, bucket codes and stack codes, under a
 * single DataBean reached through getData.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The codes saved for one line, as getBucketCodeInfoList answers:
 * {data:{bucketCodeList:[code…], stackCodeList:[code…]}}.
 */
public class BucketCodeInfoListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two lists are independent and either may be null when unset, so check each before
         * reading its size.
         */
        private List<String> bucketCodeList;
        private List<String> stackCodeList;

        public List<String> getBucketCodeList() {
            return bucketCodeList;
        }

        public void setBucketCodeList(List<String> bucketCodeList) {
            this.bucketCodeList = bucketCodeList;
        }

        public List<String> getStackCodeList() {
            return stackCodeList;
        }

        public void setStackCodeList(List<String> stackCodeList) {
            this.stackCodeList = stackCodeList;
        }
    }
}
