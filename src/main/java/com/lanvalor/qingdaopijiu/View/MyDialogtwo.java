/*
 * Uses the same layout as MyDialog, but both buttons are handed to the caller: the first listener
 * goes on ok_tv3 and the second on ok_tv2, and neither button dismisses the dialog here. Window
 * sizing and title handling match MyDialog.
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

public class MyDialogtwo extends Dialog {


    public MyDialogtwo(Context context, int themeResId, String title, String count, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.onClickListener2 = onClickListener2;
        this.count = count;
        this.title = title;
        this.context = context;
    }

    String count;
    String title;
    Context context;
    View.OnClickListener onClickListener, onClickListener2;
    private TextView ok_tv2, ok_tv3;
    private TextView txt_title, txt_count;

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
        // The title is applied only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        // Unlike MyDialog, count is always written and no view is hidden, so a null or empty count
        // simply shows as empty text.
        txt_count.setText(count);
        ok_tv3.setOnClickListener(onClickListener);
        ok_tv2.setOnClickListener(onClickListener2);
    }
}
