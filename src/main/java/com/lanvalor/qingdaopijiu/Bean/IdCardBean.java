/*
 * Wraps the bank-card list in two levels, data and then records. A caller reaches a card by
 * getData().getRecords().get(i) and must check each level for null, since nothing here creates
 * them.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The user's bank cards (bankCard): data.records.
 */
public class IdCardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * getRecords returns this same list object, not a copy, so adding or removing through it
         * changes what the bean holds. It is null until set, not empty.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /** A card: its code, bank, account number and whether it is the default ("1"). */
        public static class RecordsBean {

            private String code;
            private String bankName;
            private String account;
            /**
             * isDefault is text, so testing it takes a string comparison:
             * "1".equals(getIsDefault()) is true only for "1", and false for "0", any other value
             * or null.
             */
            private String isDefault;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
