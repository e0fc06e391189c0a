package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * Dictionaries (dict/listDict): for each type asked, its entries (name shown, code sent), such as
 * the permitted vehicle classes, plate colours, energy types and vehicle classifications.
 */
public class BusStyleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }

        public void setDictList(List<DictListBean> dictList) {
            this.dictList = dictList;
        }

        public static class DictListBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
