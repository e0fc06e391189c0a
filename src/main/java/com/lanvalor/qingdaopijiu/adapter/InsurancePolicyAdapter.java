/*
 * Binds insurance policy entries supplied at construction into rows: product, policy number,
 * supply-order number, transport-detail number, order creator, driver and licence plate. Each
 * value is set straight from the bean, with no formatting or empty checks.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.InsurancePolicyBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InsurancePolicyAdapter extends BaseQuickAdapter<InsurancePolicyBean, BaseViewHolder> {
    Context context;
    public InsurancePolicyAdapter(Context context,List<InsurancePolicyBean> datas) {
        super(R.layout.adapter_insurance_policy, datas);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InsurancePolicyBean item) {
        helper.setText(R.id.txt_type,item.getProductName())
                .setText(R.id.txt_danhao,item.getPolicyNo())
                .setText(R.id.txt_huoyuan_code,item.getMainOrderNumber())
                .setText(R.id.txt_yunshu_code,item.getOrderDetailNumber())
                .setText(R.id.txt_huozhu,item.getOrderCreatedByName())
                .setText(R.id.txt_driver,item.getDriverName())
                .setText(R.id.txt_car_number,item.getVehicleLicense());
    }
}
