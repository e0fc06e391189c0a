package com.lanvalor.qingdaopijiu.utils;

import android.text.TextUtils;

import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;

/**
 * Makes a stored file reference loadable: a full URL or a local path is kept as it is, a bare
 * storage key becomes the server's file view address for that key.
 */
public class OSSUrlCompat {

    public static String getCompatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || url.startsWith("/")) {
            return url;
        }
        return HttpPath.fileUpload_view + url;
    }
}
