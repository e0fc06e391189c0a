package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The device types a vehicle may carry (dict/listDictBy, type tsingtaoDeviceType): entries of a
 * dictionary (name shown, code sent), listed by name in the picker.
 */
public class DriverEquipmentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BusStyleBean.DataBean.DictListBean {

        /** What the picker's wheel shows. */
        public String getPickerViewText() {
            return getName();
        }
    }
}
