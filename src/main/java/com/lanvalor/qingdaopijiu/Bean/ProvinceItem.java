/*
 * Holds the province list as data: a list of DataBean pairs, each with a node code and a node
 * name, with accessors that only store and return them.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The provinces of the bank's city list (queryAllNode).
 */
public class ProvinceItem {

    /**
     * Here data is the list itself rather than an object wrapping records. The getter returns it
     * without copying, and it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String nodeNodecode;
        private String nodeNodename;

        public String getNodeNodecode() {
            return nodeNodecode;
        }

        public void setNodeNodecode(String nodeNodecode) {
            this.nodeNodecode = nodeNodecode;
        }

        public String getNodeNodename() {
            return nodeNodename;
        }

        public void setNodeNodename(String nodeNodename) {
            this.nodeNodename = nodeNodename;
        }
    }
}
