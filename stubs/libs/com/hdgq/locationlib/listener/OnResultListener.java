/*
 * Stand-in for the freight-platform location SDK's OnResultListener (com.hdgq.locationlib, a vendor
 * SDK no registry serves): the answer to auth, start, pause, restart and stop.
 */
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String errorCode, String errorMessage);
}
