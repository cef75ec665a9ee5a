/*
 * Collapses SDK error codes 301 through 307 into the single code 203 for app callbacks and passes
 * every other code through unchanged.
 */
package com.samsung.android.mas.internal;

import com.samsung.android.mas.ads.AdError;

public final class AdErrorMapper extends AdError {
    public static int mapErrorCode(int code) {
        int errorCode = code;
        switch (code) {
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
                errorCode = 203;
                break;
            default:
                errorCode = code;
                break;

        }
        return errorCode;
    }
}
