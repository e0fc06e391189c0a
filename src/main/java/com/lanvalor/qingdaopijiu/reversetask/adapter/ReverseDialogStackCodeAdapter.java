/*
 * Binds dialog rows of code records with the shared item_bucket_code_dialog layout, each row
 * showing only the record's transport code instead of the scan code.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReverseDialogStackCodeAdapter extends BaseQuickAdapter<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean, BaseViewHolder> {

    Context context;

    public ReverseDialogStackCodeAdapter(Context context, int isDirection) {
        super(R.layout.item_bucket_code_dialog);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, SaveOrUpdateBucketBean.DotransportCodeFreRecListBean item) {

        // The transport code fills the same txt_code view that the bucket variant uses for scan
        // codes.
        helper.setText(R.id.txt_code, item.getTransportCode());

    }


}
