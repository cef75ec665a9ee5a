/*
 * Wraps a StellaEventLogger check of a flush request against a stored limit as a one-argument
 * Kotlin function returning a Boolean. The argument must be a StellaEventLogger.FlushRequest, or
 * the cast throws.
 */
package com.samsung.android.stella.sdk;

import kotlin.jvm.functions.Function1;

public final class FlushFilter implements Function1 {

    public final int variant;
    public final long limit;

    public FlushFilter(long limit, int variant) {
        this.variant = variant;
        this.limit = limit;
    }

    @Override
    public final Object invoke(final Object obj) {
        boolean matches;
        // The variant selects which logger predicate checks the request
        switch (variant) {
            case 0:
                matches = StellaEventLogger.settleMatches(FlushFilter.this.limit, (StellaEventLogger.FlushRequest) obj);
                break;
            // Every variant other than 0 falls through to the timeout check.
            default:
                matches = StellaEventLogger.timeoutMatches(FlushFilter.this.limit, (StellaEventLogger.FlushRequest) obj);
                break;
        }
        return matches;
    }
}
