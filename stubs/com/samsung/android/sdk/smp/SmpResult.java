/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp;

public class SmpResult {
    private final boolean success;
    private final Object result;
    private final String errorCode;
    private final String errorMessage;

    private SmpResult(boolean success, Object result, String errorCode, String errorMessage) {
        this.success = success;
        this.result = result;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static SmpResult success(Object result) {
        return new SmpResult(true, result, null, null);
    }

    public static SmpResult fail(String errorCode, String errorMessage) {
        return new SmpResult(false, null, errorCode, errorMessage);
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
