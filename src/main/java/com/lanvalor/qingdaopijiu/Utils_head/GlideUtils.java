/*
 * Loads an image from a URL into an ImageView with Glide, first rewriting the URL through
 * OSSUrlCompat and skipping the load when the context is an Activity that AppUtils reports
 * destroyed.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.OSSUrlCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {


    /**
     * img is a drawable resource used both while loading and when the load fails; a context that
     * is not an Activity skips the destroyed check.
     */
    public static void loadImageView(Context mContext, String url, int img, ImageView iv) {
        if (mContext instanceof Activity) {
            if (AppUtils.isDestroy((Activity) mContext)) {
                return;
            }
        }
        url = OSSUrlCompat.getCompatUrl(url);
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().placeholder(img).error(img))
                .into(iv);
    }

    /**
     * Same path as the other overload but with no placeholder or error image.
     */
    public static void loadImageView(Context mContext, String url, ImageView iv) {
        if (mContext instanceof Activity) {
            if (AppUtils.isDestroy((Activity) mContext)) {
                return;
            }
        }
        url = OSSUrlCompat.getCompatUrl(url);
        Glide.with(mContext)
                .load(url)
                .into(iv);
    }

}
