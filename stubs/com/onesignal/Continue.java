/*
 * Stand-in for OneSignal's callback helper. The real SDK talks to OneSignal's servers, which cannot
 * be had here; Continue.with wraps the caller's consumer, and the stand-in hands it a result.
 */
package com.onesignal;

import java.util.function.Consumer;

public final class Continue<R> {
    private final Consumer<ContinueResult<R>> onFinished;

    private Continue(Consumer<ContinueResult<R>> onFinished) {
        this.onFinished = onFinished;
    }

    public static <R> Continue<R> with(Consumer<ContinueResult<R>> onFinished) {
        return new Continue<>(onFinished);
    }

    /** Passes the result to the wrapped consumer. */
    public void resume(ContinueResult<R> result) {
        onFinished.accept(result);
    }
}
