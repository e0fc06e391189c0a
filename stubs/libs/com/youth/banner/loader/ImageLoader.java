/*
 * Stand-in for youth Banner 1.x's ImageLoader (com.youth.banner.loader, not served): the app
 * fills each banner page's ImageView from an image's path (displayImage).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
