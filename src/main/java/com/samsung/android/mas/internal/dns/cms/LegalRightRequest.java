/*
 * Fetches the DNS legal-right exercise records for the current country and client ID from the CMS
 * server and delivers them as a list of ExerciseItem. GetDnsValueJob submits it when consent is
 * agreed and stores the first item's exercise status as the DNS value. The overrides mirror
 * ConsentRequest: default SSL context, shared CMS headers and a URL with retry and timeout. HTTP
 * 200 keeps the body, 401 clears the stored access token, and onResult parses the body.
 */
package com.samsung.android.mas.internal.dns.cms;

import android.content.Context;

import com.samsung.android.mas.internal.dns.DnsCallback;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.dns.cms.model.ErrorResponse;
import com.samsung.android.mas.internal.dns.cms.model.ExerciseItem;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class LegalRightRequest extends ApiRequest<String> {

    public LegalRightRequest(DnsCallback<List<ExerciseItem>> callback) {
        this.callback = callback;
    }

    @Override
    public RequestConfig createConfig(Context context) {
        String url = buildUrl(context);
        // Retry count 3 and timeout 5000 ms, the same values as ConsentRequest.
        return new RequestConfig.RequestConfigBuilder(url, true)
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
    public String handleResponse(Context context, int responseCode, String response) {
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                Logger.debug(LOG_TAG, "HTTP_OK");
                // The full body is logged in chunks through EngLog, unlike the exercise request,
                // which logs only the code.
                EngLog.logChunked(LOG_TAG, "Response Payload - " + response);
                return response;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                Logger.debug(LOG_TAG, "UNAUTHORIZED");
                logHttpError(responseCode, response);
                // Clearing the token in DnsConfigState leaves later CmsHeaders output without the
                // rejected token.
                DnsConfigState.getInstance().setAccessToken(null);
                return null;
            case HttpURLConnection.HTTP_FORBIDDEN:
                Logger.debug(LOG_TAG, "FORBIDDEN");
                logHttpError(responseCode, response);
                return null;
            // Any status besides 200, 401 and 403 is logged and reported as a null result.
            default:
                Logger.debug(LOG_TAG, "DEFAULT OTHER");
                logHttpError(responseCode, response);
                return null;
        }
    }

    @Override
    public void onResult(String response) {
        if (response != null) {
            List<ExerciseItem> responseList = parseList(response, ExerciseItem.class);
            // Both a missing body and a list that isNullResponse flags reach onFailure, so
            // GetDnsValueJob leaves the DNS value unchanged.
            if (isNullResponse(responseList)) {
                this.callback.onFailure();
            } else {
                this.callback.onSuccess(responseList);
            }
        } else {
            this.callback.onFailure();
        }
    }

    private void logHttpError(int httpResponseCode, String response) {
        // When the body is not an ErrorResponse only the code is logged, for example
        // "HttpResponse403".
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

            String exceptionMessage = "HttpResponse" + httpResponseCode;
            Logger.error(LOG_TAG, exceptionMessage);
        }
    }

    /**
     * Values go in as they are. With country NON-USA and client ID abc, this gives the base URL
     * plus /v1/me/legal-rights?countryCode=NON-USA&legalRightClientId=abc&legalRightType=DNS.
     */
    private String buildUrl(Context context) {
        DnsConfigState config = DnsConfigState.getInstance();
        String countryCode = config.getCountryCode();
        String legalRightClientId = config.getSaId();

        return CmsUrls.getCmsServerUrl(context)
                + LEGAL_RIGHTS_ENDPOINT
                + "?countryCode="
                + countryCode
                + "&legalRightClientId="
                + legalRightClientId
                + "&legalRightType="
                + LEGAL_RIGHT_TYPE;
    }

    private final DnsCallback<List<ExerciseItem>> callback;

    private static final String LOG_TAG = "LegalRightRequestHelper";
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int DEFAULT_RETRY_COUNT = 3;

    private static final String LEGAL_RIGHTS_ENDPOINT = "/v1/me/legal-rights";
    private static final String LEGAL_RIGHT_TYPE = "DNS";
}
