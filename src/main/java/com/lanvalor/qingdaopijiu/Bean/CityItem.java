/*
 * Holds the cities of a province where a bank has branches as a list of DataBean entries, each
 * pairing a city area code with its name.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The cities of a province where a bank has branches (queryCityByNodeAndBank).
 */
public class CityItem {

    /**
     * Null until set. Unlike the paged beans, data is the list itself, with no records level.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String cityAreacode;
        private String cityAreaname;

        public String getCityAreacode() {
            return cityAreacode;
        }

        public void setCityAreacode(String cityAreacode) {
            this.cityAreacode = cityAreacode;
        }

        public String getCityAreaname() {
            return cityAreaname;
        }

        public void setCityAreaname(String cityAreaname) {
            this.cityAreaname = cityAreaname;
        }
    }
}
