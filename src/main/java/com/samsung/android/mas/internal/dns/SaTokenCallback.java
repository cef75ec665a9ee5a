/*
 * Receives the token or error result, together with the JobState of the run that asked for it.
 */
package com.samsung.android.mas.internal.dns;

public interface SaTokenCallback {
    void onAccessToken(String accessToken, JobState jobState);

    void onAccessTokenError(String errorCode, String errorMessage, JobState jobState);
}
