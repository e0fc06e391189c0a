/*
 * Shows ReviewRecordListBean approval steps as adapter_reviewrecord_list rows in a numbered
 * timeline. Each row carries a status text, approver, start time and remark. A step badge and two
 * connector lines are coloured to set the first row apart from the rest.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ReviewRecordListBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReviewRecordListAdapter extends BaseQuickAdapter<ReviewRecordListBean, BaseViewHolder> {
    Context context;
    public ReviewRecordListAdapter(Context mContext, List<ReviewRecordListBean> data) {
        super(R.layout.adapter_reviewrecord_list,data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewRecordListBean item) {
        TextView txt_delivery=(TextView)helper.getView(R.id.txt_delivery);

        TextView tv_state=(TextView)helper.getView(R.id.tv_state)  ;
        TextView tv_applyRoleName=(TextView)helper.getView(R.id.tv_applyRoleName);
        TextView tv_delivery_time=(TextView)helper.getView(R.id.tv_delivery_time);
        TextView tv_remark=(TextView)helper.getView(R.id.tv_remark);

        TextView txt_line1=(TextView)helper.getView(R.id.txt_line1);
        TextView txt_line2=(TextView)helper.getView(R.id.txt_line2);
        // Status 0 is pending, 1 approved and 2 rejected; any other value sets no status text
        // here.
        if (item.getApplyStatus()==0){
            tv_state.setText("待审核");
        }else if (item.getApplyStatus()==1){
            tv_state.setText("已通过");
        }else if (item.getApplyStatus()==2){
            tv_state.setText("已驳回");
        }
        tv_applyRoleName.setText("审批人："+item.getApplyRoleName());
        tv_delivery_time.setText("发起时间："+item.getGmtCreated());
        // A null remark shows the label alone instead of "null".
        tv_remark.setText("备注："+(item.getRemark()==null?"":item.getRemark()));
        // The badge number is the adapter position plus one, so the top row reads 1 and the third
        // row reads 3. Only position 0 gets the blue badge and colorred lines; every other row
        // gets the gray badge and grey lines.
        if (helper.getAdapterPosition()==0){
            txt_delivery.setText(""+(helper.getAdapterPosition()+1));
            txt_delivery.setBackgroundResource(R.drawable.bg_my_number_blue);
            txt_line1.setBackgroundColor(context.getResources().getColor(R.color.colorred));
            txt_line2.setBackgroundColor(context.getResources().getColor(R.color.colorred));
        }else {
            txt_delivery.setText(""+(helper.getAdapterPosition()+1));
            txt_delivery.setBackgroundResource(R.drawable.bg_my_number_gray);
            txt_line1.setBackgroundColor(context.getResources().getColor(R.color.grey));
            txt_line2.setBackgroundColor(context.getResources().getColor(R.color.grey));
        }
    }
}
