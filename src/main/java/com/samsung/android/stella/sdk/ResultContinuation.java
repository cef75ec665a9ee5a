/*
 * Adapts a Kotlin Result callback into a call on a static StellaSdkClient handler, forwarding the
 * stored continuation along with the result. If the owner's type does not match the variant, the
 * mismatch shows up as a ClassCastException when invoke runs, not at construction.
 */
package com.samsung.android.stella.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;

import kotlin.jvm.functions.Function1;

public final class ResultContinuation implements Function1 {
    public final int variant;
    public final Object owner;
    public final Function1 continuation;

    public ResultContinuation(Object owner, Function1 continuation, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(final Object obj) {
        // The variant tells whether the owner is the client or a once-only flag
        switch (variant) {
            case 0:
                return StellaSdkClient.canAddGameProfileResult((StellaSdkClient) ResultContinuation.this.owner, ResultContinuation.this.continuation, (Result) obj);
            // Every non-zero variant lands here, so for those variants the owner must be an
            // AtomicBoolean.
            default:
                return StellaSdkClient.deliverResultOnce((AtomicBoolean) ResultContinuation.this.owner, ResultContinuation.this.continuation, (Result) obj);
        }
    }
}
