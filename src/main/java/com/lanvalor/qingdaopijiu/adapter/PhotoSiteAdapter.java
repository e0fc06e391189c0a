/*
 * Displays GroupLineBean.DataBean.GroupImagesBean entries as item_pic cells, loading each entry's
 * URL into the cell image. It reports a tap on a cell through OnItemClickListener2.onItem2 with
 * that cell's position; there is no delete action.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class PhotoSiteAdapter extends BaseAdapter<GroupLineBean.DataBean.GroupImagesBean> {
    private Context context;
    /**
     * Set via setListener2; the cell click handler reads it when tapped.
     */
    private OnItemClickListener2 listener2;

    public OnItemClickListener2 getListener2() {
        return listener2;
    }
    public void setListener2(OnItemClickListener2 listener2) {
        this.listener2 = listener2;
    }
    public PhotoSiteAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        // Only the bean's URL is used; img_default_image stands in until it loads.
        GlideUtils.loadImageView(mContext,getDataList().get(position).getUrl(), R.mipmap.img_default_image, imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.onItem2(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pic;
    }
    /**
     * A single callback carrying the tapped index into getDataList.
     */
    public interface OnItemClickListener2 {
        void onItem2(int position);
    }
}
