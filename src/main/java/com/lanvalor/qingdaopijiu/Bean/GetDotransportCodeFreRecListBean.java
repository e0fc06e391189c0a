package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

/**
 * The codes saved for one line of a waybill, as queryListByShipperId answers:
 * {data:{dotransportCodeFreRecList:[…]}}, each a code record as saveOrUpdateBucket takes it.
 */
public class GetDotransportCodeFreRecListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> dotransportCodeFreRecList;

        public List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> getDotransportCodeFreRecList() {
            return dotransportCodeFreRecList;
        }

        public void setDotransportCodeFreRecList(List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> dotransportCodeFreRecList) {
            this.dotransportCodeFreRecList = dotransportCodeFreRecList;
        }
    }
}
