/*
 * Stand-in for Google Mobile Ads' AdError (play-services-ads-api, which no registry serves): the code,
 * message and domain of a failed ad operation. The ad network itself is not rebuilt.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
