package com.lanvalor.qingdaopijiu.Utils_head;

import com.lanvalor.qingdaopijiu.compat.SimpleResponse;

/**
 * The status and message of a reply, as the callbacks hand them to the screens: the envelope's
 * {"status","msg"} read by Gson, or a local failure (8888 unreadable reply, 9999 no reply).
 */
public class ErrorBean extends SimpleResponse {

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
