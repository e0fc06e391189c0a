package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A dictionary (listDict, types=bank): data[0].dictList, each entry a name and its code.
 */
public class CardNameBean {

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

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
