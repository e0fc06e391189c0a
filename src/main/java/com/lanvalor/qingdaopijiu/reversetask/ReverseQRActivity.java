/*
 * Shows a QR code image for a shipper, fetched from the server, and fetches it again every five
 * minutes while the screen is open. initViews reads the "id", "no" and "status" extras, fills the
 * header text and starts the first request. A background thread then posts message 1 to the
 * main-thread handler on each interval, and the handler calls getQrCode with the stored id.
 * onDestroy interrupts that thread and clears queued messages, so no new request starts after the
 * screen closes.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.BaseStringBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AutoScaleTextView;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseQRActivity extends BaseActivity {


    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;
    private AutoScaleTextView mTaskNumber;
    private TextView mTaskStatus;
    private View mView;
    private ImageView mTaskQr;
    /**
     * Read once in initViews and reused by every timed refresh.
     */
    private String id;
    private Thread refreshThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        initViews();
        // Started after initViews, so id has already been read when the first tick arrives.
        refreshThread = new Thread(new MyThread());
        refreshThread.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the sleeping thread with InterruptedException, and run then returns.
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        // Drops any tick already queued, so getQrCode is not called after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mTaskNumber = (AutoScaleTextView) findViewById(R.id.task_number);
        mTaskStatus = (TextView) findViewById(R.id.task_status);
        mView = findViewById(R.id.view);
        mTaskQr = (ImageView) findViewById(R.id.task_qr);
        // The whole top bar closes the screen, not just the back icon.
        mTopBar.setOnClickListener((v) -> finish());
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            String taskNo = intent.getStringExtra("no");
            String status = intent.getStringExtra("status");
            // Either value is enough to fill both views; a missing taskNo leaves only the label.
            if (ObjectUtils.isNotEmpty(status) || ObjectUtils.isNotEmpty(taskNo)) {
                mTaskNumber.setText("运单：" + (taskNo == null ? "" : taskNo));
                mTaskStatus.setText(status);
            }

            if (ObjectUtils.isNotEmpty(id)) {
                // Both request callbacks call loading(false), so the spinner is hidden on success
                // and on error.
                loading(true);
                getQrCode(id);
            }
        }
    }

    /**
     * Refreshes the QR code every five minutes. The loop ends when the thread is interrupted.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            // The sleep comes before the first message, so the first refresh happens five minutes
            // after start; initViews handles the initial load.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(300000);//线程暂停300秒   5分钟更新一次
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    // Catching the exception clears the interrupt flag, so returning here is what
                    // ends the loop; the while check alone would keep it running.
                    return;
                }
            }
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getQrCode(id);
                    break;
            }
        }
    };

    /**
     * Sends the id as the shipperId parameter. On success, the response's data string goes to
     * Glide as the image source, with a default placeholder. Empty or null data leaves the current
     * image in place.
     */
    private void getQrCode(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", id);

        OkgoUtils.get(HttpPath.REVERSE_GET_QR_CODE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                loading(false);
                try {
                    // Parsing with JSONObject first sends malformed text to the JSONException
                    // catch before Gson sees it.
                    JSONObject jsonObject = new JSONObject(s);
                    BaseStringBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), BaseStringBean.class);
                    if (bean != null) {
                        String data = bean.getData();
                        if (ObjectUtils.isNotEmpty(data)) {
                            GlideUtils.loadImageView(ReverseQRActivity.this, data, R.mipmap.img_default_image, mTaskQr);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Shows the server's error message as a short toast, then hides the spinner.
                TmsToast.ShowShorttoast(ReverseQRActivity.this, errorBean.msg);
                loading(false);
            }
        });
    }
}
