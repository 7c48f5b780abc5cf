/*
 * Stand-in for OneSignal's callback result. The real SDK talks to OneSignal's servers, which cannot
 * be had here; it carries the outcome of a stand-in call.
 */
package com.onesignal;

public class ContinueResult<R> {
    private final boolean success;
    private final R data;

    public ContinueResult(boolean success, R data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public R getData() {
        return data;
    }
}
