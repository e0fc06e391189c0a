package com.lanvalor.qingdaopijiu.Waybill;

import android.view.View;

/**
 * Finds a view under a root as the type the caller assigns it to.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
