/*
 * Shows a list of image URL strings in item_image_view cells and loads each through GlideUtils.
 * Taps are forwarded to a caller-supplied OnItemClickListener: the delete icon calls onClick and
 * the rest of the cell calls onItem, each with the bound position.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class PhotoAdapter extends BaseAdapter<String> {
    private Context context;
    public PhotoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be set through setListener before cells are tapped; both click handlers read this field
     * at tap time.
     */
    private OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ImageView view_delete=(ImageView) holder.getView(R.id.iv_delete);
        // The position is captured at bind time and passed on as the index into getDataList, so
        // the caller can remove or open that entry.
        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position);
            }
        });
        ImageView view_item=holder.getView(R.id.iv_img);
        // Uses the base class's mContext, with img_default_image as the placeholder while loading.
        GlideUtils.loadImageView(mContext, getDataList().get(position), R.mipmap.img_default_image,view_item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image_view;
    }

    /**
     * onClick is raised by the delete icon, onItem by a tap anywhere else on the cell.
     */
    public interface OnItemClickListener {
        void onClick(int position);
        void onItem(int position);
    }
}
