/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo, not served by any reachable registry): the entry point
 * of the request builders, over the served OkHttp 3.12. Callbacks reach the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.OkHttpClient;

public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Context context;
    private OkHttpClient client;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo init(Application application) {
        context = application;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return this;
    }

    /** The client every request goes through: the one set, else OkHttp's defaults. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** The application given to init (downloads are saved under its files). */
    public Context getContext() {
        return context;
    }

    /** Cancels every queued and running request; their callbacks are not called. */
    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
