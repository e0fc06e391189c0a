/*
 * Renders the trace entries of a waybill as a timeline, writing each entry's content and time and
 * styling the first row differently from the rest.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.YundanDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WaybillTrajectoryAdapter extends BaseQuickAdapter<YundanDetailBean.DataBean.OrderTraceListBean, BaseViewHolder> {
    Context context;

    public WaybillTrajectoryAdapter(Context context, List<YundanDetailBean.DataBean.OrderTraceListBean> list) {
        super(R.layout.adapter_waybill_trajectory, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final YundanDetailBean.DataBean.OrderTraceListBean item) {
        ImageView img_delivery = helper.getView(R.id.img_delivery);
        TextView tv_delivery_content = helper.getView(R.id.tv_delivery_content);
        TextView tv_delivery_time = helper.getView(R.id.tv_delivery_time);
        tv_delivery_content.setText(item.getContent());
        tv_delivery_time.setText(item.getGmtCreated());
        // The row at adapter position 0 gets the blue marker and red text, and every other row
        // gets the gray marker and gray text. Both branches set all three views so that a recycled
        // row does not keep the first row's highlight.
        if (helper.getAdapterPosition() == 0) {
            img_delivery.setImageResource(R.drawable.bg_my_number_blue);
            tv_delivery_content.setTextColor(context.getResources().getColor(R.color.colorred));
            tv_delivery_time.setTextColor(context.getResources().getColor(R.color.colorred));
        } else {
            img_delivery.setImageResource(R.drawable.bg_my_number_gray);
            tv_delivery_content.setTextColor(context.getResources().getColor(R.color.grey));
            tv_delivery_time.setTextColor(context.getResources().getColor(R.color.grey));
        }
    }
}
