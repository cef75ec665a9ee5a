package com.samsung.android.game.gamehome.common.callback;

/**
 * Why a CommonDataInterface request failed: the kind of failure (no network answer, a server
 * policy code, GOS not bound) and the server's result code ("801" when the server could not be
 * reached, which the callers test for).
 */
public class CommonDataError {

    public enum ErrorType {
        NETWORK,
        SERVER,
        GOS
    }

    private final ErrorType errorType;
    private final String errorCode;

    public CommonDataError(ErrorType errorType, String errorCode) {
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
