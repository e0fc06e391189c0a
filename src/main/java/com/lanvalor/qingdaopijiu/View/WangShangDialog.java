/*
 * Shows a titled dialog where the user requests a verification code and types it in before
 * confirming. Tapping old_yanzheng sends a PUT request through OkgoUtils. On success, a 60-second
 * CountdownThread shows the remaining seconds on that button, and the isRun flag blocks repeat
 * requests. Confirmation is handled by the caller's click listener on ok_tv3. A touch listener
 * stores the typed code in the button's tag before that listener runs. onStop cancels a running
 * countdown and restores the button text.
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
import android.view.Window;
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

public class WangShangDialog extends Dialog {
    private TextView ok_tv2;
    private TextView ok_tv3;
    private TextView txt_title;
    private TextView old_yanzheng,txt_count;
    View.OnClickListener onClickListener;
    /**
     * Sent as the value of the "code" parameter in the request.
     */
    String count;
    String title;
    private EditText edit_code;
    Context context;

    /**
     * The listener is attached to ok_tv3 as given; the dialog does not dismiss itself when that
     * button is pressed.
     */
    public WangShangDialog(Context context, int theme, String title, String count, View.OnClickListener onClickListener) {
        super(context, theme);
        this.onClickListener = onClickListener;
        this.count = count;
        this.title = title;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wangshang);
        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() - AppUtils.dip2px(80); // 宽度为屏幕宽度减去80dp
        getWindow().setAttributes(p);     //设置生效

        ok_tv2 = (TextView) findViewById(R.id.ok_tv2);
        ok_tv3 = (TextView) findViewById(R.id.ok_tv3);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_count = (TextView) findViewById(R.id.txt_count);
        edit_code = (EditText) findViewById(R.id.edit_code);
        old_yanzheng = (TextView) findViewById(R.id.old_yanzheng);
        // A null or empty title leaves the text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        old_yanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps are ignored while a request or countdown is active.
                if (isRun) {
                    return;
                } else {
                    getMobileReset();
                }
            }
        });

        // 按下时把输入的验证码存入按钮的tag，供外部点击监听读取
        ok_tv3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 0 is MotionEvent.ACTION_DOWN, and a press begins before the click fires, so the
                // tag holds the current input by the time onClickListener runs. Returning false
                // lets normal click handling continue.
                if (motionEvent.getAction() == 0) {
                    view.setTag(edit_code.getText().toString());
                }
                return false;
            }
        });
        ok_tv3.setOnClickListener(onClickListener);
    }

    boolean isRun = false;

    private void getMobileReset() {
        // This is set before the request, so taps during the network call are ignored. It is
        // cleared only on error, when the countdown ends or when the dialog stops during it.
        isRun = true;
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("code",count);
        OkgoUtils.put(HttpPath.MybankWithdraw,hashMap, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String data) {
                    ToolAlert.toastShort("验证码已发送");
                    // The timer runs 60,000 ms in total and ticks every 1,000 ms.
                    countdownThread = new CountdownThread(60 * 1000, 1000);
                    countdownThread.start();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ToolAlert.toastShort(errorBean.msg);
                // Clearing the flag on error lets the user retry at once.
                isRun = false;
            }
        });
    }

    CountdownThread countdownThread;

    @Override
    protected void onStop() {
        super.onStop();
        // The text and flag are reset only when a countdown exists; a request still in flight is
        // not affected.
        if (countdownThread != null) {
            countdownThread.cancel();
            countdownThread = null;
            old_yanzheng.setText("验证码");
            isRun = false;
        }
    }

    class CountdownThread extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {#start()} until the countdown is done and {#onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division floors the value, so 59,400 ms remaining is shown as "59S".
            old_yanzheng.setText(l / 1000 + "S");

        }

        @Override
        public void onFinish() {
            old_yanzheng.setText("验证码");
            // Re-enables old_yanzheng for a new request.
            isRun = false;
        }
    }
}
