/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp;

public class SmpConfiguration {
    private static int notifSmallIcon;

    private SmpConfiguration() {
    }

    /** The small icon of the notifications that SMP marketing messages would post. */
    public static void setNotifSmallIcon(int resId) {
        notifSmallIcon = resId;
    }

    public static int getNotifSmallIcon() {
        return notifSmallIcon;
    }
}
