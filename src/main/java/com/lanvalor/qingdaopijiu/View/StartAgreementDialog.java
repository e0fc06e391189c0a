/*
 * Agreement prompt with two links and two buttons, and the caller supplies all four actions.
 * onCreate sets the width to the display width minus AppUtils.dip2px(80.0F). It binds the
 * listeners in constructor order: the first to the user agreement text, the second to the privacy
 * agreement text, the third to ok_tv2 and the fourth to ok_tv3.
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

public class StartAgreementDialog extends Dialog {

    private TextView ok_tv2, ok_tv3;
    private TextView txt_privacy_agreement, txt_user_agreement;
    /**
     * These are kept until onCreate binds them. The dialog never dismisses itself, so whichever
     * button should close it must call dismiss in its listener.
     */
    View.OnClickListener onClickListener, onClickListener1, onClickListener2, onClickListener3;
    Context context;

    public StartAgreementDialog(Context context, int theme, View.OnClickListener onClickListener, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3) {
        super(context, theme);
        this.onClickListener = onClickListener;
        this.onClickListener1 = onClickListener1;
        this.onClickListener2 = onClickListener2;
        this.onClickListener3 = onClickListener3;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_the_agreement);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80.0F);
        getWindow().setAttributes(p);
        ok_tv2 = (TextView) findViewById(R.id.ok_tv2);
        ok_tv3 = (TextView) findViewById(R.id.ok_tv3);
        txt_user_agreement = (TextView) findViewById(R.id.txt_user_agreement);
        txt_privacy_agreement = (TextView) findViewById(R.id.txt_privacy_agreement);
        // Position alone decides which view gets which listener, so swapping two listener
        // arguments at the call site swaps which link opens which agreement.
        txt_user_agreement.setOnClickListener(onClickListener);
        txt_privacy_agreement.setOnClickListener(onClickListener1);
        ok_tv2.setOnClickListener(onClickListener2);
        ok_tv3.setOnClickListener(onClickListener3);
    }

}
