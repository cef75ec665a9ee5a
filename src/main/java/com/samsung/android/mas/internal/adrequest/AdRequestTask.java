package com.samsung.android.mas.internal.adrequest;

import android.content.Context;

import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.ads.AdError;
import com.samsung.android.mas.internal.adrequest.request.AdRequest;
import com.samsung.android.mas.internal.adrequest.response.AdServerResponse;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.AdModel;
import com.samsung.android.mas.internal.model.SdkReportError;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.RequestHeaders;
import com.samsung.android.mas.server.ResponseValidator;
import com.samsung.android.mas.server.ServerRequest;
import com.samsung.android.mas.server.ServerResponse;
import com.samsung.android.mas.server.ServerUrl;
import com.samsung.android.mas.server.SslUtils;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.ResultFactory;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

final class AdRequestTask extends ServerRequest<String> {

    private final AdRequest adRequest;
    private final AdModel adModel;
    private final AdResponseParser parser;
    private int responseCode;


    public AdRequestTask(AdRequest adRequest, AdResponseParser parser,
                            AdModel adModel) {
        this.adRequest = adRequest;
        this.parser = parser;
        this.adModel = adModel;
    }

    private String buildUrl(Context context) {
        return ServerUrl.baseUrl(context) + "/AdRequest";
    }

    @Override
    public RequestConfig buildConfig(Context context) {
        String url = buildUrl(context);
        int timeout = AdConfigLoader.getInstance().getAdCount();
        // One retry, and each attempt uses the same timeout as the overall ad load.
        return new RequestConfig.Builder(url, false)
                .tag("AdRequestHelper")
                .retryCount(1)
                .timeout(timeout)
                .build();
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslUtils.createSslContext(context);
    }

    @Override
    public String buildPayload(Context context) {
        AdRequest.PayloadResult result = adRequest.createPayload(context, adModel);
        // A null result means payload creation failed outright (301). A null payload means a
        // policy refused it, and the result carries its own code.
        if (result == null) {
            MasLogger.logError("AdRequestHelper", "AdRequest payload creation failed");
            responseCode = 301;
            return null;
        }
        if (result.payload == null) {
            MasLogger.logError("AdRequestHelper", "AdRequest payload creation failed by policy");
            responseCode = result.errorCode;
            return null;
        }
        // Marked before the cancel and timeout checks, so this stage is recorded even when the
        // request stops here. Cancellation is checked first, so 308 wins over 307.
        adModel.markPayloadCreated();
        if (adModel.isCancelled()) {
            MasLogger.logError("AdRequestHelper", "Request is cancelled before returning payload");
            responseCode = 308;
            return null;
        }
        if (adModel.isTimedOut(AdConfigLoader.getInstance().getAdCount())) {
            MasLogger.logError("AdRequestHelper", "Ad timed out in AdRequest creation");
            responseCode = 307;
            return null;
        }
        return adRequest.toJson(result.payload);
    }

    @Override
    public Map<String, String> buildHeaders(Context context) {
        return RequestHeaders.build(context);
    }

    @Override
    public boolean isValidResponse(ServerResponse response, String body) {
        return ResponseValidator.validate(response, body);
    }

    @Override
    public String onResponse(Context context, int statusCode, String response) {
        // Only 200 returns a body. Every other status stores a code and returns null: 204 for no
        // content, 302 for 400, 201 for 403, 303 for 500 and 203 for the rest.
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
    public void onResponseBody(String body) {
        // A code stored earlier fails the request before any parsing.
        if (hasError()) {
            notifyFailure();
            return;
        }

        AdServerResponse response = parseJson(body, AdServerResponse.class);

        if (isInvalidResponse(response)) {
            MasLogger.logErrorCaller("Invalid Ad response received");
            responseCode = 203;
            notifyFailure();
            return;
        }
        // Marked before the timeout check, so a late response still records when it was read.
        adModel.markResponseRead();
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

    private boolean isInvalidResponse(AdServerResponse response) {
        return response == null || response.isEmpty();
    }

    private boolean isTimedOut() {
        return adModel.isTimedOut(AdConfigLoader.getInstance().getAdCount());
    }

    @Override
    public boolean isCancelled() {
        return adModel.isCancelled();
    }

    private void logHttpError(int statusCode, String response) {
        SdkReportError sdkReportError = parseJson(response, SdkReportError.class);
        String errorCode = statusCode + "";
        // Without a parsable error body, only the HTTP status is logged; a null message prints as
        // "null".
        if (sdkReportError != null) {
            errorCode = errorCode.concat(" Error ")
                    .concat(sdkReportError.getErrorCode() + "")
                    .concat(" : ")
                    .concat(String.valueOf(sdkReportError.getMessage()));
        }
        MasLogger.logError("AdRequestHelper", "HttpResponse " + errorCode);
    }

    private void applyResponse(AdServerResponse response) {
        // Cached before dispatch, so the response is stored even if dispatch then reports no ad.
        parser.cacheResponse(response);
        parser.dispatchResponse(response);
    }

    @Override
    public void onCancelled() {
        responseCode = 308;
    }

    @Override
    public void onConnectionFailure() {
        MasLogger.logError("AdRequestHelper", "onConnectionFailure");
        // Keeps a more specific code stored earlier and falls back to 203 only when none is set.
        if (responseCode == 0) {
            responseCode = 203;
        }
    }

    @Override
    public void onNetworkError() {
        responseCode = 202;
    }

    private void notifyFailure() {
        ResultFactory<AdResponse> resultFactory = new ResultFactory<>();
        // applyValue is the failure path of the result holder; ads go through revertValue.
        parser.getResultHolder().applyValue(resultFactory.failure(responseCode));
    }
}
