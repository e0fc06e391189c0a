/*
 * Stand-in for the freight-platform location SDK's LocationOpenApi (com.hdgq.locationlib, a vendor
 * SDK no registry serves; the real one reports a waybill's positions to the national freight
 * platform, a service that can't be reached here). It keeps, for this process, what the app tells
 * it about each shipping note (by its number): started, paused or stopped; and answers as the
 * app's callers expect: auth needs the credentials the branch's getAppSDK gave; an operation on a
 * note in a state that doesn't allow it fails with "888884" (the code on which the app restarts a
 * note before stopping it, or takes a start as already done); send with no note running fails
 * with "888888".
 */
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {

    public static final String STARTED = "started";
    public static final String PAUSED = "paused";
    public static final String STOPPED = "stopped";

    private static boolean authed;
    private static final Map<String, String> states = new HashMap<>();

    public static synchronized void init(Application application) {
    }

    public static synchronized void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                                         String environment, OnResultListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecurity) || TextUtils.isEmpty(enterpriseSenderCode)) {
            listener.onFailure("100001", "认证参数不全");
            return;
        }
        authed = true;
        listener.onSuccess(inState(STARTED));
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, listener, STARTED, null, PAUSED, STOPPED);
    }

    public static void pause(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, listener, PAUSED, STARTED);
    }

    public static void restart(Context context, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, listener, STARTED, null, PAUSED, STOPPED);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, listener, STOPPED, STARTED, PAUSED);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnSendResultListener listener) {
        List<ShippingNoteInfo> sent = new ArrayList<>();
        synchronized (LocationOpenApi.class) {
            for (ShippingNoteInfo note : notes) {
                if (authed && STARTED.equals(states.get(note.getShippingNoteNumber()))) {
                    sent.add(note);
                }
            }
        }
        if (sent.isEmpty()) {
            listener.onFailure("888888", "没有运输中的运单", sent);
        } else {
            listener.onSuccess(sent);
        }
    }

    /** Moves every note to `to` when each is in one of the states `from` (null: never told). */
    private static void change(ShippingNoteInfo[] notes, OnResultListener listener, String to, String... from) {
        String refused = null;
        synchronized (LocationOpenApi.class) {
            if (!authed) {
                refused = "未认证";
            } else {
                for (ShippingNoteInfo note : notes) {
                    if (!java.util.Arrays.asList(from).contains(states.get(note.getShippingNoteNumber()))) {
                        refused = "运单" + note.getShippingNoteNumber() + "当前状态不能" + to;
                    }
                }
            }
            if (refused == null) {
                for (ShippingNoteInfo note : notes) {
                    states.put(note.getShippingNoteNumber(), to);
                }
            }
        }
        if (refused != null) {
            listener.onFailure(authed ? "888884" : "100002", refused);
        } else {
            List<ShippingNoteInfo> list = new ArrayList<>();
            java.util.Collections.addAll(list, notes);
            listener.onSuccess(list);
        }
    }

    private static synchronized List<ShippingNoteInfo> inState(String state) {
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (Map.Entry<String, String> e : states.entrySet()) {
            if (state.equals(e.getValue())) {
                ShippingNoteInfo note = new ShippingNoteInfo();
                note.setShippingNoteNumber(e.getKey());
                list.add(note);
            }
        }
        return list;
    }

    /** What the app last told about the note: STARTED, PAUSED, STOPPED, or null. */
    public static synchronized String stateOf(String shippingNoteNumber) {
        return states.get(shippingNoteNumber);
    }
}
