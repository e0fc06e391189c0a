/*
 * Stand-in for AMap's track service client (猎鹰, com.amap.api:track, not served; a vendor service).
 * The stand-in gathers no track points, so a history query answers, on the main thread, a
 * successful track of no points for any terminal and window.
 */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;

import java.util.ArrayList;

public class AMapTrackClient {

    public AMapTrackClient(Context context) {
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        HistoryTrackResponse response = new HistoryTrackResponse(new HistoryTrack(new ArrayList<>()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onHistoryTrackCallback(response));
    }
}
