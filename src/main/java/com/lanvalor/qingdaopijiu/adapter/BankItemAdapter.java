/*
 * Lists bank branch records in rows of the bank_item layout, filling the single name text with
 * each record's getBankLname value.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.BankBranch;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class BankItemAdapter extends BaseAdapter<BankBranch.Records> {
    public BankItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The record is looked up in getDataList() by the bound position, so the position must
        // index that list.
        TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
        tv_bank_name.setText(getDataList().get(position).getBankLname());
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_item;
    }
}
