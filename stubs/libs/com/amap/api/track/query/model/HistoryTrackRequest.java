/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): a history query of a
 * terminal's track within a time window.
 */
package com.amap.api.track.query.model;

public class HistoryTrackRequest {

    public final long serviceId;
    public final long terminalId;
    public final long startTime;
    public final long endTime;
    public final int page;
    public final int pageSize;

    /**
     * The service and terminal, the window (ms), bind-to-road and recoup flags (1/0), the recoup
     * gap (m), order, page, page size and a track id.
     */
    public HistoryTrackRequest(long serviceId, long terminalId, long startTime, long endTime, int bindRoad,
                               int recoup, int recoupGap, int order, int page, int pageSize, String trackId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.page = page;
        this.pageSize = pageSize;
    }
}
