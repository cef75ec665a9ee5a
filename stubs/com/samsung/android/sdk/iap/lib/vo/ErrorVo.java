/*
 * Part of the stand-in for the Samsung in-app purchase library (com.samsung.android.sdk.iap.lib),
 * which the tree lacks (only InstantGameIAPBridge and one activity stand there). Billing is not
 * rebuilt: nothing is ever bought here. Payment, consumption and product lookups fail with
 * ErrorVo.ERROR_NOT_AVAILABLE, and the owned list is always empty.
 */
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NOT_AVAILABLE = -1000;

    private final int errorCode;
    private final String errorString;
    private final String errorDetailsString;

    public ErrorVo(int errorCode, String errorString, String errorDetailsString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.errorDetailsString = errorDetailsString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getErrorDetailsString() {
        return errorDetailsString;
    }
}
