/*
 * Binds OtherBean.DataBean.RecordsBean items from the base adapter's data list into
 * activity_other_detail rows. Each row shows an amount, a fee name and a remark, and is labelled
 * as income or expense.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.OtherBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class OtherAdapter extends BaseAdapter<OtherBean.DataBean.RecordsBean> {
    private Context context;
    Intent intent;

    public OtherAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        TextView shouru = (TextView) holder.getView(R.id.shouru);
        TextView style = (TextView) holder.getView(R.id.style);
        TextView beizhu = (TextView) holder.getView(R.id.beizhu);
        TextView jinchu = (TextView) holder.getView(R.id.txt_shouru);
        holder.getView(R.id.view_xian);
        OtherBean.DataBean.RecordsBean recordsBean = getDataList().get(position);
        // An extraPayType of 0 means income, shown in colorred; any other value is labelled
        // expense and coloured bg_pink. Both branches set the colour, so recycled rows never keep
        // a stale one.
        if (recordsBean.getExtraPayType() == 0) {
            shouru.setTextColor(context.getResources().getColor(R.color.colorred));
            jinchu.setText("收入");
        } else {
            shouru.setTextColor(context.getResources().getColor(R.color.bg_pink));
            jinchu.setText("支出");
        }
        // Prefixing "" hands setText a String, so the numeric amount is shown as text rather than
        // being picked up by an int overload as a resource id.
        shouru.setText("" + recordsBean.getExtraFeeAmount());
        style.setText(recordsBean.getExtraFeeName());
        beizhu.setText(recordsBean.getExtraFeeRemark());



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_detail;
    }


}
