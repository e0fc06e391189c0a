/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): the service and terminal
 * (the vehicle's locator) a track service runs for, and the notification shown while it runs
 * (the track id is taken and ignored).
 */
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {

    private final long serviceId;
    private final long terminalId;
    private Notification notification;

    public TrackParam(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public void setTrackId(long trackId) {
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
}
