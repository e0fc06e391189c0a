/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): the service and terminal
 * (the vehicle's locator) a track service runs for, the track its points go to, and the
 * notification shown while it runs.
 */
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {

    private final long serviceId;
    private final long terminalId;
    private long trackId;
    private Notification notification;

    public TrackParam(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    Notification getNotification() {
        return notification;
    }

    long getServiceId() {
        return serviceId;
    }

    long getTerminalId() {
        return terminalId;
    }

    long getTrackId() {
        return trackId;
    }
}
