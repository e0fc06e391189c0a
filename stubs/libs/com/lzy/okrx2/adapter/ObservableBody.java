/*
 * Stand-in for OkRx2's ObservableBody (com.lzy.net:okrx2, not served by any reachable registry):
 * an Observable that, when subscribed, runs the request on the subscribing thread and emits the
 * body its converter made from an HTTP 2xx response; anything else ends in onError. Disposing it
 * cancels the call.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Response;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    @SuppressWarnings("unchecked")
    public Observable<T> adapt(Request<?, ?> request) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                T body = (T) request.getConverter().convertResponse(response);
                if (body == null) {
                    throw new NullPointerException("the converter gave no body");
                }
                emitter.onNext(body);
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        });
    }
}
