/*
 * Turns a raw OkHttp Response into a typed value, and may throw any Throwable on failure.
 */
package com.lanvalor.qingdaopijiu.compat;

import okhttp3.Response;

public interface Converter <T>{
    T convertResponse(Response response) throws Throwable;
}
