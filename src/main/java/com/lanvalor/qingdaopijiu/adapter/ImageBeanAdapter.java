/*
 * Shows image thumbnails through GlideUtils and opens a full-screen viewer on tap. A click
 * collects every image URL in the adapter, in list order, and starts ImgDetailActivity with that
 * list, the tapped index and the download flag set to false. It then notifies the optional
 * listener with the same index.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.ArrayList;

public class ImageBeanAdapter extends BaseAdapter<GroupLineBean.DataBean.LinesBean.ImagesBean> {
    private Context context;
    /**
     * Optional callback; when null, a tap only opens the viewer.
     */
    private OnItemClickListener listener;
    public ImageBeanAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pic;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        GlideUtils.loadImageView(mContext, getDataList().get(position).getUrl(), R.mipmap.img_default_image, imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list is built at click time from the current data, so currentPos indexes
                // into the same list the viewer receives.
                ArrayList<String> imags = new ArrayList<>();
                for(GroupLineBean.DataBean.LinesBean.ImagesBean linesBean : getDataList()) {
                    imags.add(linesBean.getUrl());
                }
                Intent intent = new Intent(context, ImgDetailActivity.class);
                intent.putStringArrayListExtra("PicList", imags);
                intent.putExtra("currentPos", position);
                intent.putExtra("xiazai", false);
                context.startActivity(intent);
                if (listener != null) {
                    listener.onItem(position);
                }
            }
        });
    }

    /**
     * Called after the viewer is started, with the position of the tapped image.
     */
    public interface OnItemClickListener {
        void onItem(int pos);
    }
}
