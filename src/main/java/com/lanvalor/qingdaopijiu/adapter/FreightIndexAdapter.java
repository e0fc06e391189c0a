/*
 * Lists freight price index entries in activity_yunjia rows showing shipper address, consignee
 * address, coal type and price per ton.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.text.TextUtils;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.compat.bean.OrderFreightIndexList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FreightIndexAdapter extends BaseQuickAdapter<OrderFreightIndexList, BaseViewHolder> {

    public FreightIndexAdapter() {
        super(R.layout.activity_yunjia);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderFreightIndexList item) {
        // A null or empty coal big-type name is shown as an empty string. The price is suffixed
        // with 元/吨, so a price of 120 becomes 120元/吨.
        String coalBigTypeName = "";
        if (!TextUtils.isEmpty(item.getCoalBigTypeName())){
            coalBigTypeName = item.getCoalBigTypeName();
        }
        helper.setText(R.id.txt_shipperAddress, item.getShipperAddress());
        helper.setText(R.id.txt_consigneeAddress, item.getConsigneeAddress());
        helper.setText(R.id.txt_coalTypeName, coalBigTypeName);
        helper.setText(R.id.price, item.getPrice() + "元/吨");
    }

}
