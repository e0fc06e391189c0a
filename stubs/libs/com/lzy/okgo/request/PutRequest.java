/*
 * Stand-in for OkGo 3.x's PutRequest (com.lzy.net:okgo is not served): an HTTP PUT with a form,
 * multipart or JSON body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
