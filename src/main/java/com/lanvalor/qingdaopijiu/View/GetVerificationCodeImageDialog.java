/*
 * Asks the user to type the code shown in a server-generated image for a given phone. The image
 * reloads on tap, and the typed text is handed to the caller's confirm listener. The image URL
 * carries the phone plus fixed size parameters. On touch-down the confirm button stores the typed
 * text in its tag, so the click listener, which runs afterwards, can read it from view.getTag().
 */
package com.lanvalor.qingdaopijiu.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class GetVerificationCodeImageDialog extends Dialog {


    public GetVerificationCodeImageDialog(Context context, int themeResId, String phone, View.OnClickListener onClickListener1, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.onClickListener1 = onClickListener1;
        this.phone = phone;
        this.context = context;
    }

    View.OnClickListener onClickListener1, onClickListener;
    String phone;
    Context context;
    private TextView ok_tv2, ok_tv3, old_yanzheng;
    private ImageView imageView3;
    private EditText edit_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getverification_codeimage);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        imageView3 = findViewById(R.id.imageView3);
        edit_code = findViewById(R.id.edit_code);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image loads only while the activity is alive. The context is cast to
                // Activity here, so this dialog must be constructed with an Activity context.
                if (!AppUtils.isDestroy((Activity) context)) {
                    // A signature built from the current time gives each request a new Glide cache
                    // key, so every tap fetches a fresh image instead of reusing the cached one.
                    Glide.with(context).load(HttpPath.GetVerificationCodeImage + "?phone=" + phone + "&imageWith=500&imageHeigth=200").apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView3);
                }
            }
        });

        if (!AppUtils.isDestroy((Activity) context)) {
            Glide.with(context).load(HttpPath.GetVerificationCodeImage + "?phone=" + phone + "&imageWith=500&imageHeigth=200").apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView3);
        }

        // On ACTION_DOWN the current input is copied into the button's tag. Returning false leaves
        // the event unconsumed, so the normal click still fires and onClickListener finds the text
        // in the tag.
        ok_tv3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setTag(edit_code.getText().toString());
                }
                return false;
            }
        });
        ok_tv3.setOnClickListener(onClickListener);
        ok_tv2.setOnClickListener(onClickListener1);
    }
}
