/*
 * Stand-in for AMap's track service (猎鹰, com.amap.api:track, not served): the listener of the
 * service's and the gathering's start and stop, each answered with a status code and a message.
 */
package com.amap.api.track;

public interface OnTrackLifecycleListener {

    void onBindServiceCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);
}
