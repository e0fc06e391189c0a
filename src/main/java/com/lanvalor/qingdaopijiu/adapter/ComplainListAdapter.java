/*
 * Renders complaint records as rows of adapter_complain_list, showing shipper name and phone,
 * address and occurrence time. A state label's text and colour come from the record's handling
 * flag, and the stored context is used to resolve those colour resources.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ComplaintsListBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComplainListAdapter extends BaseQuickAdapter<ComplaintsListBean, BaseViewHolder> {
    Context context;
    int type;
    public ComplainListAdapter(Context context, List<ComplaintsListBean> dataList, int type) {
        super(R.layout.adapter_complain_list, dataList);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintsListBean item) {
        helper.setText(R.id.txt_shipment_name,item.getShipmentName());
        helper.setText(R.id.txt_shipment_phone,item.getShipmentPhone());
        helper.setText(R.id.txt_address,item.getAddress());
        helper.setText(R.id.txt_time,item.getOccurrenceTime());
        TextView txt_state = helper.getView(R.id.txt_state);
        // Only an isHandle of exactly 0 counts as unhandled (未处理, bg_pink). Every other value,
        // including unexpected ones, is shown as handled (已处理) in colorred.
        if (item.getIsHandle() == 0){
            txt_state.setText("未处理");
            txt_state.setTextColor(context.getResources().getColor(R.color.bg_pink));
        }else {
            txt_state.setText("已处理");
            txt_state.setTextColor(context.getResources().getColor(R.color.colorred));
        }

    }


}
