/*
 * Stand-in for OkGo 3.x's AbsCallback (com.lzy.net:okgo is not served): the hooks of an
 * asynchronous request, all run on the main thread, and the conversion of the response, run on
 * the request's thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** An HTTP 2xx response, converted. */
    public abstract void onSuccess(Response<T> response);

    /** No response, an HTTP error, or a failed conversion: the response holds the exception. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            android.util.Log.w("OkGo", "request failed", response.getException());
        }
    }

    /** Part of a download has arrived. */
    public void downloadProgress(Progress progress) {
    }
}
