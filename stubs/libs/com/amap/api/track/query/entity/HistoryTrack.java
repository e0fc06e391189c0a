/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): a terminal's track, its
 * points in time order.
 */
package com.amap.api.track.query.entity;

import java.util.List;

public class HistoryTrack {

    private final List<Point> points;

    public HistoryTrack(List<Point> points) {
        this.points = points;
    }

    public int getCount() {
        return points.size();
    }

    public List<Point> getPoints() {
        return points;
    }
}
