package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The PartyBye answer: the conditions of deregistering the account.
 */
public class ZhuXiaoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One condition; result "NO" when the account does not meet it. */
    public static class DataBean {

        private String name;
        private String result;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
