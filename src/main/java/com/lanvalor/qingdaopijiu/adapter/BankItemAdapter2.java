/*
 * Lists BankItem.DataBean entries in the same bank_item row layout as BankItemAdapter, but fills
 * the name text with each entry's getAprShowmsg value.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.BankItem;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class BankItemAdapter2 extends BaseAdapter<BankItem.DataBean> {
    public BankItemAdapter2(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
        // The entry comes from getDataList() at the bound position.
        tv_bank_name.setText(getDataList().get(position).getAprShowmsg());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_item;
    }
}
