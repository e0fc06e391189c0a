/*
 * Gson envelope with only status (from "status" or "code") and msg. toResponse rewraps it as an
 * HttpResponse<Void> with null data, so it can pass through OkGoCompat.observerCodeCheck.
 */
package com.lanvalor.qingdaopijiu.compat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    @SerializedName(value = "status", alternate = "code")
    public int status;
    @SerializedName(value = "msg")
    public String msg;

    public HttpResponse<Void> toResponse() {
        HttpResponse<Void> httpResponse = new HttpResponse<>();
        httpResponse.status = status;
        httpResponse.msg = msg;
        return httpResponse;
    }
}
