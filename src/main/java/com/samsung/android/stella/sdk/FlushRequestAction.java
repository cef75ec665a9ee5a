package com.samsung.android.stella.sdk;

import functions.OneArgCallback;

/**
 * Forwards a FlushRequest to the logger's stall check. Any other argument type throws
 * ClassCastException.
 */
public final class FlushRequestAction implements OneArgCallback {
    @Override
    public final Object invoke(final Object obj) {
        Object invoke;
        invoke = StellaEventLogger.stallMatches((StellaEventLogger.FlushRequest) obj);
        return invoke;
    }
}
