/*
 * Sends one ad request to the server as an ApiRequest whose result is the response body as a
 * String, and passes the outcome to an AdResponseDispatcher. The field responseCode is the state
 * the steps share: building the payload, mapping the HTTP status and the connection, network and
 * cancel callbacks each set it. onResult reads it to choose between reporting an error and parsing
 * the body. The AdLoadTimer passed in is read for cancellation and timeout at several points and
 * receives the timing marks.
 */
package com.samsung.android.mas.internal.adrequest;

import android.content.Context;

import com.samsung.android.mas.ads.AdError;
import com.samsung.android.mas.internal.adrequest.request.AdRequestBuilder;
import com.samsung.android.mas.internal.adrequest.response.BidResponse;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.AdLoadTimer;
import com.samsung.android.mas.internal.model.ErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.RequestHeaders;
import com.samsung.android.mas.server.ServerUrlProvider;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

final class AdRequestTask extends ApiRequest<String> {

    private final AdRequestBuilder adRequest;
    private final AdLoadTimer adModel;
    private final AdResponseDispatcher parser;
    /**
     * Zero means no error so far; any step that fails stores its code here, and hasError treats
     * whatever AdError.isError accepts as a failure.
     */
    private int responseCode;


    public AdRequestTask(AdRequestBuilder adRequest, AdResponseDispatcher parser,
                            AdLoadTimer adModel) {
        this.adRequest = adRequest;
        this.parser = parser;
        this.adModel = adModel;
    }

    private String buildUrl(Context context) {
        return ServerUrlProvider.getServerUrl(context) + "/AdRequest";
    }

    @Override
    public RequestConfig createConfig(Context context) {
        String url = buildUrl(context);
        // The value from getAdCount() serves as the connection timeout and also as the limit in
        // every isTimeoutExceeded check below, so both follow one config value.
        int timeout = AdConfigLoader.getInstance().getAdCount();
        return new RequestConfig.RequestConfigBuilder(url, false)
                .setLogTag("AdRequestHelper")
                .setRetryCount(1)
                .setTimeout(timeout)
                .build();
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getSslContext(context);
    }

    @Override
    public String buildPayload(Context context) {
        // There are two ways to fail. A null result stores 301, while a result with a null request
        // stores the builder's own resultCode. Either way a null payload is returned with
        // responseCode already set, so onResult can report it.
        AdRequestBuilder.BuildResult result = adRequest.buildAndNotify(context, adModel);
        if (result == null) {
            MasLogger.logError("AdRequestHelper", "AdRequest payload creation failed");
            responseCode = 301;
            return null;
        }
        if (result.request == null) {
            MasLogger.logError("AdRequestHelper", "AdRequest payload creation failed by policy");
            responseCode = result.resultCode;
            return null;
        }
        // The response-start mark is recorded before the cancel and timeout checks, so it is set
        // even when one of them ends the request.
        adModel.markResponseStart();
        // A cancel or a timeout that happens while the payload is being built is caught here,
        // instead of serializing a request that is no longer wanted.
        if (adModel.isIdle()) {
            MasLogger.logError("AdRequestHelper", "Request is cancelled before returning payload");
            responseCode = 308;
            return null;
        }
        if (adModel.isTimeoutExceeded(AdConfigLoader.getInstance().getAdCount())) {
            MasLogger.logError("AdRequestHelper", "Ad timed out in AdRequest creation");
            responseCode = 307;
            return null;
        }
        return adRequest.toJson(result.request);
    }

    @Override
    public Map<String, String> createHeaders(Context context) {
        return RequestHeaders.buildHeaders(context);
    }

    @Override
    public String handleResponse(Context context, int statusCode, String response) {
        // Only 200 returns the body; every other status stores a code and returns null. For
        // example, 204 stores 204 without parsing the body, 400 stores 302, and an unlisted status
        // such as 404 falls to default and stores 203.
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:
                MasLogger.logInfo("AdRequestHelper", "Success to get Ad response from server");
                DebugLog.logLong("AdRequestHelper", "HTTP_OK: Response Payload - " + response);
                return response;
            case HttpURLConnection.HTTP_NO_CONTENT:
                MasLogger.logError("AdRequestHelper", "No Ad from server");
                responseCode = 204;
                return null;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                responseCode = 302;
                logHttpError(statusCode, response);
                return null;
            case HttpURLConnection.HTTP_FORBIDDEN:
                responseCode = 201;
                logHttpError(statusCode, response);
                return null;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                responseCode = 303;
                logHttpError(statusCode, response);
                return null;
            default:
                responseCode = 203;
                logHttpError(statusCode, response);
                return null;
        }
    }

    @Override
    public void onResult(String body) {
        // Any code set earlier makes this skip parsing; in that case body may be null.
        if (hasError()) {
            notifyFailure();
            return;
        }

        // A body that does not parse yields null, and both null and an empty BidResponse are
        // reported as 203.
        BidResponse response = parseObject(body, BidResponse.class);

        if (isInvalidResponse(response)) {
            MasLogger.logErrorCaller("Invalid Ad response received");
            responseCode = 203;
            notifyFailure();
            return;
        }
        // Response info is recorded before the timeout check, so timing is kept even for a
        // response that arrives too late.
        adModel.recordResponseInfo();
        // Timeout is checked again after parsing because reading the response also counts against
        // the same limit.
        if (isTimedOut()) {
            MasLogger.logError("AdRequestHelper", "Ad timed out in reading Ad response");
            responseCode = 307;
            notifyFailure();
            return;
        }

        applyResponse(response);
    }

    private boolean hasError() {
        return AdError.isError(responseCode);
    }

    private boolean isInvalidResponse(BidResponse response) {
        return response == null || response.isEmpty();
    }

    private boolean isTimedOut() {
        return adModel.isTimeoutExceeded(AdConfigLoader.getInstance().getAdCount());
    }

    /**
     * Cancellation follows the shared AdLoadTimer's idle state, which is the same state the
     * payload check reads.
     */
    @Override
    public boolean isCancelled() {
        return adModel.isIdle();
    }

    /**
     * If the body parses as ErrorResponse, the log reads like "HttpResponse 400 Error <code> :
     * <message>"; otherwise only the status code is logged.
     */
    private void logHttpError(int statusCode, String response) {
        ErrorResponse sdkReportError = parseObject(response, ErrorResponse.class);
        String errorCode = statusCode + "";
        if (sdkReportError != null) {
            errorCode = errorCode.concat(" Error ")
                    .concat(sdkReportError.getErrorCode() + "")
                    .concat(" : ")
                    .concat(String.valueOf(sdkReportError.getErrorMessage()));
        }
        MasLogger.logError("AdRequestHelper", "HttpResponse " + errorCode);
    }

    /**
     * The response is cached first and then handed on for delivery.
     */
    private void applyResponse(BidResponse response) {
        parser.cacheResponse(response);
        parser.handleResponse(response);
    }

    @Override
    public void onRequestCancelled() {
        responseCode = 308;
    }

    /**
     * A code set earlier, for example by the payload or status step, is kept; only an unset 0
     * becomes 203.
     */
    @Override
    public void onRequestFailed() {
        MasLogger.logError("AdRequestHelper", "onConnectionFailure");
        if (responseCode == 0) {
            responseCode = 203;
        }
    }

    @Override
    public void onNetworkUnavailable() {
        responseCode = 202;
    }

    private void notifyFailure() {
        // dispatchStart is the failure path of the result holder; ads go through dispatchStop.
        parser.deliverError(responseCode);
    }
}
