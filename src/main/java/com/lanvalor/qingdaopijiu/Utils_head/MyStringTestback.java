/*
 * Routes OkGo string responses by their JSON status, as MyStringCallback does, but hands
 * subclasses a Gson-mapped ErrorBean for both outcomes. Callers of OkgoUtils.del, put and post
 * with this type therefore read result fields from one bean type and tell success from failure
 * only by which method is called. A "21332" status reports the error and then, through a delayed
 * Handler message, clears the stored session and JPush registration and opens LoginActivity.
 * Failures that never reach onSuccess become status 9999.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same status routing as MyStringCallback, but success also delivers the body parsed as ErrorBean.
 * A body that is not valid JSON is still handed to Gson first; only an empty body or text Gson
 * cannot parse is replaced by status 8888.
 */
public abstract class MyStringTestback extends StringCallback {

    /**
     * serializeNulls only matters when serializing, so the fromJson calls in this class are
     * unaffected by it.
     */
    static Gson GSON = new GsonBuilder()
            .serializeNulls() // 在序列化时是否输出 null 数据
            .create();

    /**
     * Created with the constructing thread's looper, which must exist; the delayed reset below
     * runs on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                // Posted before anything is cleared; unlike MyStringCallback, no login-false
                // EventBean is posted after this reset.
                EventBean bean = new EventBean();
                bean.setSdkShangBao(true);
                bean.setFlag(3);
                EventBus.getDefault().post(bean);

                Constant.setVehicleNumber("");
                Constant.setDriverName("");

                JPushInterface.deleteAlias(BaseApp.getContext(), 101);
                JPushInterface.cleanTags(BaseApp.getContext(), 102);
                // oldcode must be written before code is blanked on the following lines, or it
                // would receive an empty string.
                MyPreferenceManager.commitString("oldcode", MyPreferenceManager.getString("code", ""));
                MyPreferenceManager.commitString("token", "");
                MyPreferenceManager.commitString("code", "");
                MyPreferenceManager.commitString("deviceid", "");
                MyPreferenceManager.commitString("type", "");
                MyPreferenceManager.commitString("pay", "");
                MyPreferenceManager.commitString("balance", "");
                MyPreferenceManager.commitString("pushbean", "");
                MyPreferenceManager.commitString("phone", "");
                MyPreferenceManager.commitLong("serviceId", 0);
                MyPreferenceManager.commitLong("terminalId", 0);
                MyPreferenceManager.commitLong("trackId", 0);

                MyPreferenceManager.commitString("idCard", "");
                MyPreferenceManager.commitString("code", "");
                MyPreferenceManager.commitString("deviceNo", "");
                MyPreferenceManager.commitString("name", "");
                MyPreferenceManager.commitString("driver_auth_data", "");

                Intent intent = new Intent();
                intent.setClass(BaseApp.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The application context needs NEW_TASK to start an activity; the start is
                // skipped when LoginActivity is already on top.
                if (!AppUtils.isActivityTopRunning(BaseApp.getContext(), "com.lanvalor.qingdaopijiu.login.LoginActivity")) {
                    BaseApp.getContext().startActivity(intent);
                }

            }
        }
    };


    @Override
    public void onSuccess(Response<String> response) {
        String string = response.body();
        try {
            JSONObject object = new JSONObject(string);
            // A missing status throws JSONException and goes to the catch block; a numeric status
            // is coerced to text, so 0 and "0" both match.
            String message = object.getString("status");
            Log.w("dq", "onSuccess: "+message );
            if ("0".equals(message)) {
                // Success and error carry the same bean type; only the method called tells them
                // apart.
                onTransformSuccess(GSON.fromJson(string, ErrorBean.class));
            } else if("21332".equals(message)){
                onTransformError(GSON.fromJson(string, ErrorBean.class));
                // The error reaches the subclass before the reset, which runs about 500 ms later
                // on the handler's looper.
                handleTokenFailure();
            }else {
                onTransformError(GSON.fromJson(string, ErrorBean.class));
            }
        } catch (JSONException e) {
            // An empty body (Gson gives null) or text Gson cannot parse is reported as status
            // 8888, as MyStringCallback does.
            ErrorBean bean = null;
            try {
                // Example: the body {} is a valid JSON object but lacks status, so it lands here;
                // Gson then maps it to an ErrorBean with default field values, which is delivered
                // as it is rather than as 8888.
                bean = GSON.fromJson(string, ErrorBean.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
            if (bean == null) {
                bean = new ErrorBean();
                bean.setStatus(8888);
                bean.setMsg("解析失败");
            }
            onTransformError(bean);
        }
    }

    /**
     * Starts a new thread on every call, sleeps 500 ms, then sends message 11 so the reset runs on
     * the Handler's looper.
     */
    private synchronized void handleTokenFailure() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(11);
            }
        }).start();
    }


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Transport or HTTP failures become status 9999, with OkGo's body, if any, as the message.
        ErrorBean bean = new ErrorBean();
        bean.setStatus(9999);
        bean.setMsg(response.body());
        onTransformError(bean);

    }

    public abstract void onTransformSuccess(ErrorBean errorBean);

    public abstract void onTransformError(ErrorBean errorBean);
}
