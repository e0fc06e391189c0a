package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;

import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Dialog list showing one stack or bucket code per row (the forward twin of
 * ReverseDialogBucketCodeAdapter, fed the codes as text).
 */
public class DialogBucketCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public DialogBucketCodeAdapter(Context context, int type) {
        super(R.layout.item_bucket_code_dialog);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_code, item);
    }
}
