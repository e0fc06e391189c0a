/*
 * Holds one page of bank branches as an outer object, a DataBean with a records list, and Records
 * entries that each pair a branch code with its name.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * One page of bank branches (queryPayBank): data.records, each with its CNAPS code and name.
 */
public class BankBranch {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so check it before iterating. Records is declared beside DataBean, not
         * inside it.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }
    }

    public static class Records {

        private String bankBnkcode;
        private String bankLname;

        public String getBankBnkcode() {
            return bankBnkcode;
        }

        public void setBankBnkcode(String bankBnkcode) {
            this.bankBnkcode = bankBnkcode;
        }

        public String getBankLname() {
            return bankLname;
        }

        public void setBankLname(String bankLname) {
            this.bankLname = bankLname;
        }
    }
}
