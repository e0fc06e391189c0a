/*
 * Binds push messages into rows with a title, time and body, and makes the detail link a child
 * click for the host screen. Business messages (isSystem "0") show their name, or a default
 * business title when the name is empty, and expose the detail link.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationMessageAdapter extends BaseQuickAdapter<PushMessageBean, BaseViewHolder> {
    Context context;

    public NotificationMessageAdapter(Context context, List<PushMessageBean> datas) {
        super(R.layout.adapter_notification_message, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessageBean item) {
        LinearLayout lay_go_detail = helper.getView(R.id.lay_go_detail);
        TextView txt_title = helper.getView(R.id.txt_title);
        helper.addOnClickListener(R.id.lay_go_detail);
        // A null, empty or non-"0" isSystem value is treated as a system message: the default
        // system title is shown and the detail link is hidden.
        if (!TextUtils.isEmpty(item.getIsSystem()) && "0".equals(item.getIsSystem())) {
            if (TextUtils.isEmpty(item.getName())) {
                txt_title.setText("业务信息");
            } else {
                txt_title.setText(item.getName());
            }
            lay_go_detail.setVisibility(View.VISIBLE);
        } else {
            txt_title.setText("系统信息");
            lay_go_detail.setVisibility(View.GONE);
        }
        // Time and body are set for both message kinds, after the title branch.
        helper.setText(R.id.txt_time, item.getPushTime())
                .setText(R.id.txt_count, item.getContent());
    }
}
