/*
 * Lists insurance policy beans as adapter_contract_list rows showing contract number, shipper
 * name, amount and creation time.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.InsurancePolicyBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<InsurancePolicyBean, BaseViewHolder> {
    Context context;

    public ContractListAdapter(Context context, List<InsurancePolicyBean> dataList) {
        super(R.layout.adapter_contract_list, dataList);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, InsurancePolicyBean item) {
        // Registering btn_sure as a child click target lets the item-child click listener set on
        // the adapter receive taps on that button, together with the row position.
        helper.addOnClickListener(R.id.btn_sure);
        helper.setText(R.id.txt_number,item.getContractNo());
        helper.setText(R.id.txt_people,item.getShipperName());
        helper.setText(R.id.txt_price,item.getAmount());
        helper.setText(R.id.txt_time,item.getGmtCreated());

    }


}
