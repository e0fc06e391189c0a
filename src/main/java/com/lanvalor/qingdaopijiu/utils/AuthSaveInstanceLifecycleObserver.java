/*
 * Keeps a draft of an authentication form across pauses. When the lifecycle pauses and the
 * callback reports status 0, the callback fills the draft, which is then written as JSON to
 * preferences. getRestoreInstance later reads that JSON back, or returns its argument unchanged
 * when nothing is stored. The getSave accessors create the draft lazily and attach the vehicle and
 * extend parts to one shared root object, so onSaveInstance should fill fields through them.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.lanvalor.qingdaopijiu.Bean.DriverAuthInfo;
import com.blankj.utilcode.util.GsonUtils;

/**
 * 可以用来保存下认证界面的数据，恢复时再填充进元数据bean对象，即认证结果回写的字段（部分字段非认证结果回写，如车牌）
 */
public class AuthSaveInstanceLifecycleObserver implements LifecycleObserver {

    private static final String SAVE_KEY = "driver_auth_data";
    /**
     * Root draft object that gets serialized on pause; it is replaced by the parsed JSON when
     * restoring.
     */
    private DriverAuthInfo mSaveInstance;
    private DriverAuthInfo.VehicleVOBean mVehicleInstance;
    private DriverAuthInfo.QpDriverExtend mExtendInstance;
    private OnAuthStatusObserver mAuthStatusObserver;

    public AuthSaveInstanceLifecycleObserver(OnAuthStatusObserver observer) {
        mAuthStatusObserver = observer;
    }

    public DriverAuthInfo getRestoreInstance(DriverAuthInfo info) {
        String data = MyPreferenceManager.getString(SAVE_KEY);
        if (TextUtils.isEmpty(data)) {
            return info;
        } else {
            // The JSON is parsed twice: once into the draft root here, and once into the returned
            // object, so edits to the returned object do not touch the draft.
            mSaveInstance = GsonUtils.fromJson(data, DriverAuthInfo.class);
            if (info.getVehicleVO() != null) {
                // Copies the incoming vehicle code into the draft's vehicle part, which
                // getSaveVehicleInstance creates if none is held yet.
                getSaveVehicleInstance().setCode(info.getVehicleVO().getCode());
            }
            return GsonUtils.fromJson(data, DriverAuthInfo.class);
        }
    }

    public DriverAuthInfo getSaveInstance() {
        if (mSaveInstance == null) {
            mSaveInstance = new DriverAuthInfo();
        }
        return mSaveInstance;
    }

    /**
     * Creating the vehicle bean also sets it on the root draft, so later writes to it are included
     * in the saved JSON.
     */
    public DriverAuthInfo.VehicleVOBean getSaveVehicleInstance() {
        if (mVehicleInstance == null) {
            mVehicleInstance = new DriverAuthInfo.VehicleVOBean();
            getSaveInstance().setVehicleVO(mVehicleInstance);
        }
        return mVehicleInstance;
    }

    public DriverAuthInfo.QpDriverExtend getSaveExtendInstance() {
        if (mExtendInstance == null) {
            mExtendInstance = new DriverAuthInfo.QpDriverExtend();
            getSaveInstance().setQpDriverExtend(mExtendInstance);
        }
        return mExtendInstance;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        // Only status 0 triggers a save; any other status leaves the previously stored draft
        // untouched.
        if (mAuthStatusObserver.getAuthStatus() == 0) {
            mAuthStatusObserver.onSaveInstance();
            MyPreferenceManager.commitString(SAVE_KEY, GsonUtils.toJson(mSaveInstance));
        }
    }

    /**
     * getAuthStatus decides whether a pause saves anything, and onSaveInstance must copy form
     * input into the draft before it is serialized.
     */
    public interface OnAuthStatusObserver {
        int getAuthStatus();

        void onSaveInstance();
    }
}
