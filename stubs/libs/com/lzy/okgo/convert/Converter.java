/*
 * Stand-in for OkGo 3.x's Converter (com.lzy.net:okgo is not served): turns an OkHttp response
 * into the value a request delivers.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
