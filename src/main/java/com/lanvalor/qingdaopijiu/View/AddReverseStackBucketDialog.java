/*
 * Shows a two-button dialog that takes a title, an optional count and two listeners at
 * construction. onCreate sizes the window to the display width minus a fixed margin, fills the
 * texts and attaches the listeners. The dialog never dismisses itself: each button only runs the
 * listener it was given, so callers must close the dialog from their listeners if needed.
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

public class AddReverseStackBucketDialog extends Dialog {

    String title;
    String count;
    Context context;

    View.OnClickListener onClickListener, onClickListener2;


    public AddReverseStackBucketDialog(Context context, int themeResId, String title, String count, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.onClickListener2 = onClickListener2;
        this.title = title;
        this.count = count;
        this.context = context;

    }

    private TextView ok_tv2, ok_tv3;
    private TextView txt_title, txt_count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reverse_stack_bucket_add);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        txt_title = findViewById(R.id.txt_title);
        txt_count = findViewById(R.id.txt_count);
        // As in the one-button variant, an empty or null count removes the count view from the
        // layout with GONE.
        if (!TextUtils.isEmpty(count)) {
            txt_count.setText(count);
            txt_count.setVisibility(View.VISIBLE);
        } else {
            txt_count.setVisibility(View.GONE);
        }
        txt_title.setText(title);
        // The listeners are crossed relative to their parameter order: the first constructor
        // listener goes to ok_tv3 and the second to ok_tv2.
        ok_tv3.setOnClickListener(onClickListener);
        ok_tv2.setOnClickListener(onClickListener2);
    }
}
