/*
 * Stand-in for OkGo 3.x's DeleteRequest (com.lzy.net:okgo is not served): an HTTP DELETE with a form,
 * multipart or JSON body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
