/*
 * Posts a consent log to one fixed HTTPS endpoint and reports the outcome through its own
 * StateDispatcher. The overrides each supply one part of the request: createConfig sets retries
 * and timeout, createSslContext gives the default context, createHeaders builds the headers,
 * buildPayload gives the body and writePayload sends it. handleResponse turns the status code into
 * a String or null, and onResult forwards that value to the dispatcher. setConsentString only
 * affects headers built after it runs, because extraHeaders is copied into each new header map.
 */
package com.samsung.android.mas.internal.cmp.server;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.server.model.ConsentErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.PayloadWriter;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.SecureHttpConnection;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ResultFactory;
import com.samsung.android.mas.utils.StateDispatcher;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SaveLogConsentRequest extends ApiRequest<String> {
    private static final String TAG = "SaveLogConsentRequestHelper";
    private static final String REQUEST_URL = "https://mobile-data.onetrust.io/cfw/cmp/v1/save-log-consent";
    /**
     * Each request gets its own dispatcher. Callers read it through getDispatcher to observe the
     * start or stop event sent from onResult.
     */
    private final StateDispatcher dispatcher;
    private final String authToken;
    private final String countryCode;
    private final String language;
    private final String appId;
    private final String identifier;
    /**
     * Merged into the headers last, so an entry here replaces a fixed header with the same name.
     */
    private final Map<String, String> extraHeaders = new HashMap<>();

    public void setConsentString(String consentString) {
        // Calling this again overwrites the earlier value, so only the last consent string is
        // sent.
        extraHeaders.put("OT-Consent-String", consentString);
    }

    public SaveLogConsentRequest(String authToken, String country, String lang, String appId, String identifier) {
        this.dispatcher = new StateDispatcher();
        this.authToken = authToken;
        this.countryCode = country;
        this.language = lang;
        this.appId = appId;
        this.identifier = identifier;
    }


    public StateDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public void onNetworkUnavailable() {
        Logger.error(TAG, "Network is offline, cannot post Consents");
    }

    @Override
    public void onRequestFailed() {
        Logger.error(TAG, "Setting up connection is failed, cannot post Consents");
    }

    @Override
    public RequestConfig createConfig(Context context) {
        // Three retries and a timeout of 5000 in whatever unit RequestConfig uses; the log tag
        // ties the base class's messages to this request.
        return new RequestConfig.RequestConfigBuilder(REQUEST_URL, false)
                .setLogTag(TAG)
                .setRetryCount(3)
                .setTimeout(5000)
                .build();
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getDefaultSslContext();
    }

    @Override
    public Map<String, String> createHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Encoding", "gzip");
        headers.put("OT-CDN-Location", "cdn.cookielaw.org");
        headers.put("OT-APP-Id", appId);
        headers.put("OT-Language", language);
        headers.put("OT-SDK-Version", "202512.1.0");
        headers.put("OT-Device-Type", "mobile");
        headers.put("OT-Country-Code", countryCode);
        headers.put("OT-Identifier", identifier);
        // putAll runs after the fixed headers, so extraHeaders wins on any clash of keys.
        headers.putAll(extraHeaders);
        return headers;
    }

    @Override
    public String buildPayload(Context context) {
        // The body is the authToken given to the constructor, unchanged; nothing is built from the
        // other fields.
        return authToken;
    }

    @Override
    public void onResult(String payload) {
        // A null value means handleResponse found no 200 response, and it is dispatched as a start
        // event with code 0. Any non-null text, even an empty one, is dispatched as a stop event
        // carrying that text.
        if (payload == null) {
            ResultFactory<String> factory = new ResultFactory<>();
            getDispatcher().dispatchStart(factory.ofCode(0));
        } else {
            ResultFactory<String> factory = new ResultFactory<>();
            getDispatcher().dispatchStop(factory.ofValue(payload));
        }
    }

    @Override
    public boolean writePayload(SecureHttpConnection connection, String payload) {
        return PayloadWriter.writePayload(connection, payload);
    }

    @Override
    public String handleResponse(Context context, int responseCode, String responsePayload) {
        // Only 200 yields a value. 403 and every other code log the error body and return null.
        // For example, a 500 with an error body is logged here, and onResult then dispatches code
        // 0.
        switch (responseCode) {
            case HttpsURLConnection.HTTP_OK:
                Logger.debug(TAG, "HTTP_OK");
                EngLog.logChunked(TAG, "Response Payload - " + responsePayload);
                return responsePayload;

            case HttpsURLConnection.HTTP_FORBIDDEN:
                Logger.debug(TAG, "FORBIDDEN");
                parseErrorResponse(responseCode, responsePayload);
                break;

            default:
                Logger.debug(TAG, "DEFAULT OTHER");
                parseErrorResponse(responseCode, responsePayload);
                break;
        }
        return null;
    }

    private int parseErrorResponse(int responseCode, String responsePayload) {
        // Returns responseCode only when the body parses and holds at least one error. It returns
        // 0 when parsing gives null, and also when the list is empty, in which case nothing is
        // logged.
        ConsentErrorResponse errorResponse = parseObject(responsePayload, ConsentErrorResponse.class);
        if (errorResponse != null) {
            ConsentErrorResponse.ErrorDetail error = errorResponse.getFirstError();
            if (error != null) {
                Logger.error(TAG, "HttpResponse : " + responseCode
                        + " ErrorCode: " + error.getCode()
                        + " ErrorMessage: " + error.getMessage());
                return responseCode;
            }
        } else {
            Logger.error(TAG, "HttpResponse " + responseCode);
        }
        return 0;
    }
}
