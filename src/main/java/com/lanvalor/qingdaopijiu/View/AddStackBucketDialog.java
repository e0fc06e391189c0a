/*
 * Shows a two-button dialog with only a title. onCreate inflates its layout, makes the window
 * AppUtils.dip2px(80) narrower than the display and attaches the caller's two listeners. It adds
 * no dismiss behavior of its own.
 */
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

public class AddStackBucketDialog extends Dialog {

    String title;
    Context context;

    View.OnClickListener onClickListener, onClickListener2;


    public AddStackBucketDialog(Context context, int themeResId, String title, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.onClickListener2 = onClickListener2;
        this.title = title;
        this.context = context;

    }

    private TextView ok_tv2, ok_tv3, txt_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stack_bucket_add);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        txt_title = findViewById(R.id.txt_title);
        // The title is set unconditionally, so a null title gives an empty text view rather than
        // the layout's default text.
        txt_title.setText(title);
        // The first constructor listener drives ok_tv3 and the second drives ok_tv2, matching the
        // other two-button dialogs in this package.
        ok_tv3.setOnClickListener(onClickListener);
        ok_tv2.setOnClickListener(onClickListener2);
    }
}
