/*
 * Binds complaint records into rows, showing shipment name and phone, address and creation time,
 * plus a handled or unhandled status label whose colour follows the record's handle flag.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.TouItemBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class WayAssesAdapter extends BaseAdapter<TouItemBean.DataBean.RecordsBean> {
    private Context context;
    Intent intent;

    public WayAssesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tousu_item;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView nick = (TextView) holder.getView(R.id.nick);
        TextView track_address = (TextView) holder.getView(R.id.track_address);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView time = (TextView) holder.getView(R.id.time);
        View view_xian = holder.getView(R.id.view_xian);

        // The bean is fetched once here and reused for every field below.
        TouItemBean.DataBean.RecordsBean data = getDataList().get(position);
        nick.setText(data.getShipmentName() + "  " + data.getShipmentPhone());
        track_address.setText(data.getAddress());

        // Only the string "0" counts as unhandled and is shown in pink. Null or any other value is
        // shown as handled in red, since equals is called on the constant.
        if ("0".equals(data.getIsHandle())) {
            status.setText("未处理");
            status.setTextColor(context.getResources().getColor(R.color.bg_pink));
        } else {
            status.setText("已处理");
            status.setTextColor(context.getResources().getColor(R.color.colorred));
        }

        time.setText(data.getGmtCreated());

    }
}
