/*
 * Renders safe-education records into safe_education_list_item rows through BaseQuickAdapter's
 * convert callback.
 */
package com.lanvalor.qingdaopijiu.safe;

import android.graphics.Color;

import com.lanvalor.qingdaopijiu.Bean.SafeEducationListBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 安全教育 适配器
 */
public class SafeEducationAdapter extends BaseQuickAdapter<SafeEducationListBean.RecordsDTO, com.chad.library.adapter.base.BaseViewHolder> {

    public SafeEducationAdapter() {
        super(R.layout.safe_education_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeEducationListBean.RecordsDTO item) {
        // An isRead value of 1 selects the read label, read text color and read background. Any
        // other value, not only 0, gets the unread label, unread color and unread background.
        helper.setText(R.id.tv_safe_education_item_title, item.getTitle())
                .setText(R.id.tv_safe_education_item_time, item.getPushTime())
                .setText(R.id.tv_safe_education_item_content, item.getOverviews())
                .setText(R.id.tv_safe_education_item_read_status, item.getIsRead() == 1 ? "已读" : "未读")
                .setTextColor(R.id.tv_safe_education_item_read_status, Color.parseColor(item.getIsRead() == 1 ? "#42c292" : "#EB1D14"))
                .setBackgroundRes(R.id.tv_safe_education_item_read_status, item.getIsRead() == 1 ? R.drawable.ic_safe_education_item_read_bg : R.drawable.ic_safe_education_item_unread_bg);
    }
}
