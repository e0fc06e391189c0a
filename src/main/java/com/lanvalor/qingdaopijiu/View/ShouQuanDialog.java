/*
 * Two-button dialog with a title and an optional count row. onCreate sizes the window and fills
 * the texts from the constructor values. It wires ok_tv2 to dismiss and ok_tv3 to the caller's
 * listener, which must dismiss the dialog itself if the dialog should close.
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

public class ShouQuanDialog extends Dialog {

    private TextView ok_tv2, ok_tv3;
    private TextView txt_title;
    private TextView txt_count;
    private LinearLayout lay_count;
    View.OnClickListener onClickListener;
    String title, count;
    Context context;

    public ShouQuanDialog(Context context, int theme, String title, String count, View.OnClickListener onClickListener) {
        super(context, theme);
        this.onClickListener = onClickListener;
        this.count = count;
        this.title = title;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shouquan);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is the display width minus AppUtils.dip2px(80.0F). The changed params take
        // effect only once they are passed back through setAttributes.
        p.width = d.getWidth() - AppUtils.dip2px(80.0F);
        getWindow().setAttributes(p);
        ok_tv2 = (TextView) findViewById(R.id.ok_tv2);
        ok_tv3 = (TextView) findViewById(R.id.ok_tv3);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_count = (TextView) findViewById(R.id.txt_count);
        lay_count = (LinearLayout) findViewById(R.id.lay_count);
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        // An empty or null count hides the whole count row instead of showing a blank value.
        if (!TextUtils.isEmpty(count)) {
            lay_count.setVisibility(View.VISIBLE);
            txt_count.setText(count);
        } else {
            lay_count.setVisibility(View.GONE);
        }
        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // If the listener is null, tapping the confirm button does nothing.
        ok_tv3.setOnClickListener(onClickListener);
    }

}
