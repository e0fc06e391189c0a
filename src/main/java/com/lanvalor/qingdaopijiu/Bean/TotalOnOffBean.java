package com.lanvalor.qingdaopijiu.Bean;

/**
 * The totalOnOff answer: the platform's master switch of the task tabs' permission check (on:
 * an independent driver's audit and permission are checked before the 正向任务/逆向任务 tabs open).
 */
public class TotalOnOffBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean totalOnOff;

        public boolean isTotalOnOff() {
            return totalOnOff;
        }

        public void setTotalOnOff(boolean totalOnOff) {
            this.totalOnOff = totalOnOff;
        }
    }
}
