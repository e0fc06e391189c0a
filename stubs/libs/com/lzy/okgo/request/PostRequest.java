/*
 * Stand-in for OkGo 3.x's PostRequest (com.lzy.net:okgo is not served): an HTTP POST with a form,
 * multipart or JSON body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
