/*
 * RecyclerView adapter for a list of attached photos in which empty ImageItem entries stand for
 * add slots. Each setter copies the given list and, when it holds fewer than maxImgCount items,
 * appends one to three empties and records how many in placeholders, so getImages can return only
 * the real photos. bind turns each row into either an add tile or a photo with a delete button,
 * storing a click code that item and delete clicks report to the listener. The first two slots
 * carry fixed labels whose wording depends on operateType.
 */
package com.lanvalor.qingdaopijiu.UploadsImage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerZXAdapter extends RecyclerView.Adapter<ImagePickerZXAdapter.SelectedPicViewHolder> {
    /**
     * operateType value that selects the loading label for slot 1; any other value, null included,
     * gets the unloading label.
     */
    private static final String OPERATE_TYPE_LOAD = "0";
    private Context mContext;
    /**
     * True when the last setter appended empties; bind and getImages both depend on it.
     */
    private boolean isAdded;
    /** How many empty items the last setter appended; getImages drops them again. */
    private int placeholders;
    private String operateType;
    private List<ImageItem> mData;
    /**
     * Cap checked before appending empties and shown in the counter label.
     */
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;
    private LayoutInflater mInflater;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Appends three empties and is used by the constructor. Example: cap 9 and an empty list give
     * three entries, all shown as add tiles; a list already at the cap gets none and isAdded
     * becomes false.
     */
    public void setImagesONE(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount reads mData, which here holds only the copied data, so this compares the
        // caller's count with the cap.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            mData.add(new ImageItem());
            mData.add(new ImageItem());
            placeholders = 3;

            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }
    /**
     * Same as setImagesONE but appends two empties.
     */
    public void setImagesTwo(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            mData.add(new ImageItem());
            placeholders = 2;
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setImagesONE but appends one empty.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            placeholders = 1;
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * When isAdded is true, the appended placeholders are dropped and a copy is returned. Otherwise
     * the adapter's own list is returned, so changes made by the caller show up here.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // Example: five entries with placeholders 3 return a new list of the first two.
            return new ArrayList<>(mData.subList(0, mData.size() - placeholders));
        } else {
            return mData;
        }
    }

    /**
     * data must not be null, since the setter copies it; the first fill always uses three empties.
     */
    public ImagePickerZXAdapter(Context context, List<ImageItem> data, int maxImgCount, String operateType) {
        mContext = context;
        this.operateType = operateType;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImagesONE(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, and bind switches which parts are visible.
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivMainImage;
        private TextView tvImageNumber;
        private ImageView ivImageDelete;
        private LinearLayout llImageAdd;// 添加照片 按钮
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivMainImage = itemView.findViewById(R.id.iv_img);
            ivImageDelete = itemView.findViewById(R.id.iv_delete);
            tvImageNumber = itemView.findViewById(R.id.tv_imgNumber);
            llImageAdd = itemView.findViewById(R.id.lay_add);
        }

        public void bind(final int position) {
            // Listeners are set on each bind. The delete listener reads clickPosition when
            // clicked, so it reports the code from this holder's most recent bind.
            itemView.setOnClickListener(this);
            ivImageDelete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemDeleteClick(v, clickPosition);
                }
            });
            final ImageItem item = mData.get(position);
            // While empties are present the last entry is always an add tile, with code -2 at
            // position 0, -3 at position 1 and -1 elsewhere. For three empties from an empty list,
            // position 2 gets -1.
            if (isAdded && position == getItemCount() - 1) {
                // negative positions tell the listener which kind of image to add
                if (position == 0) {
                    clickPosition = -2;
                } else if (position == 1) {
                    clickPosition = -3;
                } else {
                    clickPosition = -1;
                }
                if (item != null && ToolUtils.isNotEmpty(item.getPath())) {
                    Glide.with(mContext).load(item.getPath()).into(ivMainImage);
                }
                llImageAdd.setVisibility(View.VISIBLE);
                ivImageDelete.setVisibility(View.GONE);
            } else {
                // Slots 0 and 1 hold the two required photos; an entry there without a path
                // becomes an add tile with code -2 or -3 instead of showing a delete button.
                if (position == 0 || position == 1) {
                    if (TextUtils.isEmpty(item.path)) {
                        if (ToolUtils.isNotEmpty(item.getPath())) {
                            Glide.with(mContext).load(item.getPath()).into(ivMainImage);
                        }
                        if (position == 0) {
                            clickPosition = -2;
                        } else {
                            clickPosition = -3;
                        }
                        llImageAdd.setVisibility(View.VISIBLE);
                        ivImageDelete.setVisibility(View.GONE);
                    } else {
                        // A real photo reports its own index, which the listener can tell apart
                        // from the negative add codes.
                        clickPosition = position;
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), item.path, ivMainImage, 0, 0);
                        llImageAdd.setVisibility(View.GONE);
                        ivImageDelete.setVisibility(View.VISIBLE);
                    }

                } else {
                clickPosition = position;
                ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), item.path, ivMainImage, 0, 0);
                llImageAdd.setVisibility(View.GONE);
                ivImageDelete.setVisibility(View.VISIBLE);
                }
            }

            if (OPERATE_TYPE_LOAD.equals(operateType)) {
                // Slot 0 reads as the person, vehicle and cargo photo, slot 1 as the loading
                // handover form, slot 2 as add image, and later slots as a counter; for example
                // position 4 with cap 9 reads 5 / 9.
                tvImageNumber.setText(position == 0 ? "人车货合照" : (position == 1 ? "装货交接单" : (position==2?"添加图片":position + 1 + " / " + maxImgCount)));
            } else {
                // Same labels, except slot 1 reads as the unloading receipt.
                tvImageNumber.setText(position == 0 ? "人车货合照" : (position == 1 ? "卸货签收单" : (position==2?"添加图片":position + 1 + " / " + maxImgCount)));
            }
        }

        @Override
        public void onClick(View v) {
            // Sends -1, -2 or -3 for add tiles and the entry index for photos.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    /**
     * Item clicks receive the code set in bind; delete clicks receive the photo index.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }

}
