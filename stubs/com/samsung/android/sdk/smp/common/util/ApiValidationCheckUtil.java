/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.common.util;

import androidx.core.util.Pair;

import com.samsung.android.sdk.smp.SmpException;

public final class ApiValidationCheckUtil {
    private ApiValidationCheckUtil() {
    }

    /** Each named argument must be non-null. */
    @SafeVarargs
    public static void checkSmpApiValidity(Pair<String, ?>... arguments) {
        for (Pair<String, ?> argument : arguments) {
            if (argument.second == null) {
                throw new SmpException.NullArgumentException(argument.first + " is null");
            }
        }
    }
}
