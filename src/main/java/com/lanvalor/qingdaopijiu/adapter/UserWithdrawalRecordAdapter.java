/*
 * Renders withdrawal records, mapping each record's status string to a status image and to which
 * of three optional parts are visible: a rejection reason block and two action texts. Clicks on
 * the two action texts are registered as child clicks, so whoever owns the adapter handles them
 * through BaseQuickAdapter's item child click listener. The remark and the withdrawal amount are
 * filled for every status.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.UserWithdrawalRecordBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserWithdrawalRecordAdapter extends BaseQuickAdapter<UserWithdrawalRecordBean.DataBean.RecordsBean, BaseViewHolder> {
    Context context;

    public UserWithdrawalRecordAdapter(Context context, List<UserWithdrawalRecordBean.DataBean.RecordsBean> list) {
        super(R.layout.item_user_withdrawal_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserWithdrawalRecordBean.DataBean.RecordsBean item) {
        helper.setText(R.id.txt_time, item.getWithdrawApplyDate());
        ImageView txt_deduction = helper.getView(R.id.txt_deduction);
        TextView txt_dakuan = helper.getView(R.id.txt_dakuan);
        TextView txt_shuxin = helper.getView(R.id.txt_shuxin);
        // The registration is repeated on each bind; this adapter sets no handler of its own for
        // these views.
        helper.addOnClickListener(R.id.txt_dakuan);
        helper.addOnClickListener(R.id.txt_shuxin);
        LinearLayout lay_backReason = helper.getView(R.id.lay_backReason);
        // A null memo becomes an empty string, so the remark never shows the text "null".
        helper.setText(R.id.txt_remark, "备注：" + (item.getMemo() == null ? "" : item.getMemo()));
        // Each branch sets all four views because rows are recycled. Only INPROCESS shows
        // txt_shuxin, only AUDITED shows txt_dakuan, and only REJECT shows the reason block;
        // WAIT_AUDIT and SUCCESS show none of them.
        if ("INPROCESS".equals(item.getStatus())) {
            txt_deduction.setImageResource(R.mipmap.icon_w_states4);
            lay_backReason.setVisibility(View.GONE);
            txt_dakuan.setVisibility(View.GONE);
            txt_shuxin.setVisibility(View.VISIBLE);
        } else if ("WAIT_AUDIT".equals(item.getStatus())) {
            txt_deduction.setImageResource(R.mipmap.icon_w_states1);
            lay_backReason.setVisibility(View.GONE);
            txt_dakuan.setVisibility(View.GONE);
            txt_shuxin.setVisibility(View.GONE);
        } else if ("AUDITED".equals(item.getStatus())) {
            txt_deduction.setImageResource(R.mipmap.icon_w_states2);
            lay_backReason.setVisibility(View.GONE);
            txt_dakuan.setVisibility(View.VISIBLE);
            txt_shuxin.setVisibility(View.GONE);
        } else if ("SUCCESS".equals(item.getStatus())) {
            txt_deduction.setImageResource(R.mipmap.icon_w_states5);
            lay_backReason.setVisibility(View.GONE);
            txt_dakuan.setVisibility(View.GONE);
            txt_shuxin.setVisibility(View.GONE);
        } else if ("REJECT".equals(item.getStatus())) {
            txt_deduction.setImageResource(R.mipmap.icon_w_states3);
            lay_backReason.setVisibility(View.VISIBLE);
            txt_dakuan.setVisibility(View.GONE);
            txt_shuxin.setVisibility(View.GONE);
        } else {
            txt_deduction.setImageResource(R.mipmap.icon_w_states6);
            lay_backReason.setVisibility(View.GONE);
            txt_dakuan.setVisibility(View.GONE);
            txt_shuxin.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_blance, "提现金额：" + item.getTotalAmount() + " 元");
    }

}
