/*
 * Renders account transaction records through BaseQuickAdapter, showing item name, time, a signed
 * amount and the balance after each record. The paid fee type decides the sign and colour of the
 * amount.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.UserTeansactionRecordsBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserTeansactionRecordsAdapter extends BaseQuickAdapter<UserTeansactionRecordsBean, BaseViewHolder> {
    Context context;

    public UserTeansactionRecordsAdapter(Context context, List<UserTeansactionRecordsBean> list) {
        super(R.layout.adapter_user_teansaction_records, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserTeansactionRecordsBean item) {
        helper.setText(R.id.txt_title, item.getPaidItemName());
        helper.setText(R.id.txt_time, item.getGmtCreated());
        TextView txt_deduction = helper.getView(R.id.txt_deduction);
        // Only fee type "1" is shown as a deduction, with a minus sign in the pink colour. An
        // empty or null type and every other value show a plus sign in red. Example: type "1" with
        // amount 20 shows "-20", while type "2" or null shows "+20".
        if (TextUtils.isEmpty(item.getPaidFeeType())) {
            txt_deduction.setText("+" + item.getPaidAmount());
            txt_deduction.setTextColor(context.getResources().getColor(R.color.colorred));
        } else {
            if ("1".equals(item.getPaidFeeType())) {
                txt_deduction.setText("-" + item.getPaidAmount());
                txt_deduction.setTextColor(context.getResources().getColor(R.color.bg_pink));
            } else {
                txt_deduction.setText("+" + item.getPaidAmount());
                txt_deduction.setTextColor(context.getResources().getColor(R.color.colorred));
            }
        }
        // The balance is prefixed with a fixed label and shown as returned.
        helper.setText(R.id.txt_blance, "余额:" + item.getAccountAmount());
    }

}
