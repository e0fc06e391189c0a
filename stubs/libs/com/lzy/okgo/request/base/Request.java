/*
 * Stand-in for OkGo 3.x's Request (com.lzy.net:okgo is not served): a request being built
 * (headers, parameters, converter) and its asynchronous execution over OkHttp, with the
 * callback's hooks run on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();
    private Converter<? extends T> converter;

    protected Request(String url) {
        this.url = url;
    }

    /** Sets a header; a null value sends none. */
    public R headers(String key, String value) {
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** A text parameter; it replaces the key's earlier values unless isReplace is false. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return (R) this;
    }

    /** A number parameter, sent as its decimal text. */
    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            params.put(httpParams);
        }
        return (R) this;
    }

    /** How the response becomes the delivered value (for execute with a callback, the callback). */
    public R converter(Converter<? extends T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<? extends T> getConverter() {
        return converter;
    }

    /** This request in another form, for instance an Observable of its body (OkRx2). */
    public <E> E adapt(CallAdapter<? extends T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The OkHttp request this builder describes. */
    protected abstract okhttp3.Request buildRequest();

    /** A new OkHttp call of this request on OkGo's client. */
    public Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
    }

    protected okhttp3.Request.Builder builder(okhttp3.HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    /**
     * Sends the request in the background. On the main thread the callback gets onStart first,
     * then onSuccess with the body it converted (HTTP 2xx), or onError (a failed transport, an
     * HTTP error or a failed conversion). A cancelled request calls neither.
     */
    public void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) { // a malformed URL or header
            OkGo.runOnMain(() -> {
                callback.onStart(this);
                callback.onError(new Response<T>(null, e));
            });
            return;
        }
        OkGo.runOnMain(() -> callback.onStart(this));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    OkGo.runOnMain(() -> callback.onError(new Response<T>(null, e)));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    if (!c.isCanceled()) {
                        OkGo.runOnMain(() -> callback.onSuccess(new Response<>(body, null)));
                    }
                } catch (Throwable t) {
                    if (!c.isCanceled()) {
                        OkGo.runOnMain(() -> callback.onError(new Response<T>(null, t)));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
