package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The banks (queryAllExtendApppar, queryAllApppar): data, each with its code and name.
 */
public class BankItem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String aprCode;
        private String aprShowmsg;

        public String getAprCode() {
            return aprCode;
        }

        public void setAprCode(String aprCode) {
            this.aprCode = aprCode;
        }

        public String getAprShowmsg() {
            return aprShowmsg;
        }

        public void setAprShowmsg(String aprShowmsg) {
            this.aprShowmsg = aprShowmsg;
        }

        /** The bank's name, as the picker shows it. */
        public String getPickerViewText() {
            return aprShowmsg;
        }
    }
}
