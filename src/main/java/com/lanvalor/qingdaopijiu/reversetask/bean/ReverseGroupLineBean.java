package com.lanvalor.qingdaopijiu.reversetask.bean;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;

import java.util.List;

/**
 * The groups of a reverse waybill with their lines, as getShipperDetailGroup answers:
 * {data:{shipper:{groups:[…]}}}, each group shaped like the forward GroupLineBean's data.
 */
public class ReverseGroupLineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ShipperBean shipper;

        public ShipperBean getShipper() {
            return shipper;
        }

        public void setShipper(ShipperBean shipper) {
            this.shipper = shipper;
        }

        public static class ShipperBean {

            private List<GroupLineBean.DataBean> groups;

            public List<GroupLineBean.DataBean> getGroups() {
                return groups;
            }

            public void setGroups(List<GroupLineBean.DataBean> groups) {
                this.groups = groups;
            }
        }
    }
}
