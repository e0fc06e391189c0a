/*
 * Stand-in for OkGo 3.x's call adapters (com.lzy.net:okgo is not served): turns a request into
 * another form of call, such as OkRx2's Observable.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<?, ?> request);
}
