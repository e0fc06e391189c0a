package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * A page of vehicles a driver holds (vehicle/vehicleList), as the fleet's list of independent
 * drivers' vehicles reads it: each record is a vehicle of the same shape as {@link NewCarEdit}'s.
 */
public class FleetCarBean {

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
        }
    }
}
