package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of the driver's own vehicles (vehicle/vehicleList): vehicles of the same shape as
 * {@link NewCarEdit}'s, each saying whether it is the driver's default one ("1") or not ("0").
 */
public class NewBusBean {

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

        public static class RecordsBean extends NewCarEdit.DataBean {

            private String defaultStatus;

            public String getDefaultStatus() {
                return defaultStatus;
            }

            public void setDefaultStatus(String defaultStatus) {
                this.defaultStatus = defaultStatus;
            }
        }
    }
}
