/*
 * Stand-in for the image-loader hook of jeasonlzy's ImagePicker (com.lzy.widget:imagepicker, not
 * served): what ImagePicker.getInstance().getImageLoader() hands back to show a picked image.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path in imageView; a width or height of 0 keeps the view's size. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
