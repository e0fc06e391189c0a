/*
 * Warning dialog with a title, a count text and two buttons whose actions both come from the
 * caller. onCreate sizes the window the same way as the other dialogs in this package and sets the
 * texts. It gives ok_tv3 to onClickListener and ok_tv2 to onClickListener2, and neither button
 * dismisses the dialog on its own.
 */
package com.lanvalor.qingdaopijiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.utils.AppUtils;

public class StackBucketWarningDialog extends Dialog {

    private TextView ok_tv2, ok_tv3;
    private TextView txt_count;
    private TextView txt_title;
    View.OnClickListener onClickListener, onClickListener2;
    String count, title, tvOK;
    Context context;

    public StackBucketWarningDialog(Context context, int theme, String title, String count, String tvOK, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        super(context, theme);
        this.onClickListener = onClickListener;
        this.onClickListener2 = onClickListener2;
        this.tvOK = tvOK;
        this.count = count;
        this.title = title;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stack_bucket_warning);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80.0F);
        getWindow().setAttributes(p);
        ok_tv2 = (TextView) findViewById(R.id.ok_tv2);
        ok_tv3 = (TextView) findViewById(R.id.ok_tv3);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_count = (TextView) findViewById(R.id.txt_count);
        // An empty or null title or tvOK keeps the layout's default text for the title or the
        // confirm button.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        if (!TextUtils.isEmpty(tvOK)) {
            ok_tv3.setText(tvOK);
        }
        // The count is set with no check, and a null count shows as empty text.
        txt_count.setText(count);
        // The caller's listeners must call dismiss when the dialog should close.
        ok_tv3.setOnClickListener(onClickListener);
        ok_tv2.setOnClickListener(onClickListener2);
    }

}
