/*
 * Asks the privacy backend for the device's current CCPA status and hands the parsed result to a
 * callback. As an ApiRequest<String>, it supplies the request pieces through overrides:
 * createConfig gives the URL and request settings, createHeaders gives the PrivacyHeaders map, and
 * createSslContext gives the default SSL context. handleResponse reduces the HTTP reply to the raw
 * body or null. onResult parses a String result into a MobileStatusResponse. The advertising id is
 * read from the JobState only while the URL is built, so it must be available when createConfig
 * runs.
 */
package com.samsung.android.mas.internal.dns.privacybackend;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.dns.DnsCallback;
import com.samsung.android.mas.internal.dns.JobState;
import com.samsung.android.mas.internal.dns.privacybackend.model.MobileStatusResponse;
import com.samsung.android.mas.internal.dns.privacybackend.model.PrivacyErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class GetMobileStatusHelper extends ApiRequest<String> {

    private final DnsCallback<MobileStatusResponse> callback;
    /**
     * Read only inside buildStatusUrl, so each createConfig call fetches the advertising id
     * afresh.
     */
    private final JobState gaidProvider;

    public GetMobileStatusHelper(JobState gaidProvider, DnsCallback<MobileStatusResponse> callback) {
        this.callback = callback;
        this.gaidProvider = gaidProvider;
    }

    private String buildStatusUrl(Context context) {

        String country = AdConfigLoader.getInstance().getServerUrl();

        // A null advertising id becomes the text "null" in the query through string concatenation.
        String gaid = gaidProvider.getAdIdInfo().getAdId();

        String base = PrivacyBackendUrls.getBackendUrl(context) + "/mobile/status";


        // The result has the form <host>/mobile/status?country=X&regulation_id=CCPA&gaid=Y. X is
        // the configured server value and Y is the advertising id from the job context.
        return base + "?country=" + country + "&regulation_id=CCPA" + "&gaid=" + gaid;
    }


    @Override
    public Map<String, String> createHeaders(Context context) {
        return PrivacyHeaders.getHeaders();
    }

    /**
     * Passes true as the second builder argument, whereas MobilePrivacyRequestHelper passes false
     * and also supplies a request body.
     */
    @Override
    public RequestConfig createConfig(Context context) {
        String url = buildStatusUrl(context);
        
        return new RequestConfig.RequestConfigBuilder(
                url,
                true)
                .setLogTag("GetMobileStatusHelper")
                .setRetryCount(3)
                .setTimeout(5000)
                .build();
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getDefaultSslContext();
    }

    /**
     * Any code other than 200 yields null after logging, whatever the body holds. A 200 passes the
     * body through unchanged and logs the full payload in chunks.
     */
    @Override
    public String handleResponse(Context context, int responseCode, String response) {
        
        // A 403 and every other non-200 code take the same logging path; only the debug label
        // differs.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            switch (responseCode) {
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Logger.debug("GetMobileStatusHelper", "FORBIDDEN");
                    logErrorResponse(responseCode, response);
                    break;
                default:
                    Logger.debug("GetMobileStatusHelper", "DEFAULT OTHER");
                    logErrorResponse(responseCode, response);
                    break;
            }
            return null;
        }

        Logger.debug("GetMobileStatusHelper", "HTTP_OK");
        EngLog.logChunked("GetMobileStatusHelper", "Response Payload - " + response);
        return response;
    }

    /**
     * Tries to read the body as a PrivacyErrorResponse, and logs only the code if that gives null.
     * For example, a 403 with code E1 and error denied logs "HttpResponse 403 Error E1 : denied".
     */
    private void logErrorResponse(int responseCode, String response) {
        PrivacyErrorResponse errorResponse = parseObject(response, PrivacyErrorResponse.class);
        if (errorResponse != null) {
            Logger.error("GetMobileStatusHelper", "HttpResponse " + responseCode + " Error " + errorResponse.getCode() + " : " + errorResponse.getError());
        } else {
            Logger.error("GetMobileStatusHelper", "HttpResponse" + responseCode);
        }
    }

    /**
     * A null result ends in onFailure, as does a parsed response for which isNullResponse returns
     * true. Otherwise the parsed MobileStatusResponse goes to onSuccess, so each call notifies the
     * callback exactly once.
     */
    @Override
    public void onResult(String result) {
        if (result != null) {
            MobileStatusResponse response = parseObject(result, MobileStatusResponse.class);
            if (isNullResponse(response)) {
                callback.onFailure();
            } else {
                callback.onSuccess(response);
            }
        } else {
            callback.onFailure();
        }
    }
}
