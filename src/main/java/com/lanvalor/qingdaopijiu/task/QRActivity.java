/*
 * Shows a waybill's number and status from the intent, loads its QR image from the server, and
 * fetches it again every five minutes while the screen lives. A background thread only sleeps and
 * posts message 1 to the handler. The handler, on the thread that built the activity, calls
 * getQrCode with the id kept from the intent. onDestroy interrupts the thread and drops queued
 * messages, so no fetch starts after the screen is gone.
 */
package com.lanvalor.qingdaopijiu.task;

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

public class QRActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;
    private AutoScaleTextView mTaskNumber;
    private TextView mTaskStatus;
    private View mView;
    private ImageView mTaskQr;
    /**
     * The shipper id from the intent; used for the first load and reused by every timed refresh.
     */
    private String id;
    /**
     * Started once in onCreate and stopped only by the interrupt in onDestroy.
     */
    private Thread refreshThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        initViews();
        // The first fetch already happens in initViews; the thread's first refresh message comes
        // only after a full five-minute sleep.
        refreshThread = new Thread(new MyThread());
        refreshThread.start();
    }

    @Override
    protected void onDestroy() {
        if (refreshThread != null) {
            // Interrupting a sleeping thread raises InterruptedException inside sleep, and run
            // returns from its catch block.
            refreshThread.interrupt();
        }
        // Removes a refresh message posted just before the interrupt, so handleMessage cannot
        // start getQrCode on a destroyed activity.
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
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            String number = intent.getStringExtra("no");
            String status = intent.getStringExtra("status");
            // The header is written when either extra is non-empty; a null number shows as an
            // empty string after the prefix, and a null status leaves the status text empty.
            if (ObjectUtils.isNotEmpty(status) || ObjectUtils.isNotEmpty(number)) {
                mTaskNumber.setText("运单：" + (number == null ? "" : number));
                mTaskStatus.setText(status);
            }
            // Without an id, neither the spinner nor the first request starts.
            if (ObjectUtils.isNotEmpty(id)) {
                loading(true);
                getQrCode(id);
            }
        }
    }

    private void getQrCode(String shipperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        OkgoUtils.get(HttpPath.GET_QR_CODE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                // The spinner is hidden before parsing, so a JSONException still leaves it off.
                loading(false);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    GsonUtil gsonUtil = GsonUtil.gsonIntance();
                    BaseStringBean baseStringBean = gsonUtil.gsonToBean(jsonObject.toString(), BaseStringBean.class);
                    if (baseStringBean != null) {
                        String qr = baseStringBean.getData();
                        // An empty or missing data string keeps the image that is shown now;
                        // otherwise the string is loaded into mTaskQr, with
                        // R.mipmap.img_default_image passed along.
                        if (ObjectUtils.isNotEmpty(qr)) {
                            GlideUtils.loadImageView(QRActivity.this, baseStringBean.getData(), R.mipmap.img_default_image, mTaskQr);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean e) {
                TmsToast.ShowShorttoast(QRActivity.this, e.msg);
                loading(false);
            }
        });
    }

    /** Refreshes the QR code every five minutes. */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            // The loop ends when the thread is interrupted. 300000 ms = 5 ×
            // 60 × 1000, i.e. five minutes.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(300000);
                    Message msg = new Message();
                    // what = 1 is the only value handleMessage acts on.
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it uses that
     * thread's looper and runs getQrCode there rather than on the sleeping thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getQrCode(id);
            }
        }
    };
}
