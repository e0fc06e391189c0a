/*
 * Adapts IdCardBean record entries for a list whose rows use the activity_often_item layout.
 * Binding a row resolves its start, end and num text views, the view_xian divider view and the
 * record at that position in getDataList().
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.IdCardBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class CardAdapter extends BaseAdapter<IdCardBean.DataBean.RecordsBean> {
    private Context context;
    Intent intent;
    public CardAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        TextView start = holder.getView(R.id.start);
        TextView end = holder.getView(R.id.end);
        TextView num = holder.getView(R.id.num);
        View view_xian = holder.getView(R.id.view_xian);
        IdCardBean.DataBean.RecordsBean recordsBean = getDataList().get(position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_often_item;
    }
}
