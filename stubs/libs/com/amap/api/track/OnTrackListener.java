/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): the listener of its
 * queries, with the one answer the app asks for.
 */
package com.amap.api.track;

import com.amap.api.track.query.model.HistoryTrackResponse;

public interface OnTrackListener {

    void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse);
}
