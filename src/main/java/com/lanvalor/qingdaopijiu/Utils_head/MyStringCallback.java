/*
 * Turns an OkGo string response into one of two outcomes for subclasses: onTransformSuccess with
 * the raw body when the JSON field status is "0", or onTransformError with an ErrorBean otherwise.
 * org.json reads the body only to pick the branch, and Gson then maps the whole body onto
 * ErrorBean in the error cases. A status of "21332" also schedules, through handleTokenFailure and
 * a Handler message, a reset that clears the stored session, unregisters JPush and opens
 * LoginActivity. Transport failures are reported with the local code 9999, and bodies without a
 * readable status with 8888.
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyStringCallback extends StringCallback {

    /**
     * Shared by all instances; serializeNulls only affects output, so it changes nothing for the
     * fromJson calls here.
     */
    static Gson GSON = new GsonBuilder()
            .serializeNulls() // 在序列化时是否输出 null 数据
            .create();

    /**
     * Bound to the looper of the constructing thread, so instances must be created where a Looper
     * exists; OkgoUtils builds its wrappers on the caller's thread, so that thread's looper runs
     * the reset.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                // This first EventBean, with sdkShangBao true and flag 3, is posted before any
                // stored value or Constant field is cleared.
                EventBean bean = new EventBean();
                bean.setSdkShangBao(true);
                bean.setFlag(3);
                EventBus.getDefault().post(bean);

                Constant.setVehicleNumber("");
                Constant.setDriverName("");

                JPushInterface.deleteAlias(BaseApp.getContext(), 101);
                JPushInterface.cleanTags(BaseApp.getContext(), 102);
                // Reads code before the next lines blank it; the order is what keeps the previous
                // code in oldcode.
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
                MyPreferenceManager.commitString("phone", "");
                MyPreferenceManager.commitString("driver_auth_data", "");

                // A second EventBean, posted after the clearing, carries login false, order true
                // and push false.
                EventBean bean1 = new EventBean();
                bean1.setLogin(false);
                bean1.setOrder(true);
                bean1.setPush(false);
                EventBus.getDefault().post(bean1);

                Intent intent = new Intent();
                intent.setClass(BaseApp.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts LoginActivity from the application context, which needs NEW_TASK, unless
                // it is already the top activity.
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
            // getString throws JSONException when status is absent, sending the response to the
            // 8888 branch. Android's org.json coerces a numeric value, so both {"status":0} and
            // {"status":"0"} compare equal to "0".
            String message = object.getString("status");
            Log.w("dq", "onSuccess: " + message);
            if ("0".equals(message)) {

                // The raw body is passed on unchanged for the subclass to parse itself.
                onTransformSuccess(string);
            } else if ("21332".equals(message)) {
                // The error is delivered first, and the session reset follows at least 500 ms
                // later on the handler's thread, so the subclass handles the error while the old
                // session values are still stored.
                onTransformError(GSON.fromJson(string, ErrorBean.class));
                handleTokenFailure();
            } else {
                onTransformError(GSON.fromJson(string, ErrorBean.class));
            }
        } catch (JSONException e) {
            // Reached when the body is not a JSON object or has no status field; the subclass gets
            // status 8888 with a fixed message instead of the body.
            ErrorBean bean = new ErrorBean();
            bean.setStatus(8888);
            bean.setMsg("解析失败");
            onTransformError(bean);

        }
    }

    /**
     * Each call starts its own thread, so two "21332" responses within the 500 ms delay run the
     * reset twice; an interrupted sleep still sends message 11.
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
        // Failures OkGo routes to onError become status 9999, with whatever body OkGo holds, if
        // any, as the message.
        ErrorBean bean = new ErrorBean();
        bean.setStatus(9999);
        bean.setMsg(response.body());
        onTransformError(bean);

    }

    public abstract void onTransformSuccess(String appMessage);

    public abstract void onTransformError(ErrorBean errorBean);
}
