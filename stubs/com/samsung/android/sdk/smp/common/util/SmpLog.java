/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.common.util;

import android.util.Log;

/** Logcat under "SMP/<tag>"; the h* forms are the ones the SDK always shows. */
public final class SmpLog {
    private static boolean debug;

    private SmpLog() {
    }

    public static void init(boolean enableDebugLog) {
        debug = enableDebugLog;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d("SMP/" + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i("SMP/" + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w("SMP/" + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e("SMP/" + tag, msg);
    }

    public static void hi(String tag, String msg) {
        Log.i("SMP/" + tag, msg);
    }

    public static void he(String tag, String msg) {
        Log.e("SMP/" + tag, msg);
    }
}
