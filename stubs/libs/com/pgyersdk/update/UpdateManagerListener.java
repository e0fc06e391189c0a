/*
 * Stand-in for the Pgyer (蒲公英) SDK's UpdateManagerListener (com.pgyer:sdk, not served): the
 * answer of an update check.
 */
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
