/*
 * Binds each group of a task's detail into an item_task_detail row: client name, address, contact
 * and phone. Under them sits a nested vertical list of the group's lines, built with
 * TaskDetailsAdapter. The nested list is hidden when the group has no lines.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.TaskDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class TaskDetailAdapter extends BaseAdapter<TaskDetailBean.DataBean.ShipperBean.GroupsBean> {


    /**
     * mAdapter and mRecycler are overwritten on each bind, so they only point at the most recently
     * bound row.
     */
    private  TaskDetailsAdapter mAdapter;
    private Context context ;
    private RecyclerView mRecycler;
    public TaskDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        ((TextView)holder.getView(R.id.txt_customer_name)).setText(getDataList().get(position).getClientName());
        ((TextView)holder.getView(R.id.txt_address)).setText(getDataList().get(position).getAddress());
        ((TextView)holder.getView(R.id.txt_contact)).setText(getDataList().get(position).getContact());
        ((TextView)holder.getView(R.id.txt_phone)).setText(getDataList().get(position).getPhone());
        mRecycler = (RecyclerView) holder.getView(R.id.recycler);
        // A new TaskDetailsAdapter and layout manager are made on each bind. A recycled row thus
        // shows only the current group's lines instead of adding them to the old ones.
        if(getDataList().get(position).getLines() != null && getDataList().get(position).getLines().size()>0){
            mRecycler.setVisibility(View.VISIBLE);
            mAdapter = new TaskDetailsAdapter(context);
            mAdapter.addAll(getDataList().get(position).getLines());
            mRecycler.setLayoutManager(new LinearLayoutManager(context));
            mRecycler.setAdapter(mAdapter);
        }else{
            // Null or empty lines hide the nested list; its old adapter stays attached but unseen.
            mRecycler.setVisibility(View.GONE);
        }

   }

    @Override

    public int getLayoutId() {
        // Row layout for every group.
        return R.layout.item_task_detail;
    }
}
