/*
 * Stand-in for the Pgyer (蒲公英) SDK's PgyUpdateManager (com.pgyer:sdk, not served; Pgyer is a
 * distribution service). The service knows of no build of this app, so every check (register)
 * answers, on the main thread, that no newer build is available, and it serves no build to
 * download. installApk hands a package file (downloaded by the app itself) to the system installer
 * (ACTION_VIEW of an APK, lent through ApkFileProvider).
 */
package com.pgyersdk.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lanvalor.qingdaopijiu.app.BaseApp;

import java.io.File;

public final class PgyUpdateManager {

    private static DownloadFileListener downloadFileListener;

    private PgyUpdateManager() {
    }

    public static class Builder {
        private boolean deleteHistroyApk;
        private UpdateManagerListener updateManagerListener;
        private DownloadFileListener downloadListener;

        /** Whether an offered build must be installed; the service offers none. */
        public Builder setForced(boolean forced) {
            return this;
        }

        /** Whether a failed download may be retried; the service offers none. */
        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        /** Deletes the packages downloaded before when the check starts. */
        public Builder setDeleteHistroyApk(boolean delete) {
            deleteHistroyApk = delete;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateManagerListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            downloadListener = listener;
            return this;
        }

        /** Checks for a newer build. */
        public void register() {
            downloadFileListener = downloadListener;
            if (deleteHistroyApk) {
                File[] old = downloadDir().listFiles((dir, name) -> name.endsWith(".apk"));
                for (File apk : old == null ? new File[0] : old) {
                    apk.delete();
                }
            }
            if (updateManagerListener != null) {
                new Handler(Looper.getMainLooper()).post(updateManagerListener::onNoUpdateAvailable);
            }
        }
    }

    /** Downloads a build the service offered; it serves none, so the download fails. */
    public static void downLoadApk(String url) {
        DownloadFileListener listener = downloadFileListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::downloadFailed);
        }
    }

    /** Hands the package to the system installer. */
    public static void installApk(File file) {
        Context context = BaseApp.getContext();
        Uri uri = ApkFileProvider.getUriForFile(context, context.getPackageName() + ".pgyer", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static File downloadDir() {
        Context context = BaseApp.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir = dir != null ? dir : context.getFilesDir();
        dir.mkdirs();
        return dir;
    }
}
