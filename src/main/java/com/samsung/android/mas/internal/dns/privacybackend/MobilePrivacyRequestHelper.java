/*
 * Sends a CCPA do-not-sell choice for one advertising id to the privacy backend and reports the
 * outcome to a callback. createConfig points at the mobile request path. buildPayload builds the
 * JSON body through PrivacyRequestFactory from the AdIdInfo and flag fixed at construction, and
 * writePayload sends it through PayloadWriter's signed writer. handleResponse keeps the body only
 * for status 200. onResult maps a null result to onFailure and anything else to onSuccess(null),
 * since the callback carries Void.
 */
package com.samsung.android.mas.internal.dns.privacybackend;

import android.content.Context;

import com.samsung.android.mas.internal.dns.DnsCallback;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.dns.privacybackend.model.PrivacyErrorResponse;
import com.samsung.android.mas.internal.dns.privacybackend.model.PrivacyResponse;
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

public class MobilePrivacyRequestHelper extends ApiRequest<String> {

    private final AdIdInfo adIdInfo;
    private final DnsCallback<Void> callback;
    /**
     * Converted by DeviceInfo2.toYesNo into the request's status field.
     */
    private final boolean doNotSell;

    public MobilePrivacyRequestHelper(
            AdIdInfo adIdInfo,
            boolean doNotSell,
            DnsCallback<Void> callback) {
        this.adIdInfo = adIdInfo;
        this.callback = callback;
        this.doNotSell = doNotSell;
    }

    /**
     * Yields the host followed by /mobile/request with no query string; the id and the choice
     * travel in the body.
     */
    private String buildUrl(Context context) {
        String base = PrivacyBackendUrls.getBackendUrl(context) + "/mobile/request";

        String url = base + "";

        return url;
    }

    @Override
    public Map<String, String> createHeaders(Context context) {
        return PrivacyHeaders.getHeaders();
    }

    /**
     * Passes false as the second builder argument, unlike the status helper's true; this is the
     * request that supplies a body.
     */
    @Override
    public RequestConfig createConfig(Context context) {
        String url = buildUrl(context);
        
        return new RequestConfig.RequestConfigBuilder(
                url,
                false)
                .setLogTag("MobilePrivacyRequestHelper")
                .setRetryCount(3)
                .setTimeout(5000)
                .build();
    }

    @Override
    public String buildPayload(Context context) {
        // The consent timestamp inside the body is read from the clock on each call.
        return PrivacyRequestFactory.buildRequestBody(adIdInfo, doNotSell);
    }

    @Override
    public boolean writePayload(SecureHttpConnection connection, String payload) {
        // The boolean result comes straight from PayloadWriter.writeSignedPayload.
        return PayloadWriter.writeSignedPayload(connection, payload);
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getDefaultSslContext();
    }

    @Override
    public String handleResponse(Context context, int responseCode, String response) {
        
        // A 403 body is parsed as a PrivacyErrorResponse with code and error, while any other
        // non-200 body is parsed as a PrivacyResponse with a message; both paths return null.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            switch (responseCode) {
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Logger.debug("MobilePrivacyRequestHelper", "FORBIDDEN");
                    logErrorBody(responseCode, response);
                    break;
                default:
                    Logger.debug("MobilePrivacyRequestHelper", "DEFAULT OTHER");
                    logErrorResponse(responseCode, response);
                    break;
            }
            return null;
        }

        Logger.debug("MobilePrivacyRequestHelper", "HTTP_OK");
        // On success only the status code is logged, not the body as in GetMobileStatusHelper.
        EngLog.logChunked("MobilePrivacyRequestHelper", "Response Code - " + responseCode);
        return response;
    }

    /**
     * For example, a 500 whose body parses with message busy logs "HttpResponse 500 errorMessage
     * busy". If parsing gives null, only the code is logged.
     */
    private void logErrorResponse(int responseCode, String response) {
        PrivacyResponse privacyResponse = parseObject(response, PrivacyResponse.class);
        if (privacyResponse != null) {
            Logger.error("MobilePrivacyRequestHelper", "HttpResponse " + responseCode + " errorMessage " + privacyResponse.getMessage());
        } else {
            Logger.error("MobilePrivacyRequestHelper", "HttpResponse" + responseCode);
        }
    }

    /**
     * PrivacyErrorResponse.getCode turns a missing code into an empty string, so a 403 body
     * holding only error x logs "HttpResponse 403 Error  : x".
     */
    private void logErrorBody(int responseCode, String response) {
        PrivacyErrorResponse errorResponse = parseObject(response, PrivacyErrorResponse.class);

        if (errorResponse != null) {
            Logger.error(
                    "MobilePrivacyRequestHelper",
                    "HttpResponse " + responseCode + " " +
                            "Error " + errorResponse.getCode() + " : " + errorResponse.getError()
            );
        } else {
            Logger.error("MobilePrivacyRequestHelper", "HttpResponse" + responseCode);
        }
    }

    /**
     * Success carries no data; any non-null body, even an empty string, counts as success.
     */
    @Override
    public void onResult(String result) {
        if (result == null) {
            callback.onFailure();
        } else {
            callback.onSuccess(null);
        }
    }
}
