/*
 * Stand-in for OkGo 3.x's Progress (com.lzy.net:okgo is not served): how much of a download has
 * arrived.
 */
package com.lzy.okgo.model;

public final class Progress {
    /** Bytes received so far. */
    public long currentSize;
    /** Bytes expected in all, or -1 when the server does not say. */
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
