/*
 * Carries the inProcessStatus answer as msg plus a nested data object holding failMsg; the
 * accessors only store and return them.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * The inProcessStatus answer: msg, and the bank's reason when a withdrawal failed.
 */
public class ProcessStatusBean {

    private String msg;
    /**
     * Null when no data was set, so reading failMsg needs a null check on getData() first.
     */
    private DataBean data;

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

    public static class DataBean {

        private String failMsg;

        public String getFailMsg() {
            return failMsg;
        }

        public void setFailMsg(String failMsg) {
            this.failMsg = failMsg;
        }
    }
}
