/*
 * Stand-in for OkGo 3.x's Response (com.lzy.net:okgo is not served): the converted body of a
 * finished request, or the failure that ended it.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The converted body; null when the request failed. */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
