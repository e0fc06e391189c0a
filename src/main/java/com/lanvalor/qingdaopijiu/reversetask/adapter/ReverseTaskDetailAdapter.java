/*
 * Lists reverse-task detail groups, one per customer, in item_reverse_task_detail rows. Each bind
 * fills four customer text views. When the group has lines, the bind also creates a fresh
 * ReverseTaskDetailsAdapter for the nested RecyclerView; otherwise it hides that list.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReverseTaskDetailGroupBean;

public class ReverseTaskDetailAdapter extends BaseAdapter<ReverseTaskDetailGroupBean> {

    private Context context;
    /**
     * Holds only the nested list and adapter from the most recent bind that had lines. Each such
     * bind replaces both.
     */
    private RecyclerView mRecycler;
    private ReverseTaskDetailsAdapter mAdapter;

    public ReverseTaskDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_task_detail;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.txt_customer_name)).setText(getDataList().get(position).getClientName());
        ((TextView) holder.getView(R.id.txt_address)).setText(getDataList().get(position).getAddress());
        ((TextView) holder.getView(R.id.txt_contact)).setText(getDataList().get(position).getContact());
        ((TextView) holder.getView(R.id.txt_phone)).setText(getDataList().get(position).getPhone());
        // Null or empty lines hide the nested list. Visibility is set on both paths, so a recycled
        // row never keeps the previous group's state.
        if (getDataList().get(position).getLines() == null || getDataList().get(position).getLines().size() <= 0) {
            holder.getView(R.id.recycler).setVisibility(View.GONE);
        } else {
            mRecycler = (RecyclerView) holder.getView(R.id.recycler);
            mRecycler.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on every bind. The nested list therefore
            // shows only this group's lines instead of adding them to an adapter kept from an
            // earlier row.
            mAdapter = new ReverseTaskDetailsAdapter(context);
            mAdapter.addAll(getDataList().get(position).getLines());
            mRecycler.setLayoutManager(new LinearLayoutManager(context));
            mRecycler.setAdapter(mAdapter);
        }
    }
}
