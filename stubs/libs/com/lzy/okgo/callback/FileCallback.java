/*
 * Stand-in for OkGo 3.x's FileCallback (com.lzy.net:okgo is not served): saves the response body
 * to a file in the app's download folder, named after the last segment of the URL, reporting the
 * progress on the main thread, and delivers the file.
 */
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(Response response) throws Throwable {
        Context context = OkGo.getInstance().getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        ResponseBody body = response.body();
        long total = body == null ? -1 : body.contentLength();
        long done = 0;
        long reported = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (total <= 0 || done - reported >= total / 100 || done == total) {
                    reported = done;
                    final Progress progress = new Progress(done, total);
                    OkGo.runOnMain(() -> downloadProgress(progress));
                }
            }
        }
        return file;
    }
}
