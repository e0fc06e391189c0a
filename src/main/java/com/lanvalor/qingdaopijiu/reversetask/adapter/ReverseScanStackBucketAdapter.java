/*
 * Binds the scanned-code list, which is passed in at construction, one row per record with the
 * record's scan code. Records of scan type "2" also show their linked stack code and bucket count.
 * The delete icon is registered as a child view, so its taps reach whatever item-child click
 * listener the owner sets on this adapter.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReverseScanStackBucketAdapter extends BaseQuickAdapter<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean, BaseViewHolder> {

    private Context context;

    public ReverseScanStackBucketAdapter(Context context, List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> list) {
        super(R.layout.item_reverse_stack_bucket_scan,list);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, SaveOrUpdateBucketBean.DotransportCodeFreRecListBean item) {
        // The scan type must be non-null. For example, type "2" with transport code T1 and 6
        // buckets reads "关联垛码 T1(6桶)".
        if (item.getScanType().equals("2")) {
            // In this adapter library, setGone with true makes the view visible and false hides
            // it.
            helper.setGone(R.id.tv_code_duo, true);
            helper.setText(R.id.tv_code_duo, "关联垛码 "+item.getTransportCode()+"("+item.getBucketCnt()+"桶)");
        } else {
            helper.setGone(R.id.tv_code_duo, false);
        }
        helper.setText(R.id.tv_code, item.getScanCode());
        helper.addOnClickListener(R.id.img_delete);
    }







}
