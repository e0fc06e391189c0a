/*
 * Stand-in for the freight-platform location SDK's OnSendResultListener (com.hdgq.locationlib, a
 * vendor SDK no registry serves): the answer to send.
 */
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String errorCode, String errorMessage, List<ShippingNoteInfo> list);
}
