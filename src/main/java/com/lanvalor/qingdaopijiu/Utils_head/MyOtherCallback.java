/*
 * Adapts OkGo's StringCallback so that every response OkGo delivers as a success reaches
 * subclasses as a bare onTransformSuccess() call, without reading the body. A Handler field holds
 * a session reset: on message 11 it unregisters the JPush alias and tags, blanks the stored login
 * values, posts a logged-out EventBean and opens LoginActivity. handleTokenFailure is the way into
 * that reset. It sends message 11 from a short-lived thread after a delay, so the reset runs on
 * the Handler's looper.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class MyOtherCallback extends StringCallback {

    /**
     * Handler() with no arguments binds to the looper of the thread that creates this callback, so
     * an instance must be built on a thread that has a Looper or construction throws;
     * handleMessage then runs the reset on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 11 is the only message acted on, and it must match the value handleTokenFailure
            // sends.
            if (msg.what == 11) {
                JPushInterface.deleteAlias(BaseApp.getContext(), 101);
                JPushInterface.cleanTags(BaseApp.getContext(), 102);
                // The current code is copied to oldcode before code is blanked just below;
                // reversing these steps would store an empty oldcode.
                MyPreferenceManager.commitString("oldcode", MyPreferenceManager.getString("code", ""));
                MyPreferenceManager.commitString("token", "");
                MyPreferenceManager.commitString("code", "");
                MyPreferenceManager.commitString("deviceid", "");
                MyPreferenceManager.commitString("type", "");
                MyPreferenceManager.commitString("pay", "");
                MyPreferenceManager.commitString("balance", "");
                MyPreferenceManager.commitString("pushbean", "");
                MyPreferenceManager.commitString("phone", "");
                // Long keys are set to 0 rather than removed, so a reader passing its own default
                // gets 0 afterwards, not that default.
                MyPreferenceManager.commitLong("serviceId", 0);
                MyPreferenceManager.commitLong("terminalId", 0);
                MyPreferenceManager.commitLong("trackId", 0);

                MyPreferenceManager.commitString("idCard", "");
                MyPreferenceManager.commitString("code", "");
                MyPreferenceManager.commitString("deviceNo", "");
                MyPreferenceManager.commitString("name", "");
                MyPreferenceManager.commitString("phone", "");
                MyPreferenceManager.commitString("driver_auth_data", "");

                // Posted on the default EventBus only after the stored values are blanked,
                // carrying login false, order true and push false.
                EventBean bean = new EventBean();
                bean.setLogin(false);
                bean.setOrder(true);
                bean.setPush(false);
                EventBus.getDefault().post(bean);

                Intent intent = new Intent();
                intent.setClass(BaseApp.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // LoginActivity is started only when isActivityTopRunning says it is not already
                // on top, so repeated resets do not stack login screens; NEW_TASK is needed
                // because the start uses the application context rather than an activity.
                if (!AppUtils.isActivityTopRunning(BaseApp.getContext(), "com.lanvalor.qingdaopijiu.login.LoginActivity")) {
                    BaseApp.getContext().startActivity(intent);
                }
            }
        }
    };


    @Override
    public void onSuccess(Response<String> response) {
        // The body is ignored, so any response OkGo routes here, whatever its content or status
        // field, becomes an onTransformSuccess call.
        onTransformSuccess();
    }

    /**
     * synchronized only covers starting the thread; each call starts its own thread, so two calls
     * within the delay run the reset twice. An interrupt cuts the 500 ms sleep short, and the
     * message is still sent.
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
        // Only the parent handling runs, so subclasses receive no error callback from this class.
        super.onError(response);

    }

    public abstract void onTransformSuccess();
}
