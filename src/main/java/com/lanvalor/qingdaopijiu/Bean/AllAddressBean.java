package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The province, city and county tree (AreaProvince), kept as the "AllAddressBean" preference.
 */
public class AllAddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ProvinceModel> records;

        public List<ProvinceModel> getRecords() {
            return records;
        }

        public void setRecords(List<ProvinceModel> records) {
            this.records = records;
        }
    }
}
