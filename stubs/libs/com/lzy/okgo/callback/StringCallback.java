/*
 * Stand-in for OkGo 3.x's StringCallback (com.lzy.net:okgo is not served): delivers the response
 * body as text.
 */
package com.lzy.okgo.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
