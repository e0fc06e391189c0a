/*
 * Stand-in for OkGo 3.x's GetRequest (com.lzy.net:okgo is not served): the parameters go into
 * the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                httpUrl.addQueryParameter(e.getKey(), value);
            }
        }
        return builder(httpUrl.build()).get().build();
    }
}
