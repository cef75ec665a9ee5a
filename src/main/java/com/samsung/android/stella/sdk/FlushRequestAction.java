/*
 * Exposes StellaEventLogger.stallMatches as a one-argument Kotlin function; the argument must be a
 * FlushRequest, or the cast throws.
 */
package com.samsung.android.stella.sdk;

import kotlin.jvm.functions.Function1;

public final class FlushRequestAction implements Function1 {
    @Override
    public final Object invoke(final Object obj) {
        Object invoke;
        invoke = StellaEventLogger.stallMatches((StellaEventLogger.FlushRequest) obj);
        return invoke;
    }
}
