/*
 * Binds each photo address in the list to its cell's image view through GlideUtils, passing the
 * default image resource along with it.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;

import java.util.List;

/**
 * The photos of an evaluation, one picture per cell of the grid, loaded from their addresses.
 */
public class WayPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;

    public WayPhotoAdapter(Context context, List<String> urls) {
        super(R.layout.adapter_way_photo, urls);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        // The view found as iv_img is cast to ImageView, so the layout must keep that id on an
        // ImageView or binding throws ClassCastException.
        GlideUtils.loadImageView(context, url, R.mipmap.img_default_image, (ImageView) helper.getView(R.id.iv_img));
    }
}
