/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp;

public class SmpListeners {
    private SmpListeners() {
    }

    public interface SmpInitResultListener {
        void onSuccess();

        void onFail(String errorCode, String errorMessage);
    }

    public interface SmpPushResultListener {
        void onSuccess(String pushType, String pushToken);

        void onFail(String pushType, String errorCode, String errorMessage);
    }
}
