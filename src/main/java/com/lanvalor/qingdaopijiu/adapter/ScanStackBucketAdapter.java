/*
 * Lists scanned codes in item_stack_bucket_scan rows, showing each entry's scan code. It registers
 * the row's delete icon as a child click, so the caller's child-click listener receives the tap.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScanStackBucketAdapter extends BaseQuickAdapter<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean, BaseViewHolder> {
    private Context context;
    public ScanStackBucketAdapter(Context context, List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> data) {
        super(R.layout.item_stack_bucket_scan,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveOrUpdateBucketBean.DotransportCodeFreRecListBean item) {
        helper.setText(R.id.tv_code,item.getScanCode());
        // Routes taps on img_delete to the adapter's OnItemChildClickListener along with this
        // row's position.
        helper.addOnClickListener(R.id.img_delete);
    }
}
