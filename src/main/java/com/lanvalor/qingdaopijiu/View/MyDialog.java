/*
 * Shows a confirmation dialog with a cancel button that closes it and a confirm button that runs
 * the caller's listener. The title and an optional count line are filled in onCreate from the
 * constructor values. The window is made AppUtils.dip2px(80) narrower than the display.
 */
package com.lanvalor.qingdaopijiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.utils.AppUtils;

public class MyDialog extends Dialog {


    public MyDialog(Context context, int themeResId, String title, String count, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.count = count;
        this.title = title;
        this.context = context;
    }

    String count;
    String title;
    Context context;
    View.OnClickListener onClickListener;
    private TextView ok_tv2, ok_tv3;
    private TextView txt_title, txt_count;
    private LinearLayout lay_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loginout);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        txt_title = findViewById(R.id.txt_title);
        txt_count = findViewById(R.id.txt_count);
        lay_count = findViewById(R.id.lay_count);
        // A null or empty title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        // Visibility is toggled on the enclosing lay_count container rather than on txt_count, so
        // the whole row hides when count is empty.
        if (!TextUtils.isEmpty(count)) {
            txt_count.setText(count);
            lay_count.setVisibility(View.VISIBLE);
        } else {
            lay_count.setVisibility(View.GONE);
        }

        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The confirm listener does not dismiss the dialog by itself; closing after confirm is up
        // to that listener.
        ok_tv3.setOnClickListener(onClickListener);
    }
}
