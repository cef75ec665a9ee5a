/*
 * Fetches the ad configuration from the server's /AdConfiguration endpoint and hands the outcome
 * to the AdConfigLoader singleton. createConfig builds the request from buildUrl, and the headers
 * and SSL context come from shared helpers. handleResponse, onRequestFailed and
 * onNetworkUnavailable record the outcome in the succeeded, errorCode and status fields. onResult
 * reads those fields to call either onConfigRetrieved or onRetrievalFailed.
 */
package com.samsung.android.mas.internal.configuration;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.model.AdConfiguration;
import com.samsung.android.mas.internal.model.ErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.RequestHeaders;
import com.samsung.android.mas.server.ServerUrlProvider;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.DeviceInfo;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

public final class AdConfigRequest extends ApiRequest<String> {

    private static final String TAG = "AdConfigRequestHelper";

    private boolean succeeded;
    private int errorCode;
    private int status;

    @Override
    public String handleResponse(Context context, int httpStatusCode, String responsePayload) {
        // A 200 response returns the payload for onResult to parse. A 403 still counts as
        // succeeded but returns null, passing the server's error code on. Any other code is a
        // failure with status 205.
        switch (httpStatusCode) {
            case HttpURLConnection.HTTP_OK:
                Logger.debug(TAG, "HTTP_OK");
                succeeded = true;
                EngLog.logChunked(TAG, "Response Payload - " + responsePayload);
                return responsePayload;

            case HttpURLConnection.HTTP_FORBIDDEN:
                Logger.debug(TAG, "FORBIDDEN");
                succeeded = true;
                errorCode = parseError(httpStatusCode, responsePayload);
                return null;
            default:
                Logger.debug(TAG, "DEFAULT OTHER");
                succeeded = false;
                status = 205;
                // The returned error code is not kept here, so for these codes parseError only
                // logs.
                parseError(httpStatusCode, responsePayload);
                return null;
        }
    }

    @Override
    public void onRequestFailed() {
        Logger.error(TAG, "onConnectionFailure");
        // A status set earlier, such as 202 from onNetworkUnavailable, is kept; otherwise the
        // failure is reported as 205.
        if (status == 0) {
            status = 205;
        }
    }

    @Override
    public RequestConfig createConfig(Context context) {
        final String url = buildUrl(context);
        // The timeout passed to the builder is the loader's getAdCount value, and the retry count
        // is set to 3.
        int timeout = AdConfigLoader.getInstance().getAdCount();
        return new RequestConfig.RequestConfigBuilder(url, true)
            .setLogTag(TAG)
            .setRetryCount(3)
            .setTimeout(timeout)
            .build();
    }

    /**
     * Returns the error code from the payload parsed as ErrorResponse, or 0 when it does not
     * parse.
     */
    private int parseError(int httpStatusCode, String responsePayload) {
        ErrorResponse errorResponse = parseObject(responsePayload, ErrorResponse.class);
        if (errorResponse != null) {
            Logger.error(TAG, "HttpResponse " + httpStatusCode + " Error " + errorResponse.getErrorCode() + " : " + errorResponse.getErrorMessage());
            return errorResponse.getErrorCode();
        } else {
            Logger.error(TAG, "HttpResponse " + httpStatusCode);
            return 0;
        }
    }

    @Override
    public Map<String, String> createHeaders(Context context) {
        return RequestHeaders.buildHeaders(context);
    }

    @Override
    public void onNetworkUnavailable() {
        // 202 marks a missing network, apart from the 205 used for other failures.
        status = 202;
    }

    @Override
    public void onResult(String responsePayload) {
        Logger.debug(TAG, "SendAdConfigRequest, onPostExecute.");

        // The succeeded flag is true for both 200 and 403, so a 403 still reaches
        // onConfigRetrieved, carrying its errorCode.
        if (succeeded) {
            AdConfiguration adConfig = parseObject(responsePayload, AdConfiguration.class);
            AdConfigLoader.getInstance().onConfigRetrieved(errorCode, adConfig);
        } else {
            AdConfigLoader.getInstance().onRetrievalFailed(status);
        }
    }

    @Override
    public SSLContext createSslContext(Context context) {
        return SslContextManager.getSslContext(context);
    }

    private String buildUrl(Context context) {
        String appId = context.getPackageName();
        String deviceModel = DeviceInfo.getDeviceModel(context);
        String url = ServerUrlProvider.getServerUrl(context) + "/AdConfiguration";
        url += "?appid=" + appId + "&deviceModel=" + deviceModel;

        return url;
    }

}
