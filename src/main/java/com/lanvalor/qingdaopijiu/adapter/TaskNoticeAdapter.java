/*
 * Binds message notices into list rows, choosing a read or unread icon from each message's read
 * flag and showing its creation time and content.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.AppMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class TaskNoticeAdapter extends BaseAdapter<AppMessageBean.DataBean> {
    private Context context;

    public TaskNoticeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_notice;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Flag 0 selects the unread icon and 1 the read icon; any other value sets no icon during
        // this bind.
        switch (getDataList().get(position).getIsRead()) {
            case 0:
                ImageView icon_read = holder.getView(R.id.icon_read);
                icon_read.setImageResource(R.mipmap.icon_unread);
                break;
            case 1:
                ImageView icon_read2 = holder.getView(R.id.icon_read);
                icon_read2.setImageResource(R.mipmap.icon_read);
                break;
        }
        // Time and content are shown exactly as the bean returns them, with no formatting here.
        TextView date = holder.getView(R.id.date);
        date.setText(getDataList().get(position).getGmtCreated());
        TextView txt_message = holder.getView(R.id.txt_message);
        txt_message.setText(getDataList().get(position).getContent());
    }
}
