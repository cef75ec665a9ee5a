/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.push;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FcmInterface {
    private FcmInterface() {
    }

    public static Task<Void> subscribeToFcmTopic(String topic) {
        return FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static Task<Void> unsubscribeToFcmTopic(String topic) {
        return FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
