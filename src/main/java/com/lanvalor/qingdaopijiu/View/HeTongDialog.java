/*
 * Shows three values passed in, lets the user request an SMS code for the stored code parameter,
 * and returns the typed code through the caller's confirm listener. Tapping the send link calls
 * getMobileReset, which issues a PUT. On success it starts a 60-second CountdownThread that shows
 * the remaining seconds on the link. isRun is shared by the link handler, the timer, the request
 * callbacks and onStop, and it blocks new sends while one is pending or counting down. On
 * touch-down the confirm button copies the typed code into its tag for the listener to read.
 */
package com.lanvalor.qingdaopijiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.ToolAlert;

import java.util.HashMap;

public class HeTongDialog extends Dialog {


    public HeTongDialog(Context context, int themeResId, String code, String huoyuan, String yundan, String phone, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.huoyuan = huoyuan;
        this.yundan = yundan;
        this.phone = phone;
        this.code = code;
        this.context = context;
    }

    View.OnClickListener onClickListener;
    String huoyuan;
    String yundan;
    String phone;
    Context context;
    String code;
    private TextView ok_tv2, ok_tv3, old_yanzheng;
    private TextView txt_hetong, txt_yundan, txt_phone;
    private EditText edit_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hetong);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() - AppUtils.dip2px(80);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        ok_tv3 = findViewById(R.id.ok_tv3);
        edit_code = findViewById(R.id.edit_code);
        old_yanzheng = findViewById(R.id.old_yanzheng);
        txt_hetong = findViewById(R.id.txt_hetong);
        txt_yundan = findViewById(R.id.txt_yundan);
        txt_phone = findViewById(R.id.txt_phone);
        // Each text is set only when non-empty, so a null or empty value leaves the layout's
        // default text in place.
        if (!TextUtils.isEmpty(huoyuan)) {
            txt_hetong.setText(huoyuan);
        }
        if (!TextUtils.isEmpty(yundan)) {
            txt_yundan.setText(yundan);
        }
        if (!TextUtils.isEmpty(phone)) {
            txt_phone.setText(phone);
        }
        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        old_yanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRun) {
                    return;
                }
                getMobileReset();
            }
        });
        // This uses the same tag handoff as the image-code dialog: the text is stored on
        // ACTION_DOWN, and false is returned so the click listener still runs and can read
        // view.getTag().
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
    }

    CountdownThread countdownThread;

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the dialog cancels a running countdown and restores the link text and isRun, so
        // reopening shows the send link ready. With no timer this does nothing, which leaves isRun
        // set during a pending request.
        if (countdownThread != null) {
            countdownThread.cancel();
            countdownThread = null;
            old_yanzheng.setText("获取验证码");
            isRun = false;
        }
    }

    class CountdownThread extends CountDownTimer {
        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the remaining time in milliseconds, and integer division shows whole seconds;
            // for example, 45300 gives "45S".
            old_yanzheng.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            old_yanzheng.setText("获取验证码");
            isRun = false;
        }
    }

    /**
     * True from the moment a send starts until it fails, the countdown finishes or the dialog stops. This is what
     * blocks duplicate SMS requests.
     */
    boolean isRun = false;

    private void getMobileReset() {
        // This opens a loading indicator that both callbacks close.
        ToolAlert.loading(context);
        isRun = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        OkgoUtils.put(HttpPath.EecSignSendSms, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String bean) {
                ToolAlert.closeLoading();
                ToolAlert.toastShort("验证码已发送");
                // A total of 60000 ms with a 1000 ms interval gives about one tick per second
                // until onFinish restores the link.
                countdownThread = new CountdownThread(60 * 1000, 1000);
                countdownThread.start();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.closeLoading();
                ToolAlert.toastShort(errorBean.msg);
                // Clearing the flag on failure lets the user retry at once; on success it stays
                // set until the timer finishes or the dialog stops.
                isRun = false;
            }
        });
    }
}
