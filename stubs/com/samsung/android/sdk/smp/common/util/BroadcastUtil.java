/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.common.util;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.smp.SmpConstants;

public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    /** Tells this app that its push token changed. */
    public static void broadcastTokenChanged(Context context, String pushType, String token) {
        context.sendBroadcast(new Intent(SmpConstants.PUSH_TOKEN_CHANGED_ACTION)
                .setPackage(context.getPackageName())
                .putExtra(SmpConstants.PUSH_TYPE, pushType)
                .putExtra(SmpConstants.PUSH_TOKEN, token));
    }
}
