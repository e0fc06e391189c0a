/*
 * Shows each AcceptBean as a row of the item_accept_list layout, with the bean's collection start
 * and end times labelled 开始时间 (start time) and 结束时间 (end time). The list passed to the constructor
 * is handed straight to BaseQuickAdapter.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.AcceptBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AcceptListAdapter extends BaseQuickAdapter<AcceptBean, BaseViewHolder> {
    Context context;

    public AcceptListAdapter(Context context, List<AcceptBean> dataList) {
        super(R.layout.item_accept_list, dataList);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, AcceptBean item) {
        helper.setText(R.id.txt_title, "开始时间："+item.getCollectionStartTime());
        helper.setText(R.id.txt_time,  "结束时间："+item.getCollectionEndTime());
    }


}
