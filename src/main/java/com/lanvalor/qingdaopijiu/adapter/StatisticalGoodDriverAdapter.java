/*
 * Shows each settlement record's shipper name, consignee name, practical delivery fee and settle
 * time in one adapter_statistical_good_drtver row.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.YundanBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StatisticalGoodDriverAdapter extends BaseQuickAdapter<YundanBean.DataBean.RecordsBean, BaseViewHolder> {


    public StatisticalGoodDriverAdapter(Context context, List<YundanBean.DataBean.RecordsBean> data) {
        // The given list becomes the adapter's initial data; the context is not stored.
        super(R.layout.adapter_statistical_good_drtver, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final YundanBean.DataBean.RecordsBean item) {
        // The four setText calls are chained, since each one returns the same helper.
        helper.setText(R.id.txt_shouhuoren, item.getShipperName())
                .setText(R.id.txt_good_type, item.getConsigneeName())
                .setText(R.id.txt_volume_weight, item.getDeliveryFeePractical())
                .setText(R.id.txt_xiadan_time, item.getSettleTime());
    }


}
