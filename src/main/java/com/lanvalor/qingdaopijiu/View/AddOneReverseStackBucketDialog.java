/*
 * Shows a one-button dialog with a title and an optional count, where the button runs the caller's
 * listener. The constructor only stores its values. onCreate inflates the layout, sizes the
 * window, fills the texts and wires the button, so every value must be passed in before show()
 * triggers onCreate.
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

public class AddOneReverseStackBucketDialog extends Dialog {

    String title;
    String count;
    Context context;

    View.OnClickListener onClickListener;


    public AddOneReverseStackBucketDialog(Context context, int themeResId, String title, String count, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.title = title;
        this.count = count;
        this.context = context;

    }

    private TextView ok_tv2;
    private TextView txt_title, txt_count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_reverse_stack_bucket_add);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window width is the display width minus AppUtils.dip2px(80), so the dialog is
        // narrower than the screen by that amount.
        p.width = d.getWidth() - AppUtils.dip2px(80);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        txt_title = findViewById(R.id.txt_title);
        txt_count = findViewById(R.id.txt_count);
        // A null or empty count hides the count view with GONE, so it takes no space instead of
        // showing blank text.
        if (!TextUtils.isEmpty(count)) {
            txt_count.setText(count);
            txt_count.setVisibility(View.VISIBLE);
        } else {
            txt_count.setVisibility(View.GONE);
        }
        txt_title.setText(title);
        ok_tv2.setOnClickListener(onClickListener);
    }
}
