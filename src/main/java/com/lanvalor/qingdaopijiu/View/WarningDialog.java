package com.lanvalor.qingdaopijiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.utils.AppUtils;

/**
 * Asks the driver to confirm that the arrival is reported as an exception. ok_tv2 closes it;
 * ok_tv3 runs the caller's listener (on to the exception report).
 */
public class WarningDialog extends Dialog {

    private final View.OnClickListener onClickListener;

    public WarningDialog(Context context, int theme, View.OnClickListener onClickListener) {
        super(context, theme);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80.0F);
        getWindow().setAttributes(p);
        TextView cancel = findViewById(R.id.ok_tv2);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_tv3).setOnClickListener(onClickListener);
    }
}
