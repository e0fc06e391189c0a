/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): one point of a track
 * (the stand-in gathers none).
 */
package com.amap.api.track.query.entity;

public class Point {
}
