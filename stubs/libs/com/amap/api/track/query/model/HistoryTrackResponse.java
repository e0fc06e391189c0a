/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): the answer of a history
 * query.
 */
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.HistoryTrack;

public class HistoryTrackResponse {

    private final HistoryTrack historyTrack;

    public HistoryTrackResponse(HistoryTrack historyTrack) {
        this.historyTrack = historyTrack;
    }

    public boolean isSuccess() {
        return historyTrack != null;
    }

    public String getErrorMsg() {
        return isSuccess() ? "" : "查询失败";
    }

    public HistoryTrack getHistoryTrack() {
        return historyTrack;
    }
}
