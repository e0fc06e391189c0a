package com.lanvalor.qingdaopijiu.compat;

/**
 * A reply saying the login token is no longer valid (status 21332).
 */
public class TokenFailedException extends RuntimeException {

    public final int status;

    public TokenFailedException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public static Throwable valueOf(OkGoCompat.StatusOrCode statusOrCode) {
        return new TokenFailedException(statusOrCode.getCode(), statusOrCode.getMessage());
    }
}
