/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): one point of a track,
 * where and when it was gathered.
 */
package com.amap.api.track.query.entity;

public class Point {

    private final double lat;
    private final double lng;
    private final long time;

    public Point(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }
}
