package com.lanvalor.qingdaopijiu.compat;

/**
 * A reply whose status the client has no special handling for; the message is the server's msg.
 */
public class UnknownException extends RuntimeException {

    public final int status;

    public UnknownException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public static Throwable valueOf(OkGoCompat.StatusOrCode statusOrCode) {
        return new UnknownException(statusOrCode.getCode(), statusOrCode.getMessage());
    }
}
