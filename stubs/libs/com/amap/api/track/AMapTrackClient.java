/*
 * Stand-in for AMap's track service client (猎鹰, com.amap.api:track, not served; a vendor service
 * that gathers a terminal's positions into tracks kept in AMap's cloud). Here, each answer comes
 * to the listener on the main thread:
 * - startTrack runs the service for the terminal of the TrackParam, showing the TrackParam's
 *   notification while it runs: 2005, or 2007 when it already runs for that terminal; stopTrack
 *   stops it and its gathering: 2014;
 * - startGather takes the fixes of the AMap location SDK (an AMapLocationClient, one fix each
 *   gather interval) and keeps each as a point of the terminal, with the time it was gathered, in
 *   the app's "amap_track" preferences (standing for the cloud's store): 2010, or 2009 when it
 *   already gathers; 2018 when the location client can't be made (the AMap privacy terms not
 *   agreed);
 * - queryHistoryTrack answers the terminal's kept points within the asked window, in time order,
 *   the asked page of them (binding to roads and filling gaps are the cloud's corrections, not
 *   made here).
 * isGathering tells whether a terminal's points are being gathered now.
 */
package com.amap.api.track;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AMapTrackClient {

    private static final String STORE = "amap_track";
    private static final int NOTIFICATION_ID = 0x7ac;
    private static final Set<String> gathering = new HashSet<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherSeconds = 5;
    private TrackParam running;
    private AMapLocationClient location;

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Seconds between gathered fixes and between uploads of the gathered points. */
    public void setInterval(int gatherSeconds, int packSeconds) {
        this.gatherSeconds = Math.max(1, gatherSeconds);
    }

    public void setCacheSize(int megabytes) {
    }

    public void setLocationMode(int mode) {
    }

    public void setTrackId(long trackId) {
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        boolean already = running != null && key(running).equals(key(param));
        running = param;
        if (param.getNotification() != null) {
            notifications().notify(NOTIFICATION_ID, param.getNotification());
        }
        main.post(() -> listener.onStartTrackCallback(already ? 2007 : 2005, already ? "服务已经启动" : "启动服务成功"));
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        if (location != null) {
            location.stopLocation();
            location.onDestroy();
            location = null;
            synchronized (gathering) {
                gathering.remove(key(running));
            }
        }
        running = null;
        notifications().cancel(NOTIFICATION_ID);
        main.post(() -> listener.onStopTrackCallback(2014, "停止服务成功"));
    }

    public void startGather(OnTrackLifecycleListener listener) {
        if (location != null) {
            main.post(() -> listener.onStartGatherCallback(2009, "定位采集已经开启"));
            return;
        }
        String key = key(running);
        try {
            location = new AMapLocationClient(context);
        } catch (Exception e) {
            main.post(() -> listener.onStartGatherCallback(2018, "定位采集开启失败：" + e.getMessage()));
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(gatherSeconds * 1000L);
        location.setLocationOption(option);
        location.setLocationListener(fix -> {
            if (fix != null && fix.getErrorCode() == 0) {
                keep(key, new Point(fix.getLatitude(), fix.getLongitude(), System.currentTimeMillis()));
            }
        });
        location.startLocation();
        synchronized (gathering) {
            gathering.add(key);
        }
        main.post(() -> listener.onStartGatherCallback(2010, "定位采集开启成功"));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        List<Point> found = new ArrayList<>();
        for (Point point : points(request.serviceId + "/" + request.terminalId)) {
            if (point.getTime() >= request.startTime && point.getTime() <= request.endTime) {
                found.add(point);
            }
        }
        found.sort(Comparator.comparingLong(Point::getTime));
        int from = Math.min(found.size(), Math.max(0, request.page - 1) * request.pageSize);
        List<Point> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + request.pageSize)));
        HistoryTrackResponse response = new HistoryTrackResponse(new HistoryTrack(page));
        main.post(() -> listener.onHistoryTrackCallback(response));
    }

    /** Whether the terminal's points are being gathered now. */
    public static boolean isGathering(long serviceId, long terminalId) {
        synchronized (gathering) {
            return gathering.contains(serviceId + "/" + terminalId);
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String key(TrackParam param) {
        return param.getServiceId() + "/" + param.getTerminalId();
    }

    private synchronized void keep(String key, Point point) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        try {
            JSONArray points = new JSONArray(store.getString(key, "[]"));
            points.put(new JSONObject().put("lat", point.getLat()).put("lng", point.getLng()).put("time", point.getTime()));
            store.edit().putString(key, points.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Point> points(String key) {
        List<Point> points = new ArrayList<>();
        try {
            JSONArray kept = new JSONArray(context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, "[]"));
            for (int i = 0; i < kept.length(); i++) {
                JSONObject p = kept.getJSONObject(i);
                points.add(new Point(p.getDouble("lat"), p.getDouble("lng"), p.getLong("time")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return points;
    }
}
