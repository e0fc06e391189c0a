package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of fleets as a driver sees them (the fleets joined, to apply to, or inviting): records of
 * the same shape as {@link PaiDanBean}'s, the fleet's name, its contact (linkMan) and phone, its
 * code as partyCode, and for a joined fleet the collection agreement (acceptCode, collection).
 */
public class ApplyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean extends PaiDanBean.DataBean.RecordsBean {

            private String linkMan;

            public String getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }
        }
    }
}
