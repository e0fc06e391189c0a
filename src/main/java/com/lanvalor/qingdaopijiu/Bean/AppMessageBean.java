/*
 * Holds one page of task notices as a list of DataBean entries, each with a code, text, creation
 * time and read flag, all reached through plain getters and setters.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of task notices, as appMessage answers: {data:[{code, content, gmtCreated, isRead}]};
 * isRead 0 is unread.
 */
public class AppMessageBean {

    /**
     * Null rather than empty until it is set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String code;
        private String content;
        private String gmtCreated;
        /**
         * An int, so an unset read flag reads as 0, which the class note treats as unread.
         */
        private int isRead;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(String gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
