/*
 * Shows a list of image URL strings in item_image_view cells, loaded through GlideUtils. Taps are
 * sent to its own OnItemClickListener2: the delete icon calls onClick2 and the cell calls onItem2,
 * each with the bound position.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class PhotoAdapter2 extends BaseAdapter<String> {
    private Context context;
    public PhotoAdapter2(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Assigned through setListener2 and read when a tap happens, so it has to be in place before
     * the user interacts with the grid.
     */
    private OnItemClickListener2 listener2;

    public OnItemClickListener2 getListener2() {
        return listener2;
    }

    public void setListener2(OnItemClickListener2 listener2) {
        this.listener2 = listener2;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ImageView view_delete=(ImageView) holder.getView(R.id.iv_delete);
        // The captured position is the row's index in getDataList at bind time and is what
        // onClick2 receives.
        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.onClick2(position);
            }
        });
        ImageView view_item=holder.getView(R.id.iv_img);
        GlideUtils.loadImageView(mContext, getDataList().get(position), R.mipmap.img_default_image,view_item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener2.onItem2(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image_view;
    }

    /**
     * onClick2 belongs to the delete icon and onItem2 to the whole cell; the method names differ
     * from PhotoAdapter's callbacks.
     */
    public interface OnItemClickListener2 {
        void onClick2(int position);
        void onItem2(int position);
    }
}
