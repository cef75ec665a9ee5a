/*
 * Sends one built event to the server's /AdEvent endpoint as a signed JSON payload, using the
 * SDK's SSL context and headers and up to three retries. A 200 reply counts as success, and any
 * other status is logged and counts as failure. On failure, onResult signals the listeners on its
 * StateDispatcher, which AdEventManager fills with sent checkers, so those checkers forget the
 * event type and allow it to be sent again.
 */
package com.samsung.android.mas.internal.adevent;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.constant.EventNames;
import com.samsung.android.mas.internal.model.BidRequest;
import com.samsung.android.mas.internal.model.ErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.PayloadWriter;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.RequestHeaders;
import com.samsung.android.mas.server.SecureHttpConnection;
import com.samsung.android.mas.server.ServerUrlProvider;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ResultFactory;
import com.samsung.android.mas.utils.StateDispatcher;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

final class AdEventRequest extends ApiRequest<Boolean> {

    private final BidRequest event;
    private final StateDispatcher handler;

    @Override
    public boolean writePayload(SecureHttpConnection connection, String payload) {
        return PayloadWriter.writeSignedPayload(connection, payload);
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getSslContext(context);
    }

    @Override
    public Map<String, String> createHeaders(Context context) {
        return RequestHeaders.buildHeaders(context);
    }

    @Override
    public RequestConfig createConfig(Context context) {
        String url = buildUrl(context);
        int timeout = AdConfigLoader.getInstance().getAdCount();

        return new RequestConfig.RequestConfigBuilder(url, false)
                .setLogTag(TAG)
                .setRetryCount(3)
                .setTimeout(timeout)
                .build();
    }

    @Override
    public String buildPayload(Context context) {
        // No event means no payload, so null is returned instead of JSON.
        if (event == null) return null;

        JsonConverter converter = new JsonConverter();
        return converter.toJson(event);
    }

    @Override
    public Boolean handleResponse(Context context, int httpStatusCode, String responseString) {
        // Only exactly 200 is success; other 2xx codes such as 204 take the failure path.
        if (httpStatusCode == HttpURLConnection.HTTP_OK) {
            Logger.debug(TAG, "HTTP_OK");
            return true;
        } else {
            logResponse(httpStatusCode, responseString);
        }
        return false;
    }

    private void logResponse(int httpStatusCode, String responseString) {
        // The body is parsed as an ErrorResponse; if that yields null, only the status code is
        // logged.
        ErrorResponse errorResponse = parseObject(responseString, ErrorResponse.class);
        if (errorResponse != null) {
            Logger.error(TAG, "HttpResponse " + httpStatusCode + " Error "
                    + errorResponse.getErrorCode() + " : "
                    + errorResponse.getErrorMessage());
        } else {
            Logger.error(TAG, "HttpResponse " + httpStatusCode);
        }
    }

    public StateDispatcher getHandler() {
        return handler;
    }

    public AdEventRequest(BidRequest event) {
        this.event = event;
        // Each request gets a fresh dispatcher, so the listeners added to it belong to this send
        // only.
        this.handler = new StateDispatcher();

        // Logging of the event name is skipped when there is no event.
        if (event != null) {
            String eventName = EventNames.getEventName(event.getEventtype());
            EngLog.logChunked(TAG, "EventType: " + eventName);
        }
    }

    @Override
    public void onResult(Boolean success) {
        // A null result is treated like false.
        if (isSuccess(success)) {
            return;
        }

        ResultFactory result = new ResultFactory<>();
        // Reports failure as a start signal with code 0 and the event type as its value;
        // AdEventSentChecker.onStart reads that value as the type to unmark.
        getHandler().dispatchStart(result.ofCodeAndValue(0, event.getEventtype()));
    }

    // Helper

    private boolean isSuccess(Boolean success) {
        return success != null && success;
    }

    private String buildUrl(Context context) {
        return ServerUrlProvider.getServerUrl(context) + "/AdEvent";
    }

    private static final String TAG = "AdEventRequest";
}
