package com.lanvalor.qingdaopijiu.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvalor.qingdaopijiu.app.BaseApp;

/**
 * Toasts and a loading dialog for code that has no screen of its own at hand.
 */
public class ToolAlert {

    /**
     * This is the single dialog that loading opened last; closeLoading dismisses it and clears
     * this field.
     */
    private static ProgressDialog loadingDialog;

    public static void toastShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void loading(Context context) {
        // Closing first means an earlier dialog is never left showing with no reference to it.
        closeLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        // Only touches outside the dialog are blocked, so the back key can still cancel it.
        // closeLoading then skips dismiss but still clears the field.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
