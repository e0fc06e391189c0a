/*
 * Stand-in for the Pgyer (蒲公英) SDK's DownloadFileListener (com.pgyer:sdk, not served): the
 * progress and outcome of PgyUpdateManager.downLoadApk.
 */
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {

    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... value);
}
