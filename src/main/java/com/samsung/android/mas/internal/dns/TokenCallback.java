/*
 * Reports an access-token fetch: either the token or an error code and message.
 */
package com.samsung.android.mas.internal.dns;

public interface TokenCallback {

    void onAccessToken(String accessToken, DnsJobContext params);

    void onTokenError(String errorCode, String errorMessage, DnsJobContext params);
}
