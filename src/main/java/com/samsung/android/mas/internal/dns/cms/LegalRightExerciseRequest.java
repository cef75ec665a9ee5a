/*
 * Sends the user's agree or disagree choice for the DNS legal right to the CMS server. The JSON
 * body comes from LegalRightsPayload and is written by PayloadWriter. The URL, SSL context and
 * headers follow the same pattern as the other CMS requests. handleResponse keeps the body only
 * for HTTP 200 and clears the stored token on 401. onResult reports onSuccess with null when a
 * body is present and onFailure otherwise.
 */
package com.samsung.android.mas.internal.dns.cms;

import android.content.Context;

import com.samsung.android.mas.internal.dns.DnsCallback;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.dns.cms.model.ErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.PayloadWriter;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.SecureHttpConnection;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class LegalRightExerciseRequest extends ApiRequest<String> {


    /**
     * The agreement flag is kept until buildPayload runs, where it becomes "Y" or "N".
     */
    public LegalRightExerciseRequest(boolean isAgreed, DnsCallback<Void> callback) {
        this.callback = callback;
        this.agreed = isAgreed;
    }

    @Override
    public RequestConfig createConfig(Context context) {
        String url = buildExerciseUrl(context);
        // Unlike the two lookup requests, this builder gets false, and the class adds buildPayload
        // and writePayload overrides.
        return new RequestConfig.RequestConfigBuilder(url, false)
                .setLogTag(LOG_TAG)
                .setRetryCount(DEFAULT_RETRY_COUNT)
                .setTimeout(DEFAULT_TIMEOUT_MS)
                .build();
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getDefaultSslContext();
    }

    @Override
    public Map<String, String> createHeaders(Context context) {
        return CmsHeaders.buildHeaders(context);
    }

    @Override
    public String buildPayload(Context context) {
        return LegalRightsPayload.buildPayload(agreed);
    }

    @Override
    public boolean writePayload(SecureHttpConnection connection, String payload) {
        // The boolean from PayloadWriter is returned unchanged to ApiRequest.
        return PayloadWriter.writePayload(connection, payload);
    }

    @Override
    public String handleResponse(Context context, int responseCode, String response) {
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                Logger.debug(LOG_TAG, "HTTP_OK");
                // Only the status code is logged here, not the response body.
                EngLog.logChunked(LOG_TAG, "Response Code - " + responseCode);
                return response;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                Logger.debug(LOG_TAG, "UNAUTHORIZED");
                logHttpError(responseCode, response);
                // Clears the token in DnsConfigState so the next CMS headers no longer carry the
                // rejected one.
                DnsConfigState.getInstance().setAccessToken(null);
                return null;
            case HttpURLConnection.HTTP_FORBIDDEN:
                Logger.debug(LOG_TAG, "FORBIDDEN");
                logHttpError(responseCode, response);
                return null;
            default:
                Logger.debug(LOG_TAG, "DEFAULT OTHER");
                logHttpError(responseCode, response);
                return null;
        }
    }

    @Override
    public void onResult(String s) {
        if (s == null) {
            callback.onFailure();
        } else {
            // The response content is not inspected; the callback gets null because its success
            // type is Void.
            callback.onSuccess(null);
        }
    }

    private void logHttpError(int httpResponseCode, String response) {
        ErrorResponse errorResponse = parseObject(response, ErrorResponse.class);
        if (errorResponse != null) {
            String exceptionMessage =
                    "HttpResponse "
                            + httpResponseCode
                            + " Error "
                            + errorResponse.getError().getCode()
                            + " : "
                            + errorResponse.getError().getMessage();

            Logger.error(LOG_TAG, exceptionMessage);

        } else {

            // Without a parsed ErrorResponse the log line has no space, for example
            // "HttpResponse500".
            String exceptionMessage = "HttpResponse" + httpResponseCode;
            Logger.error(LOG_TAG, exceptionMessage);
        }
    }

    /**
     * The base URL plus the exercise path, with no query string; country and client ID travel in
     * the JSON body instead.
     */
    private String buildExerciseUrl(Context context) {
        String urlBuilder =
                CmsUrls.getCmsServerUrl(context)
                        + LEGAL_RIGHT_EXERCISE_ENDPOINT;

        return "" + urlBuilder;
    }

    private final DnsCallback<Void> callback;
    private final boolean agreed;

    private static final String LOG_TAG = "LegalRightExerciseRequestHelper";
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int DEFAULT_RETRY_COUNT = 3;

    private static final String LEGAL_RIGHT_EXERCISE_ENDPOINT = "/v1/me/legal-right-exercises";
}
