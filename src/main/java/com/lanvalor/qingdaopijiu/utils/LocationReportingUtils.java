/*
 * Drives the LocationOpenApi location SDK for the driver's shipping notes and logs each SDK
 * outcome to the server. The singleton keeps the notes in transit in mShippingNotes.
 * hasShippingOrder rebuilds that list from the server, and each group of notes then goes through
 * onSdkAuthByHasShippingOrder, which asks getAppSDK whether the branch reports and, after auth,
 * dispatches on Flag to start, send, pause, restart or stop. Successful start, restart and send
 * calls reschedule onSdkSendMessage through a Handler, which keeps position sends going. A
 * separate path, onSdkAuthBeforeLoadOrUnload, starts or stops notes around loading and unloading
 * and reports to LocationReportingCallBack. sdkInit must run first, because every SDK call uses
 * the context it stores.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.lanvalor.qingdaopijiu.Bean.shippingupload.HasShippingOrder;
import com.lanvalor.qingdaopijiu.Bean.shippingupload.HasShippingOrderItem;
import com.lanvalor.qingdaopijiu.Bean.shippingupload.ProvinceSDKBean;
import com.lanvalor.qingdaopijiu.Bean.shippingupload.ShippingNoteLogItem;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ShippingNoteCompat;
import com.lanvalor.qingdaopijiu.compat.TokenFailedException;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.compat.bean.UserInfoCompatBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.common.collect.Lists;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The single enum constant makes this a process-wide singleton, so every caller shares one note
 * list, one keep-live Handler, one callback and one copy of the driver profile.
 */
public enum  LocationReportingUtils {
    INSTANCE;

    /**
     * Set only by sdkInit and passed to every LocationOpenApi call and to
     * LocationNotesHelper.cacheAllDelete, so it is null until sdkInit has run.
     */
    private Context mContext;
    /**
     * The last profile loaded by initDriverData. getVehicleNumber and getDriverName fall back to
     * it only for Flag.Logout, when the stored Constant values are empty.
     */
    private UserInfoCompatBean data;

    /**
     * Receives stage codes 0, 1, 4 or 5, matching SentStage. It is called only from the
     * load/unload path (onSdkAuthBeforeLoadOrUnload and the methods it leads to), never from the
     * hasShippingOrder path.
     */
    public interface LocationReportingCallBack {
        void onSuccess(int stage);

        void onFailure(int stage, String errorMsg);
    }

    /**
     * Each notify site checks this for null, so callers may leave it unset. A later setCallBack
     * replaces the earlier listener, and SDK callbacks that are still pending then report to the
     * new one.
     */
    private LocationReportingCallBack callBack;
    public void setCallBack(LocationReportingCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The flag picks the SDK action that onSdkAuthByHasShippingOrder runs after auth. Logout takes
     * no branch there, so auth with Logout ends with no SDK call. The codes skip 6, 7, 9 and 10,
     * and this class compares the constants themselves rather than their numbers.
     */
    public enum Flag {
        /**
         * 退出登录
         */
        Logout(0),
        /**
         * 开启运单位置上报，auth之后start
         */
        Load(1),
        /**
         * 强制退出，auth之后send
         */
        ForceKill(2),
        /**
         * 未知，auth之后pause
         */
        Unknown(3),
        /**
         * 登录成功，auth之后restart
         */
        Logged(4),
        /**
         * 运单被删除或卸货，auth之后stop
         */
        DeletedOrUnload(5),

        /**
         * 换人或换车，auth之后pause
         */
        CarOrDriverChanged(8),
        /**
         * 后台装卸货，auth之后start
         */
        ServerLoad(11);

        private final int flag;

        Flag(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * 上次操作是否开始报点
     */
    private boolean isSdkStart = false;

    /**
     * 获取Sdk数据 发送位置使用
     */
    private final List<ShippingNoteInfo> mShippingNotes = new ArrayList<>();

    /**
     * Must be called before any other method here, since the stored application context is what
     * every later start, send, pause, restart and stop call receives.
     */
    public void sdkInit(Application application) {
        LocationOpenApi.init(application);
        this.mContext = application;
    }

    /**
     * 是否登陆
     *
     * @return
     */
    public boolean isLogin() {
        // Login is judged only by the stored "token" preference being non-empty. No server check
        // is made.
        String token = MyPreferenceManager.getString("token", "");
        return !"".equals(token);
    }

    /**
     * 登出
     */
    public void loginOut(Flag flag, String remark) {
        // Pausing with Logout starts a chain: on pause success, setSdkPause calls
        // initDriverData(CarOrDriverChanged). That call skips the mismatch check, stores the
        // server's name and vehicle, and calls hasShippingOrder(Logged), which reloads the notes
        // and restarts them after auth.
        setSdkPause(mShippingNotes, flag, remark);
    }

    /*
     * 获取司机信息
     */
    public void initDriverData(Flag flag, String remark) {
        // The request sends no parameters. The server works out the driver from the session.
        HashMap<String, String> httpParamsMap = new HashMap<String, String>();
        Observable<HttpResponse<UserInfoCompatBean>> userInfoCompatBeanObservable = OkGoCompat
                .<HttpResponse<UserInfoCompatBean>>get(HttpPath.me_center, httpParamsMap)
                .converter(new JsonConvert<HttpResponse<UserInfoCompatBean>>() {
                })
                .adapt(new ObservableBody<HttpResponse<UserInfoCompatBean>>());


        // The request runs on the io scheduler. observerCodeCheckAndMapping unwraps the
        // HttpResponse into the bean or raises an error, and both handlers run on the main thread,
        // where mShippingNotes is also changed.
        userInfoCompatBeanObservable.subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                userInfoBean -> {
                    this.data = userInfoBean;
                    LogUtils.w("调用个人中心接口", "Flag：" + flag);
                    // The server profile is treated as a new driver or vehicle only when this call
                    // is not itself a CarOrDriverChanged follow-up and a stored, non-empty plate
                    // or name differs from the server's. For example, stored plate A with server
                    // plate B leads to hasShippingOrder(CarOrDriverChanged), which pauses the
                    // notes. An empty stored value never counts as a change.
                    if (Flag.CarOrDriverChanged != flag && ((ToolUtils.isNotEmpty(Constant.getVehicleNumber()) && ToolUtils.isNotEquals(Constant.getVehicleNumber(), userInfoBean.getVehiceNo())) || (ToolUtils.isNotEmpty(Constant.getDriverName()) && ToolUtils.isNotEquals(Constant.getDriverName(), userInfoBean.getName())))) {
                        LogUtils.w("准备暂停换人换车");
                        hasShippingOrder(Flag.CarOrDriverChanged, "[03]换车 换人");
                    } else {
                        // The stored name and plate are overwritten only in this branch, so after
                        // a mismatch the old values stay until the pause chain comes back here
                        // with CarOrDriverChanged.
                        Constant.setDriverName(userInfoBean.getName());
                        Constant.setVehicleNumber(userInfoBean.getVehiceNo());
                        // Logout and CarOrDriverChanged both lead to a reload with Logged, so the
                        // notes get restarted. Any other flag only refreshes the stored name and
                        // plate.
                        if (flag == Flag.Logout) {
                            hasShippingOrder(Flag.Logged, remark);
                        }
                        if (Flag.CarOrDriverChanged == flag) {
                            hasShippingOrder(Flag.Logged, remark);
                        }
                    }
                },
                throwable -> {
                    // Only a token failure clears the memory list, since further reporting needs a
                    // login. Other request errors leave the notes as they are.
                    if (throwable instanceof TokenFailedException) {
                        mShippingNotes.clear();
                    }
                });
    }

    /**
     * 老司机收到推送：
     * ①运输中的运单中有推送的订单直接暂停
     * ②当前运单为0时重新拉取运单信息
     */
    public void setSdkDriverChanged(String shippingNoteNumber) {
        // The notes that LocationNotesHelper.get returns for the memory list and the pushed note
        // number decide the branch.
        List<ShippingNoteInfo> shippingNotes = LocationNotesHelper.get(mShippingNotes, shippingNoteNumber);
        // With no matching note in memory, the notes are reloaded from the server with Logged,
        // which restarts whatever is still assigned to this driver.
        if (shippingNotes.isEmpty()) {
            LogUtils.w("setSdkDriverChanged", "老司机收到推送：暂停运输中的运单，当前运单为 0，重新拉取运单信息。");
            hasShippingOrder(Flag.Logged, "[02]换手机 换车 换人 有运单被调走重新校验运输中的订单对比取消被调整的单子");
        } else {
            LogUtils.w("setSdkDriverChanged"
                    , "老司机收到推送：暂停运输中的运单，运输中的运单中有推送的订单直接暂停");
            // The matching notes are paused with Logout. A successful pause then runs
            // initDriverData(CarOrDriverChanged), which reloads and restarts the remaining notes.
            setSdkPause(shippingNotes, Flag.Logout, "[03]换手机 换车 换人");
        }
    }

    /**
     * 添加记录的运单信息，原本没有运单时立即发送位置
     *
     * @param shippingNoteInfo List ShippingNoteInfo
     */
    public void setSdkStartAdd(List<ShippingNoteInfo> shippingNoteInfo) {
        int startMin = 0;
        // Sending at once only when the list was empty beforehand starts position sends without
        // waiting. If notes were already present, the running keep-live timer sends the whole
        // list, new entries included, on its next tick.
        if (mShippingNotes.size() == startMin) {
            mShippingNotes.addAll(shippingNoteInfo);
            onSdkSendMessage();
        } else {
            mShippingNotes.addAll(shippingNoteInfo);
        }
    }

    /*
     * 删除内存中运单信息
     */
    public void setSdkStartRemove(List<ShippingNoteInfo> shippingNoteInfo) {
        // Only the note number of the first element of the argument is matched, so the argument
        // must be non-empty. Only one memory entry is removed per call.
        if (mShippingNotes.size() > 0) {
            // 99999 marks "not found". When several memory entries share the number, the loop
            // keeps overwriting index, so the last match is the one removed.
            int index = 99999;
            for (int i = 0; i < mShippingNotes.size(); i++) {
                if (mShippingNotes.get(i).getShippingNoteNumber().equals(shippingNoteInfo.get(0).getShippingNoteNumber())) {
                    index = i;
                }
            }
            if (index != 99999) {
                mShippingNotes.remove(index);
            }
        }
    }

    /*
     * 换车时暂停运输中的运单
     */
    public void setSdkStartAndCarChanged() {
        // Pauses the notes in memory only if an SDK call path has already run. isSdkStart is set
        // by start, send, pause, restart and stop and is never reset here, so after the first such
        // call the only remaining condition is a non-empty list.
        if (mShippingNotes.size() > 0 && isSdkStart) {
            setSdkPause(mShippingNotes, Flag.CarOrDriverChanged, "[03]换车 换人");
        }
    }

    /**
     * 停止指定运单，内存中没有时重新获取运输中的运单
     *
     * @param shippingNoteNumber shippingNoteNumber
     */
    public void setSdkStop(String shippingNoteNumber) {
        // Collects every memory note with this number, by exact string equality.
        List<ShippingNoteInfo> infoList = new ArrayList<>();
        for (int i = 0; i < mShippingNotes.size(); i++) {
            if (mShippingNotes.get(i).getShippingNoteNumber().equals(shippingNoteNumber)) {
                infoList.add(mShippingNotes.get(i));
            }
        }
        // A note found in memory is stopped directly, without a new auth, and removed from memory
        // when the stop succeeds.
        if (infoList.size() > 0) {
            LogUtils.w("运单被删除准备停止这条运单");
            onSdkStopByDeletedOrUnload(infoList, "[01]运单被删除 运单后台卸货");
        } else {
            // With nothing in memory, the server list is reloaded with ServerLoad. Its auth branch
            // calls onSdkStart on the refreshed in-transit list rather than stopping anything.
            hasShippingOrder(Flag.ServerLoad, "[01]运单被删除 运单后台卸货");
        }
    }

    /**
     * 处理心跳和任务
     */
    private final Handler handler = new Handler();
    /**
     * The Handler field is created without a Looper, so it binds to the Looper of the thread that
     * first touches INSTANCE, and that thread must have one. The Runnable is a single field, so
     * removeCallbacks can cancel it; each tick is one send, and the send callbacks schedule the
     * next tick.
     */
    private final Runnable keepLiveRunnable = () -> {
        onSdkSendMessage();
    };

    private void startKeepLive(long intervalMills) {
        // Removing the pending tick first keeps at most one timer queued, even when start, restart
        // and send each reschedule. For an interval of 150000 ms the log reads 150 seconds.
        handler.removeCallbacks(keepLiveRunnable);
        LogUtils.w("againSendInfo: 下一次发送" + (intervalMills / 1000L) + "秒");
        handler.postDelayed(keepLiveRunnable, intervalMills);
    }

    /**
     * 判断是否监管省，需要上报时auth后按flag处理运单
     *
     * @param branchCode           branchCode
     * @param shippingNoteInfoList 运单信息
     */
    public void onSdkAuthByHasShippingOrder(String branchCode, Flag flag, List<ShippingNoteInfo> shippingNoteInfoList, String remark) {
        LogUtils.w("onSdkAuthByHasShippingOrder", "Flag: " + flag, "Remark: " + remark);
        HashMap<String, String> map = new HashMap<>();
        map.put("branchCode", branchCode);
        // Asks the server, by branch, whether reporting is required. The response carries the app
        // id, secret, sender code and environment used by LocationOpenApi.auth.
        OkGoCompat.<HttpResponse<ProvinceSDKBean>>get(HttpPath.getAppSDK, map)
                .converter(new JsonConvert<HttpResponse<ProvinceSDKBean>>() {
                })
                .adapt(new ObservableBody<HttpResponse<ProvinceSDKBean>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(provinceSDKBean -> {
                    ////需要上报数据的省信息（否/是）
                    if (ToolUtils.equals("yes", provinceSDKBean.getIsReport())) {
                        // Auth credentials come from the server on each call, so every dispatch
                        // below happens only after a fresh auth. The list that auth returns is
                        // logged and not otherwise used.
                        LocationOpenApi.auth(mContext, provinceSDKBean.getAndroidAppId(), provinceSDKBean.getAndroidAppSecurity(), provinceSDKBean.getEnterpriseSenderCode(), provinceSDKBean.getEnvironment(), new OnResultListener() {
                            @Override
                            public void onSuccess(List<ShippingNoteInfo> list) {
                                LogUtils.w("locationOpenApi.auth() succeeded.", "Flag: " + flag);
                                // Load and ServerLoad both start reporting for the given notes,
                                // and ForceKill only sends positions for the notes already in
                                // memory.
                                if (Flag.Load == flag) {
                                    onSdkStart(shippingNoteInfoList, remark);
                                } else if (Flag.ForceKill == flag) {
                                    onSdkSendMessage();
                                } else if (Flag.Unknown == flag || Flag.CarOrDriverChanged == flag) {
                                    // Unknown and CarOrDriverChanged pause the given notes. With
                                    // CarOrDriverChanged, the pause success removes those notes
                                    // from memory, or clears memory when logged out.
                                    setSdkPause(shippingNoteInfoList, flag, remark);
                                } else if (Flag.Logged == flag) { //登录成功
                                    // Logged restarts the notes. Coming from hasShippingOrder, the
                                    // list passed here is mShippingNotes itself.
                                    setAppSdkRestart(shippingNoteInfoList, remark);
                                } else if (Flag.DeletedOrUnload == flag) {
                                    onSdkStopByDeletedOrUnload(shippingNoteInfoList, remark);
                                } else if (Flag.ServerLoad == flag) {
                                    onSdkStart(shippingNoteInfoList, remark);
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                LogUtils.w(" LocationOpenApi.auth() Failed: ", errorCode, errorMessage);
                                // Auth failure is only recorded with stage 0 and status 1. The
                                // notes stay in memory and no retry is scheduled from here.
                                onSendReportRecord(shippingNoteInfoList, SentStage.Auth, SentStatus.Failed, errorCode, "调用auth时报错" + errorMessage);
                            }
                        });

                    }else {
                        // "yes" is the only value that leads to auth. Any other isReport value is
                        // recorded as an auth failure and nothing is reported to the SDK.
                        onSendReportRecord(shippingNoteInfoList, SentStage.Auth, SentStatus.Failed, "", "getAppSDK接口返回不需要上报：isReport不为yes");
                    }
                }, throwable -> {
                    // A failed getAppSDK request, including an error from the response-code check,
                    // is recorded as an auth failure for the same notes.
                    onSendReportRecord(shippingNoteInfoList, SentStage.Auth, SentStatus.Failed, "", "getAppSDK接口请求失败");
                });
    }

    /**
     * 用于开启报点
     * 在auth之后调用start开启报点，后期的报点依赖保存的运输中运单
     *
     * @param shippingNoteInfoList Data
     * @param remark               Remark
     */
    final void onSdkStart(final List<ShippingNoteInfo> shippingNoteInfoList, final String remark) {
        LogUtils.w("onSdkStart", "Remark: " + remark);
        // A null or empty list returns before isSdkStart is set, so no SDK call is made and no
        // record is written.
        if (shippingNoteInfoList == null || shippingNoteInfoList.size() == 0) {
            return;
        }
        isSdkStart = true;
        String msg = remark;
        // With more than one note, "[99]" and the vehicle number are appended to the remark. For
        // example, two notes with remark "[00]x" give "[00]x[99]" plus the plate. A single note
        // keeps the remark unchanged.
        if (shippingNoteInfoList.size() > 1) {
            msg = remark + "[99]" + Constant.getVehicleNumber();
        }
        LocationOpenApi.start(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), msg, shippingNoteInfoList.toArray(new ShippingNoteInfo[0]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                String json = GsonUtils.toJson(list);
                LogUtils.w("onSdkStart", "callback: succeeded", "ShippingNotes：" + json);
                // hasShippingOrder passes mShippingNotes itself. The identity check prevents
                // adding the list to itself; any other list, such as the start list, is appended
                // to memory.
                if (shippingNoteInfoList != mShippingNotes) {
                    mShippingNotes.addAll(shippingNoteInfoList);
                }
                onSendReportRecord(shippingNoteInfoList, LocationReportingUtils.SentStage.Start, LocationReportingUtils.SentStatus.Succeeded, "", "start开始成功，运输中订单数量：" + json);
                // 重置start方法回调的间隔时间
                long intervalMills = 0L;
                // The next send is scheduled at the largest interval the SDK returned plus 30000
                // ms. For notes with intervals 60000 and 120000 this gives 150000 ms. If the list
                // is empty, the send runs after 30 s.
                for (ShippingNoteInfo shippingNote : list) {
                    if (shippingNote.getInterval() > intervalMills) {
                        intervalMills = shippingNote.getInterval();
                    }
                }
                startKeepLive(intervalMills + 30000L);

                List<ShippingNoteInfo> extraNoteInfoList = new ArrayList<>();
                // Runs only when the SDK returns more notes than memory holds. Each returned note
                // whose number is not in memory is collected by a nested linear scan (n×m
                // comparisons).
                if (list.size() > mShippingNotes.size()) {
                    for (int i = 0; i < list.size(); i++) {
                        int flag = 0;
                        for (int j = 0; j < mShippingNotes.size(); j++) {
                            if (mShippingNotes.get(j).getShippingNoteNumber().equals(list.get(i).getShippingNoteNumber())) {
                                flag = 1;
                            }
                        }
                        if (flag == 0) {
                            extraNoteInfoList.add(list.get(i));
                        }
                    }
                }
                if (extraNoteInfoList.size() > 0) {
                    onSendReportRecord(shippingNoteInfoList, SentStage.Start, SentStatus.Succeeded, "", "start开始成功运输订单大于系统中的多的订单准备暂停多余订单");
                    LogUtils.w("运输订单大于系统中的多的订单准备暂停多余订单");
                    // Notes the SDK reports but the server list lacks are paused with Logout. That
                    // pause success then runs initDriverData(CarOrDriverChanged), which reloads
                    // from the server.
                    setSdkPause(extraNoteInfoList, Flag.Logout, "[03]换手机");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                String notesJson = GsonUtils.toJson(mShippingNotes);
                LogUtils.w("调用start失败：" + message + notesJson);
                // On start failure the memory list is logged, but the record is written for the
                // notes passed in. Nothing is rescheduled, so sending only resumes through another
                // path.
                onSendReportRecord(shippingNoteInfoList, LocationReportingUtils.SentStage.Start, LocationReportingUtils.SentStatus.Failed, code, "start失败:" + message + notesJson);
            }
        });
    }

    /**
     * 发送运输中运单的位置
     */
    public void onSdkSendMessage() {
        LogUtils.e("onSdkSendMessage", "ShippingNotes.size(): " + mShippingNotes.size());

        // With an empty memory list the method returns without rescheduling, so the keep-live loop
        // stops until something else adds notes and sends.
        if (mShippingNotes.size() == 0) {
            return;
        }
        isSdkStart = true;
        // The memory list is copied into an array at call time, so later list changes don't affect
        // this send.
        ShippingNoteInfo[] shippingNotes = mShippingNotes.toArray(new ShippingNoteInfo[0]);
        LocationOpenApi.send(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), "运单传输位置", shippingNotes, new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                String json = GsonUtils.toJson(list);
                onSendReportRecord(list, SentStage.Send, SentStatus.Succeeded, "", "send传输成功，运输中订单：运单传输位置" + json);
                LogUtils.w("send传输成功，运输中订单：" + json);
                // Only a non-empty result reschedules, at the largest returned interval plus 30000
                // ms. An empty success leaves no pending tick.
                if (list.size() > 0) {
                    // 重置send方法回调的间隔时间
                    long intervalMills = 0L;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getInterval() > intervalMills) {
                            intervalMills = list.get(i).getInterval();
                        }
                    }
                    startKeepLive(intervalMills + 30000L);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, List<ShippingNoteInfo> shippingNotes) {
                String notesJson = GsonUtils.toJson(mShippingNotes);
                LogUtils.w("send失败:" + errorMessage + notesJson);
                onSendReportRecord(mShippingNotes, LocationReportingUtils.SentStage.Send, LocationReportingUtils.SentStatus.Failed, errorCode, "send失败:" + errorMessage + "运单传输位置" + notesJson);

                // These three codes trigger a reload from the server with Logged, which restarts
                // the current notes after auth. Any other code only retries later.
                if (errorCode.equals("888888") || errorCode.equals("888884") || errorCode.equals("100044")) {
                    // 重新获取运单
                    hasShippingOrder(Flag.Logged, "[02]换手机 send失败有未开始的运单，或未初始化");
                } else {
                    // Retries the send after 1000000 ms, logged as 1000 seconds, as long as memory
                    // still holds notes.
                    if (mShippingNotes.size() != 0) {
                        // 重置send方法回调的间隔时间
                        long intervalMills = 1000000;
                        startKeepLive(intervalMills);
                    }
                }
            }
        });
    }

    /**
     * Uses the stored plate when it is non-empty. Only Logout falls back to the last loaded
     * profile, and otherwise an empty string is returned.
     */
    public String getVehicleNumber(Flag flag) {
        String vehicleNumber = Constant.getVehicleNumber();
        if (ToolUtils.isNotEmpty(vehicleNumber)) {
            return vehicleNumber;
        }
        if (flag == Flag.Logout && data != null) {
            return data.getVehiceNo();
        }
        return "";
    }


    /**
     * Uses the same fallback rule as getVehicleNumber, applied to the driver name.
     */
    public String getDriverName(Flag flag) {
        String driverName = Constant.getDriverName();
        if (ToolUtils.isNotEmpty(driverName)) {
            return driverName;
        }
        if (flag == Flag.Logout && data != null) {
            return data.getName();
        }
        return "";
    }

    /**
     * 暂停上报，之后按flag更新内存中的运单或重新获取司机信息
     */
    public void setSdkPause(final List<ShippingNoteInfo> shippingNoteInfoList, final Flag flag, String remark) {
        // Null or empty input returns before isSdkStart is set, so no pause is made and no record
        // is written.
        if (shippingNoteInfoList == null || shippingNoteInfoList.size() == 0) {
            return;
        }
        isSdkStart = true;
        String msg = remark;
        if (shippingNoteInfoList.size() > 1) {
            // Unlike start, restart and stop, the multi-note remark here ends with the driver name
            // from getDriverName(flag), not the plate.
            msg = remark + "[99]" + getDriverName(flag);
        }
        ShippingNoteInfo[] shippingNoteInfos = shippingNoteInfoList.toArray(new ShippingNoteInfo[0]);
        String finalMsg = msg;
        // Plate and name come from the flag-aware getters, so a Logout pause can still send the
        // last profile's values after the stored ones were cleared.
        LocationOpenApi.pause(mContext, getVehicleNumber(flag), getDriverName(flag), finalMsg, shippingNoteInfos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                String json = GsonUtils.toJson(shippingNoteInfoList);
                onSendReportRecord(shippingNoteInfoList, SentStage.Pause, SentStatus.Succeeded, "", "pause暂停成功" + finalMsg + json);
                LogUtils.w("pause暂停成功:" + json + "Flag：" + flag, "Remark: " + finalMsg);

                // 继续报点时需要重新获取运单
                if (Flag.CarOrDriverChanged == flag) {
                    // After a CarOrDriverChanged pause, a logged-in driver loses only the paused
                    // notes from memory, while a logged-out one loses all of them. The chain ends
                    // here, which keeps it from looping back into initDriverData.
                    if (isLogin()) {
                        LocationNotesHelper.removeAll(mShippingNotes, shippingNoteInfoList);
                    } else {
                        mShippingNotes.clear();
                    }
                } else {
                    // Any other flag reloads the profile as CarOrDriverChanged, which then reloads
                    // the notes with Logged and restarts them.
                    initDriverData(Flag.CarOrDriverChanged, "[02]换人 换车");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                String json = JSONObject.toJSONString(shippingNoteInfoList);
                LogUtils.w("pause失败:" + errorMessage + json + "状态：" + flag);
                onSendReportRecord(shippingNoteInfoList, LocationReportingUtils.SentStage.Pause, LocationReportingUtils.SentStatus.Failed, errorCode, "pause失败:" + finalMsg + errorMessage + json + "后续本地删除此订单");

                // pause失败也删除本地存储的运单
                LocationNotesHelper.cacheAllDelete(mContext, shippingNoteInfoList);

                // On failure the roles swap: CarOrDriverChanged reloads the profile, and other
                // flags trim or clear memory. The local cache of these notes has already been
                // deleted either way.
                if (flag == Flag.CarOrDriverChanged) {
                    initDriverData(Flag.CarOrDriverChanged, "[02]换人 换车");
                } else {
                    if (isLogin()) {
                        LocationNotesHelper.removeAll(mShippingNotes, shippingNoteInfoList);
                    } else {
                        mShippingNotes.clear();
                    }
                }
            }
        });
    }

    /**
     * 重新开启位置上报
     *
     * @param shippingNoteInfoList Data
     * @param remark               Remark
     */
    public void setAppSdkRestart(final List<ShippingNoteInfo> shippingNoteInfoList, String remark) {
        // Null or empty input returns before isSdkStart is set, and no restart is made.
        if (shippingNoteInfoList == null || shippingNoteInfoList.size() == 0) {
            return;
        }
        isSdkStart = true;
        String msg = remark;
        if (shippingNoteInfoList.size() > 1) {
            msg = remark + "[99]" + Constant.getVehicleNumber();
        }

        ShippingNoteInfo[] shippingNoteInfos = shippingNoteInfoList.toArray(new ShippingNoteInfo[0]);

        String finalMsg = msg;
        String stringInfo = JSONObject.toJSONString(shippingNoteInfoList);
        // The whole list is restarted in one call, unlike onSdkGroupRestart, which restarts in
        // chunks of 10.
        LocationOpenApi.restart(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), finalMsg, shippingNoteInfos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                String json = JSONObject.toJSONString(list);
                LogUtils.w("调用restart成功：" + json);
                onSendReportRecord(shippingNoteInfoList, SentStage.Restart, SentStatus.Succeeded, "", "restart开始成功，运输中订单数量：" + finalMsg + json);
                List<ShippingNoteInfo> extraNoteInfoList = new ArrayList<>();
                // 重置restart方法回调的间隔时间
                long intervalMills = 0L;
                // The interval is read only inside this block, which runs only when the SDK
                // returns more notes than memory holds. Otherwise intervalMills stays 0. For
                // example, two returned notes and two in memory schedule the next send after 30000
                // ms.
                if (list != null && list.size() > mShippingNotes.size()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getInterval() > intervalMills) {
                            intervalMills = list.get(i).getInterval();
                        }
                        int flag = 0;
                        for (int j = 0; j < mShippingNotes.size(); j++) {
                            if (mShippingNotes.get(j).getShippingNoteNumber().equals(list.get(i).getShippingNoteNumber())) {
                                flag = 1;
                            }
                        }
                        if (flag == 0) {
                            extraNoteInfoList.add(list.get(i));
                        }
                    }
                }
                if (extraNoteInfoList.size() > 0) {
                    onSendReportRecord(shippingNoteInfoList, SentStage.Restart, SentStatus.Succeeded, "", finalMsg + "restart开始成功运输订单大于系统中的订单准备暂停多余订单");
                    LogUtils.w("restart开始成功运输订单大于系统中的订单准备暂停多余订单");
                    setSdkPause(extraNoteInfoList, Flag.Logout, "[03]换手机");
                }
                // The next send is scheduled after the extra-note pause has been started, so
                // memory may have changed by the time the tick runs.
                startKeepLive(intervalMills + 30000L);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtils.w("调用restart失败：" + errorCode + errorMessage + stringInfo);
                onSendReportRecord(shippingNoteInfoList, SentStage.Restart, SentStatus.Failed, errorCode, "restart:" + errorMessage + stringInfo);
                if (shippingNoteInfoList.size() == 0) {
                    hasShippingOrder(Flag.Logged, "[02]换手机 重新开启运单为空重新获取运单");
                }
            }
        });
    }

    /**
     * 停止被删除或卸货的运单，成功后删除内存中的运单
     * stop()方法回调错误码888884或者100044 则需要重新开启
     *
     * @param noteInfos List ShippingNoteInfo Oject
     */
    public void onSdkStopByDeletedOrUnload(List<ShippingNoteInfo> noteInfos, String remark) {
        LogUtils.w("onSdkStopByDeletedOrUnload", "Remark: " + remark);
        // Null or empty input returns before isSdkStart is set. This stop uses no auth of its own,
        // so it relies on an earlier auth.
        if (noteInfos == null || noteInfos.size() == 0) {
            return;
        }
        isSdkStart = true;
        String msg = remark;
        if (noteInfos.size() > 1) {
            msg = remark + "[99]" + Constant.getVehicleNumber();
        }
        ShippingNoteInfo[] shippingNoteInfos = noteInfos.toArray(new ShippingNoteInfo[0]);

        String finalMsg = msg;
        // The note numbers in the array are what the SDK stops, and plate and name come from the
        // stored Constant values.
        LocationOpenApi.stop(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), finalMsg, shippingNoteInfos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                onSendReportRecord(noteInfos, LocationReportingUtils.SentStage.Stop, SentStatus.Succeeded, "", "stop结束成功");
                LogUtils.w("LocationOpenApi.stop() Succeeded: " + finalMsg + GsonUtils.toJson(noteInfos));
                // Removes every memory note whose number matches any stopped note, duplicates
                // included. The Iterator is used so removal is allowed during the loop.
                if (mShippingNotes.size() > 0 && noteInfos.size() > 0) {
                    for (ShippingNoteInfo noteInfo : noteInfos) {
                        Iterator<ShippingNoteInfo> iterator = mShippingNotes.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getShippingNoteNumber().equals(noteInfo.getShippingNoteNumber())) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtils.w("LocationOpenApi.stop() Failed: ", errorCode, errorMessage);
                // For these two codes the notes go through grouped restart. Each restarted group
                // is then stopped again with operateType 1, and that path reports to the callback
                // rather than restarting again. Other codes are only logged and recorded.
                if (errorCode.equals("888884") || errorCode.equals("100044")) {
                    onSdkGroupRestart(noteInfos, "[02]换手机 换车 换人");
                } else {
                    LogUtils.w("LocationOpenApi.stop failed and not restart : " + errorCode + errorMessage);
                }
                onSendReportRecord(noteInfos, LocationReportingUtils.SentStage.Stop, LocationReportingUtils.SentStatus.Failed, errorCode, "stop失败:" + errorMessage + finalMsg + GsonUtils.toJson(noteInfos));
            }
        });
    }

    /**
     * 获取是否有在运输的订单：
     * 运输中的运单、被删除的运单、需要开启的运单分别auth后按flag处理
     *
     * remark: 多个运单时拼接[99]和车牌号
     */
    public void hasShippingOrder(Flag flag, String remark) {
        LogUtils.w("hasShippingOrder", "Flag: " + flag, "Remark: " + remark);
        HashMap<String, String> map = new HashMap<>();
        // Takes no parameters. The response holds three lists: in-transit notes, deleted or
        // cancelled notes, and notes that need to start.
        Observable<HttpResponse<HasShippingOrder>> hasShippingOrderObservable = OkGoCompat
                .<HttpResponse<HasShippingOrder>>get(HttpPath.hasShippingOrder, map)
                .converter(new JsonConvert<HttpResponse<HasShippingOrder>>() {
                })
                .adapt(new ObservableBody<HttpResponse<HasShippingOrder>>());

        // The three lists are read on the main thread, and getList, getStartList and
        // getDeletedList are each iterated, so a null list would stop this handler.
        hasShippingOrderObservable.subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasShippingOrder -> {
                    LogUtils.w("hasShippingOrder.listSize(): " + hasShippingOrder.getList().size(), "hasShippingOrder.startSize(): " + hasShippingOrder.getStartList().size(), "hasShippingOrder.deletedSize(): " + hasShippingOrder.getDeletedList().size());
                    //记录内存中的鬼魂运单
                    HashMap<String, HasShippingOrderItem> innerGhostNoteInfos = new HashMap<>(15);
                    //getList拿到运单之后需要先auth，真实运输中的运单
                    mShippingNotes.clear();
                    // Memory is cleared first and rebuilt from the in-transit list, so it ends up
                    // matching the server. Any notes appended earlier by setSdkStartAdd are
                    // dropped here.
                    for (HasShippingOrderItem item : hasShippingOrder.getList()) {
                        LogUtils.w("hasShippingOrder list shippingNoteNumber:" + item.getShippingNoteNumber());
                        catchInnerGhost(innerGhostNoteInfos, item);
                        mShippingNotes.add(ShippingNoteCompat.valueOf(item));
                    }
                    if (mShippingNotes.size() > 0) {
                        LogUtils.w("hasShippingOrder: getList", "prepare: setSdkAuth", "Flag: " + flag);
                        // The branch code of the first in-transit note is used to authorize the
                        // whole list, and the flag passed in decides what runs after auth.
                        // mShippingNotes itself is passed, so onSdkStart won't append it twice.
                        onSdkAuthByHasShippingOrder(hasShippingOrder.getList().get(0).getBranchCode(), flag, mShippingNotes, remark);
                    }
                    //getDeletedList返回状态为被删除/被取消的运单（发送停止报点）
                    List<ShippingNoteInfo> deletedNoteInfos = new ArrayList<>();
                    for (HasShippingOrderItem item : hasShippingOrder.getDeletedList()) {
                        LogUtils.w("hasShippingOrder deletedList shippingNoteNumber:" + item.getShippingNoteNumber());
                        catchInnerGhost(innerGhostNoteInfos, item);
                        deletedNoteInfos.add(ShippingNoteCompat.valueOf(item));
                    }
                    if (deletedNoteInfos.size() > 0) {
                        // The deleted list is captured in a local, so a later reload can't change
                        // it. Its auth runs 1000 ms later on the Handler's thread, with
                        // DeletedOrUnload, which stops these notes.
                        handler.postDelayed(() -> {
                            onSdkAuthByHasShippingOrder(hasShippingOrder.getDeletedList().get(0).getBranchCode(), Flag.DeletedOrUnload, deletedNoteInfos, "[01]运单被删除 后台卸货");
                        }, 1000L);
                    }
                    //getStartList返回需要开启位置上报的运单
                    List<ShippingNoteInfo> startNoteInfos = new ArrayList<>();
                    for (HasShippingOrderItem item : hasShippingOrder.getStartList()) {
                        LogUtils.w("hasShippingOrder startList shippingNoteNumber:" + item.getShippingNoteNumber());
                        catchInnerGhost(innerGhostNoteInfos, item);
                        startNoteInfos.add(ShippingNoteCompat.valueOf(item));
                    }
                    if (startNoteInfos.size() > 0) {
                        // The start list is authorized 2000 ms later using the stored branch code
                        // rather than a note's own, and Load starts reporting for it and appends
                        // it to memory.
                        handler.postDelayed(() -> {
                            onSdkAuthByHasShippingOrder(Constant.getBranchCode(), Flag.Load, startNoteInfos, "[00]运单开启位置上报 后台装货");
                        }, 2000L);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    List<ShippingNoteInfo> infoList = new ArrayList<>();
                    // The failure record needs at least one note. Because this list has one entry
                    // with a fixed zero number, onSendReportRecord takes its per-note branch.
                    ShippingNoteInfo info = new ShippingNoteInfo();
                    info.setShippingNoteNumber("000000000000000");
                    infoList.add(info);
                    LogUtils.w("hasShippingOrder获取是否有在运输的订单接口请求失败: " + throwable.getMessage());
                    onSendReportRecord(infoList, LocationReportingUtils.SentStage.Send, LocationReportingUtils.SentStatus.Failed, "", "hasShippingOrder获取是否有在运输的订单接口请求失败" + throwable.getMessage());
                });
    }

    private void catchInnerGhost(HashMap<String, HasShippingOrderItem> innerGhostNoteInfos, HasShippingOrderItem noteInfo) {
    }

    /**
     * 认证后开启或结束位置上报
     *
     * @param branchCode branchCode
     * @param flag       "0" 运单开启位置上报，其他为运单结束位置上报
     * @param list       List ShippingNoteInfo Oject
     */
    public void onSdkAuthBeforeLoadOrUnload(String branchCode, String flag, List<ShippingNoteInfo> list) {
        // Entry point of the load/unload flow. The operateType string "0" starts reporting, and
        // any other value stops it. The outcome reaches callBack with stage 0, 1, 4 or 5.
        LogUtils.w("onSdkAuthBeforeLoadOrUnload", "branchCode: " + branchCode, "operateType: " + flag, "ShippingNotes: " + GsonUtils.toJson(list));
        HashMap<String, String> map = new HashMap<>();
        map.put("branchCode", branchCode);
        OkGoCompat.<HttpResponse<ProvinceSDKBean>>get(HttpPath.getAppSDK, map)
                .converter(new JsonConvert<HttpResponse<ProvinceSDKBean>>() {
                })
                .adapt(new ObservableBody<HttpResponse<ProvinceSDKBean>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(provinceSDKBean -> {
                    ////需要上报数据的省信息（否/是）
                    if (ToolUtils.equals("yes", provinceSDKBean.getIsReport())) {
                        // A fresh auth with server-supplied credentials comes before each start or
                        // stop in this flow.
                        LocationOpenApi.auth(mContext, provinceSDKBean.getAndroidAppId(), provinceSDKBean.getAndroidAppSecurity(), provinceSDKBean.getEnterpriseSenderCode(), provinceSDKBean.getEnvironment(), new OnResultListener() {
                            @Override
                            public void onSuccess(List<ShippingNoteInfo> result) {
                                LogUtils.w("onSdkAuthBeforeLoadOrUnload", "callback: succeeded");
                                if (flag.equals("0")) {
                                    onSdkStartBeforeLoad(list, "运单开启位置上报");
                                } else {
                                    // Stops go out in groups of 9 with operateType 0, so a stop
                                    // that fails with 888884 or 100044 leads to a grouped restart
                                    // and a second stop.
                                    onSdkStopAfterGrouped(list, 0, "运单结束位置上报");
                                }
                            }

                            @Override
                            public void onFailure(String code, String authFailedMsg) {
                                LogUtils.w("onSdkAuthBeforeLoadOrUnload", "callback: succeeded");
                                // The auth failure is logged to the server as stage 0 and status
                                // 1. The driver and plate for each note are taken from the note
                                // itself.
                                appSendLocationOne(list, 0, 1, code, "调用auth时报错: " + authFailedMsg);
                                if (callBack != null) {
                                    callBack.onFailure(0, "调用省平台SDK认证失败，请联系管理员！" + code + authFailedMsg);
                                }
                            }
                        });
                    } else {
                        // When the branch doesn't need reporting, the flow counts as done at once,
                        // and callBack gets onSuccess(0) with no SDK call.
                        if (callBack != null) {
                            callBack.onSuccess(0);
                        }
                    }
                }, throwable -> {
                    if (callBack != null) {
                        callBack.onFailure(0, "调用省平台SDK认证失败，请联系管理员！");
                    }
                    // A failed getAppSDK request notifies the callback before the failure record
                    // is posted.
                    appSendLocationOne(list, 0, 1, "", "getAppSDK接口请求失败");
                });
    }

    /**
     * An empty list returns at once, and no callback fires for it.
     */
    private void onSdkStopAfterGrouped(final List<ShippingNoteInfo> list, final int operateType, final String remark) {
        LogUtils.w("onSdkStopAfterGrouped", "Remark: " + remark, "list.size(): " + list.size());
        if (list.isEmpty()) {
            return;
        }
        // Guava's partition splits the list into views of at most 9: 20 notes give groups of 9, 9
        // and 2. Each group gets its own stop call and its own callback. The groups are issued one
        // after another on the main thread, and their callbacks may come back in any order.
        Observable.fromIterable(Lists.partition(list, 9))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sublist -> {
                    onSdkStop(sublist, operateType, remark);
                }, Throwable::printStackTrace);
    }

    /**
     * 结束位置上报
     *
     * @param flag   0 stop失败码为888884或100044时重新开启
     *               1 stop失败码为888884或100044时删除本地存储并回调成功
     * @param remark Remark
     */
    private void onSdkStop(final List<ShippingNoteInfo> shippingNoteInfoList, final int flag, final String remark) {
        LogUtils.w("onSdkStop", "Flag: " + flag, "Remark: " + remark, "ShippingNotes: " + GsonUtils.toJson(shippingNoteInfoList));
        // An empty group returns without a stop or callback.
        if (shippingNoteInfoList.isEmpty()) {
            return;
        }
        LocationOpenApi.stop(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), remark, shippingNoteInfoList.toArray(new ShippingNoteInfo[0]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> result) {
                LogUtils.w("onSdkStop", "callback：" + " Succeeded", "Remark: " + remark);
                // A successful stop is recorded as stage 5 and status 0. appSendLocationOne then
                // fires callBack.onSuccess(5) once the record post finishes, whether that post
                // succeeds or fails.
                appSendLocationOne(shippingNoteInfoList, 5, 0, "", "stop结束成功" + remark + GsonUtils.toJson(shippingNoteInfoList));
                // Removes stopped notes from memory by number, so the keep-live send no longer
                // includes them.
                if (mShippingNotes.size() > 0 && shippingNoteInfoList.size() > 0) {
                    for (ShippingNoteInfo noteInfo : shippingNoteInfoList) {
                        Iterator<ShippingNoteInfo> iterator = mShippingNotes.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getShippingNoteNumber().equals(noteInfo.getShippingNoteNumber())) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String authFailedMsg) {
                LogUtils.w("onSdkStop", "callback：" + " Failed", "Flag: " + flag, "Remark: " + remark, "errorCode: " + code, "errorMessage: " + authFailedMsg);
                appSendLocationOne(shippingNoteInfoList, 5, 1, code, "stop失败:" + authFailedMsg + remark + GsonUtils.toJson(shippingNoteInfoList));
                if (code.equals("888884") || code.equals("100044")) {
                    // operateType 0 is the first attempt, so these notes are restarted in groups
                    // and then stopped again with 1. With operateType 1 the notes are deleted from
                    // the local cache and the flow reports success. This keeps the restart and
                    // stop from looping.
                    if (flag == 0) {
                        onSdkGroupRestart(shippingNoteInfoList, "[02]换手机 换车 换人");
                    } else {
                        LocationNotesHelper.cacheAllDelete(mContext, shippingNoteInfoList);
                        if (callBack != null) {
                            callBack.onSuccess(5);
                        }
                    }
                } else {
                    // Any other stop code is reported to callBack as a stage 5 failure, with the
                    // code and message appended.
                    LogUtils.w("onSdkStop", "省平台Sdk stop失败，请联系管理员。", "Flag: " + flag, "Remark: " + remark, "errorCode: " + code, "errorMessage: " + authFailedMsg);
                    if (callBack != null) {
                        callBack.onFailure(5, "调用省平台SDK认证失败，请联系管理员！" + code + authFailedMsg);
                    }
                }
            }
        });
    }

    /**
     * An empty list returns at once.
     */
    private void onSdkGroupRestart(final List<ShippingNoteInfo> list, final String remark) {
        LogUtils.w("onSdkRestartAfterGrouped", "Remark: " + remark, "list.size(): " + list.size());
        if (list.isEmpty()) {
            return;
        }
        // Groups here hold at most 10 notes, unlike the 9 used for stop. For example, 20 notes
        // give two restart calls of 10.
        Observable.fromIterable(Lists.partition(list, 10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sublist -> {
                    onSdkRestart(sublist, remark);
                }, Throwable::printStackTrace);
    }

    private void onSdkRestart(final List<ShippingNoteInfo> list, String remark) {
        LogUtils.w("onSdkRestart", "Remark: " + remark, "list.size(): " + list.size());
        if (list.isEmpty()) {
            return;
        }
        // Restarts the group as it is, with the stored plate and name, with no auth and no
        // keep-live rescheduling.
        LocationOpenApi.restart(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), remark, list.toArray(new ShippingNoteInfo[0]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> result) {
                LogUtils.w("onSdkRestart", "callback: succeeded", "Remark" + remark);
                appSendLocationOne(list, 4, 0, "", "restart开始成功，卸货失败时重新开启成功：" + remark);
                // After a successful restart the group is stopped again with operateType 1, so a
                // repeated 888884 or 100044 ends in local cache deletion and onSuccess(5).
                onSdkStopAfterGrouped(list, 1, "运单结束位置上报");
            }

            @Override
            public void onFailure(String code, String authFailedMsg) {
                LogUtils.w("调用restart失败", code, authFailedMsg);
                appSendLocationOne(list, 4, 1, code, "restart:" + authFailedMsg + remark);
                if (callBack != null) {
                    callBack.onSuccess(4);
                }
            }
        });
    }

    /**
     * The list isn't checked for emptiness, so an empty list still reaches LocationOpenApi.start.
     * The notes are not added to memory, so the keep-live send doesn't cover them.
     */
    private void onSdkStartBeforeLoad(List<ShippingNoteInfo> list, String remark) {
        LogUtils.w("onSdkStartBeforeLoad", "Remark: " + remark);
        LocationOpenApi.start(mContext, Constant.getVehicleNumber(), Constant.getDriverName(), remark, list.toArray(new ShippingNoteInfo[0]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> result) {
                String json = GsonUtils.toJson(result);
                LogUtils.w("onSdkStartBeforeLoad", "callback: succeeded", "ShippingNotes: " + json);
                appSendLocationOne(list, 1, 0, "", "start开始成功，运输中订单数量：" + remark + json);
            }

            @Override
            public void onFailure(String code, String startFailedMsg) {
                LogUtils.w("onSdkStartBeforeLoad", "callback: failed", "errorCode: " + code, "errorMsg: " + startFailedMsg);
                // These two codes count as a finished start: callBack.onSuccess(1) runs directly,
                // and no failure record is posted.
                if (code.equals("888884") || code.equals("100044")) {
                    if (callBack != null) {
                        callBack.onSuccess(1);
                    }
                } else {
                    // Any other code posts a stage 1 failure record and reports onFailure(1) with
                    // the code and message.
                    String json = JSONObject.toJSONString(list);
                    LogUtils.w("调用start失败：" + startFailedMsg + remark + json);
                    appSendLocationOne(list, 1, 1, code, "start失败:" + startFailedMsg + json);
                    if (callBack != null) {
                        callBack.onFailure(1, "调用省平台SDK认证失败，请联系管理员！" + code + startFailedMsg);
                    }
                }
            }
        });
    }

    /**
     * Unlike onSendReportRecord, the driver and plate come from each note rather than from
     * Constant. An empty list posts an empty JSON array, and the callback can still fire.
     */
    private void appSendLocationOne(List<ShippingNoteInfo> list, int stage, int status, String errorCode, String errorMessage){
        LogUtils.w("LocationReportingUtils", "appSendLocationOne", "stage: " + stage, "status: " + status, "errorCode: " + errorCode, "errorMessage: " + errorMessage);
        List<ShippingNoteLogItem> infoList = new ArrayList<>();
        // Builds one record per note, all sharing the same stage, status, code and message.
        for (ShippingNoteInfo info : list) {
            ShippingNoteLogItem item = new ShippingNoteLogItem();
            item.setShippingNoteNumber(info.getShippingNoteNumber());
            item.setDriverName(info.getDriverName());
            item.setLicenseNumber(info.getVehicleNumber());
            item.setErrorMsg(errorMessage);
            item.setErrorCode(errorCode);
            item.setStage(stage);
            item.setStatus(status);
            item.setAppType("安卓");
            infoList.add(item);
        }
        // A successful stop also logs the stopped notes at error level, so the event is visible in
        // the logs.
        if (stage == SentStage.Stop && status == SentStatus.Succeeded) {
            LogUtils.e("运单停止", "Json: " + GsonUtils.toJson(list));
        }
        OkgoUtils.postJson(HttpPath.SaveOrderReportRecordList, GsonUtils.toJson(infoList), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                LogUtils.w("SaveOrderReportRecordList:" + result);
                // Success of stage Start or Stop is passed to callBack only after the record post
                // returns, and failures are never reported from here. The restart success (stage
                // 4) causes no callback here.
                if ((stage == SentStage.Start || stage == SentStage.Stop) && status == SentStatus.Succeeded) {
                    if (callBack != null) {
                        callBack.onSuccess(stage);
                    }
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // A failed record post still reports the success, so the load/unload flow doesn't
                // stall on the logging request.
                if ((stage == SentStage.Start || stage == SentStage.Stop) && status == SentStatus.Succeeded) {
                    if (callBack != null) {
                        callBack.onSuccess(stage);
                    }
                }
            }
        });
    }

    /**
     * Posts one record per note to SaveOrderReportRecordList, with driver and plate read from
     * Constant at call time. This method never touches callBack, and post errors are ignored.
     */
    public void onSendReportRecord(final List<ShippingNoteInfo> list, int stage, int status, String errorCode, String errorMessage) {
        List<ShippingNoteLogItem> infoList = new ArrayList<>();
        // With an empty list a single record with a fixed zero number is posted, so a record is
        // sent even when no note was involved.
        if (list.size() > 0) {
            for (ShippingNoteInfo info : list) {
                ShippingNoteLogItem item = new ShippingNoteLogItem();
                item.setShippingNoteNumber(info.getShippingNoteNumber());
                item.setErrorMsg(errorMessage);
                item.setErrorCode(errorCode);
                item.setStage(stage);
                item.setStatus(status);
                item.setDriverName(Constant.getDriverName());
                item.setLicenseNumber(Constant.getVehicleNumber());
                item.setAppType("安卓");
                infoList.add(item);
            }
        } else {
            ShippingNoteLogItem item = new ShippingNoteLogItem();
            item.setShippingNoteNumber("0000000000000000000000");
            item.setErrorMsg(errorMessage);
            item.setErrorCode(errorCode);
            item.setStage(stage);
            item.setStatus(status);
            item.setDriverName(Constant.getDriverName());
            item.setLicenseNumber(Constant.getVehicleNumber());
            item.setAppType("安卓");
            infoList.add(item);
        }
        // stage 0-auth,1-start,2-send,3-pause,4-restart,5-stop；status 0-成功，1-失败
        OkgoUtils.postJson(HttpPath.SaveOrderReportRecordList, GsonUtils.toJson(infoList), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                LogUtils.w("onSendReportRecordJson: " + result);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
            }
        });
    }
    /**
     * Stage codes for the records and for LocationReportingCallBack. appSendLocationOne passes the
     * same numbers as literals (0, 1, 4, 5).
     */
    public interface SentStage {
        /** auth*/
        int Auth = 0;
        /** start*/
        int Start = 1;
        /** send*/
        int Send = 2;
        /** pause*/
        int Pause = 3;
        /** restart*/
        int Restart = 4;
        /** stop*/
        int Stop = 5;
    }

    /**
     * Status codes for the records. The callback reports success and failure through separate
     * methods and doesn't use these values.
     */
    public interface SentStatus {
        /** 成功*/
        int Succeeded = 0;
        /** 失败*/
        int Failed = 1;
    }
}
