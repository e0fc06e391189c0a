/*
 * Fills frequent-route rows with the consignor address, the consignee address and the order count
 * for each record.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.OftenBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class HomeOftenAdapter extends BaseAdapter<OftenBean.DataBean.RecordsBean> {
    private Context context ;
    Intent intent;
    public HomeOftenAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_often_item;
    }
    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView start = (TextView) holder.getView(R.id.start);
        TextView end = (TextView) holder.getView(R.id.end);
        TextView num = (TextView) holder.getView(R.id.num);
        holder.getView(R.id.view_xian);
        final OftenBean.DataBean.RecordsBean beanList = getDataList().get(position);
        start.setText(beanList.getConsignorAddress());
        end.setText(beanList.getConsigneeAddress());
        // The count is joined with "" so setText receives text rather than an int, which it would
        // read as a resource id.
        num.setText(beanList.getOrderCount()+"");
    }

}
