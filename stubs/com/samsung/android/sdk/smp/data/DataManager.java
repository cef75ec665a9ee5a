/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.data;

import android.content.Context;

import com.samsung.android.sdk.smp.common.util.SmpLog;

public final class DataManager {
    private DataManager() {
    }

    /** The client data never reaches an SMP server here, so its first upload is never done. */
    public static boolean isInitialUploadDone(Context context) {
        return false;
    }

    public static void triggerUploadClientsNow(Context context, boolean force) {
        SmpLog.w("DataManager", "no SMP server: client data stays on the device");
    }
}
