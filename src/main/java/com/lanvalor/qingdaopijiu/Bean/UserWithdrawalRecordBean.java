/*
 * Holds one page of withdrawal records in the {data:{records:[…]}} nesting, one RecordsBean per
 * withdrawal. Status, amount, memo and date are all text, and the accessors only store and return
 * them, so grouping by status or totalling amounts is left to the reader.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * One page of the withdrawal records (pinganWithdraw): data.records.
 */
public class UserWithdrawalRecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. The list is returned as stored, not copied.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A withdrawal: status WAIT_AUDIT, AUDITED, INPROCESS, SUCCESS, REJECT or FAIL; memo is
         * the reason a rejected one was sent back.
         */
        public static class RecordsBean {

            /**
             * code and cnsmrSeqNo are held side by side as text, and no link between them is
             * checked here.
             */
            private String code;
            private String cnsmrSeqNo;
            /**
             * The status is one of the words in the class comment, held as text, so a test reads
             * "SUCCESS".equals(getStatus()); a value in another case, such as "success", would not
             * match.
             */
            private String status;
            private String totalAmount;
            /**
             * The class comment ties memo to rejected withdrawals, but nothing here clears or
             * checks it for other statuses.
             */
            private String memo;
            /**
             * The apply date is kept as received, with no parsing, so sorting by it compares text.
             */
            private String withdrawApplyDate;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCnsmrSeqNo() {
                return cnsmrSeqNo;
            }

            public void setCnsmrSeqNo(String cnsmrSeqNo) {
                this.cnsmrSeqNo = cnsmrSeqNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getWithdrawApplyDate() {
                return withdrawApplyDate;
            }

            public void setWithdrawApplyDate(String withdrawApplyDate) {
                this.withdrawApplyDate = withdrawApplyDate;
            }
        }
    }
}
