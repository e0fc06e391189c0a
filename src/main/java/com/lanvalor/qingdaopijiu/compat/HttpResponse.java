/*
 * Gson envelope for server replies: a status read from JSON "status" or "code", a message, and a
 * generic data payload.
 */
package com.lanvalor.qingdaopijiu.compat;

import com.google.gson.annotations.SerializedName;

/**
 * ================================================
 * Description: 通用的 GsonBean
 *
 *
 * ================================================
 */
public class HttpResponse<T> {
    @SerializedName(value = "status", alternate = "code")
    public int status;
    @SerializedName(value = "msg")
    public String msg;
    public T data;
}
