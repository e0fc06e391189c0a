/*
 * No-op implementation of the AMap track SDK's OnTrackLifecycleListener, so a subclass overrides
 * only the callbacks it needs. Every callback here ignores its status and message.
 */
package com.lanvalor.qingdaopijiu.View;

import com.amap.api.track.OnTrackLifecycleListener;

public class SimpleOnTrackLifecycleListener implements OnTrackLifecycleListener {
    @Override
    public void onBindServiceCallback(int status, String msg) {

    }

    @Override
    public void onStartGatherCallback(int status, String msg) {

    }

    @Override
    public void onStartTrackCallback(int status, String msg) {

    }

    @Override
    public void onStopGatherCallback(int status, String msg) {

    }

    @Override
    public void onStopTrackCallback(int status, String msg) {

    }
}
