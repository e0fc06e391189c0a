/*
 * Stand-in for the ImagePicker singleton of jeasonlzy's ImagePicker (com.lzy.widget:imagepicker,
 * not served): how many images the next ImageGridActivity may return, the result code and extra
 * it answers with, and the image loader, which hands on to Glide.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePicker {

    /** Result code of ImageGridActivity when images were chosen. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Extra of that result: an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private final ImageLoader imageLoader = new GlideLoader();
    private int selectLimit = 1;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** The most images the next pick may return. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    private static final class GlideLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            if (path == null || activity.isFinishing()) {
                return;
            }
            if (width > 0 && height > 0) {
                Glide.with(activity).load(new File(path)).override(width, height).into(imageView);
            } else {
                Glide.with(activity).load(new File(path)).into(imageView);
            }
        }
    }
}
