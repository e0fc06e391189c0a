/*
 * Shows a short toast only when there is a context and the message is not empty; in any other case
 * it does nothing.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of the task screens.
 */
public class TmsToast {

    public static void ShowShorttoast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
