/*
 * Binds app messages into item_reverse_task_notice rows: the read flag picks the unread or read
 * icon, and the creation time and content fill the two text views.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.AppMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class ReverseTaskNoticeAdapter extends BaseAdapter<AppMessageBean.DataBean> {

    private Context context;

    public ReverseTaskNoticeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_task_notice;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        // Only the values 0 and 1 set the icon; any other value leaves whatever image the recycled
        // holder already shows.
        switch (getDataList().get(position).getIsRead()) {
            case 0:
                ((ImageView)holder.getView(R.id.icon_read)).setImageResource(R.mipmap.icon_unread);
                break;
            case 1:
                ((ImageView)holder.getView(R.id.icon_read)).setImageResource(R.mipmap.icon_read);
                break;
            default:
                break;
        }
        ((TextView)holder.getView(R.id.date)).setText(getDataList().get(position).getGmtCreated());
        ((TextView)holder.getView(R.id.txt_message)).setText(getDataList().get(position).getContent());
    }
}
