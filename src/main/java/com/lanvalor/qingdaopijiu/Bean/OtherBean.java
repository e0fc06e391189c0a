/*
 * Holds the extra-fee lines of one waybill in the same {data:{records:[…]}} nesting as the order
 * page, one RecordsBean per fee. Each accessor only stores or returns a field. Any income or
 * expense split and any total are left to whoever reads extraPayType and extraFeeAmount.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The extra fees of a waybill (orderExtraFee).
 */
public class OtherBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. The getter returns the list itself, not a copy, so edits by the caller
         * change this bean.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One extra fee: extraPayType 0 is income to the driver, any other value an expense.
         */
        public static class RecordsBean {

            private String extraFeeName;
            /**
             * The amount is text. Totalling fees means parsing each one and, going by
             * extraPayType, adding incomes and subtracting expenses; for example, income "100"
             * with expense "30" nets 70.
             */
            private String extraFeeAmount;
            private String extraFeeRemark;
            /**
             * This is an int, so a fee whose type was never set reads 0 and therefore counts as
             * income under the rule above.
             */
            private int extraPayType;

            public String getExtraFeeName() {
                return extraFeeName;
            }

            public void setExtraFeeName(String extraFeeName) {
                this.extraFeeName = extraFeeName;
            }

            public String getExtraFeeAmount() {
                return extraFeeAmount;
            }

            public void setExtraFeeAmount(String extraFeeAmount) {
                this.extraFeeAmount = extraFeeAmount;
            }

            public String getExtraFeeRemark() {
                return extraFeeRemark;
            }

            public void setExtraFeeRemark(String extraFeeRemark) {
                this.extraFeeRemark = extraFeeRemark;
            }

            public int getExtraPayType() {
                return extraPayType;
            }

            public void setExtraPayType(int extraPayType) {
                this.extraPayType = extraPayType;
            }
        }
    }
}
