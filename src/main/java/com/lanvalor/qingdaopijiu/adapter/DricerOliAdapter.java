/*
 * Shows per-branch oil card balances, choosing one of two row layouts by each bean's item type: 0
 * uses item_info_oli and 1 uses item_img_info_qr_oli. Both layouts show the branch name and the
 * balance prefixed with 余额：.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.Bean.DricerOilBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DricerOliAdapter extends BaseMultiItemQuickAdapter<DricerOilBean, BaseViewHolder> {
    Context context;

    public DricerOliAdapter(Context context, List<DricerOilBean> dataList) {
        super(dataList);
        addItemType(0, R.layout.item_info_oli);
        addItemType(1, R.layout.item_img_info_qr_oli);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, DricerOilBean item) {

        // Both registered types set the same two texts. Type 1 also loads the image from
        // getDriverOliQrCode into imageView5 through GlideUtils, with img_default_image as the
        // default.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.txt_branch_name, item.getBranchName());
                helper.setText(R.id.txt_branch_yue, "余额：" + item.getOilCard());

                break;
            case 1:
                ImageView imageView5 = (ImageView) helper.getView(R.id.imageView5);
                helper.setText(R.id.txt_branch_name, item.getBranchName());
                helper.setText(R.id.txt_branch_yue, "余额：" + item.getOilCard());

                GlideUtils.loadImageView(context, item.getDriverOliQrCode(), R.mipmap.img_default_image, imageView5);

                break;
        }
    }


}
