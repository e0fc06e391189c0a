/*
 * Carries the memberWithdrawal answer as msg plus a nested data object holding txnReturnMsg, with
 * accessors that only store and return them.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * The memberWithdrawal answer: the bank's message on the withdrawal.
 */
public class TiXianBean {

    private String msg;
    /**
     * Null when not set, so getData().getTxnReturnMsg() needs a null check on the first step.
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

        private String txnReturnMsg;

        public String getTxnReturnMsg() {
            return txnReturnMsg;
        }

        public void setTxnReturnMsg(String txnReturnMsg) {
            this.txnReturnMsg = txnReturnMsg;
        }
    }
}
