/*
 * Describes one HTTP request that posts an SdkReport as JSON to the server's /SdkReport path, for
 * ServerManager to run through the ServerRequest callbacks. The URL base, headers, SSL context and
 * response validation all come from shared server helpers. The body is the report converted by
 * JsonConverter. A response only produces log lines: HTTP 200 logs at debug level, and any other
 * status logs an error. The result type is Void, so handleResponse returns null and onSuccess has
 * nothing to handle.
 */
package com.samsung.android.mas.internal.sdkreport;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.SdkReport;
import com.samsung.android.mas.internal.model.SdkReportError;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.RequestHeaders;
import com.samsung.android.mas.server.ResponseValidator;
import com.samsung.android.mas.server.ServerRequest;
import com.samsung.android.mas.server.ServerResponse;
import com.samsung.android.mas.server.ServerUrl;
import com.samsung.android.mas.server.SslUtils;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.MasLogger;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.SSLContext;

final class SdkReportRequestHelper extends ServerRequest<Void> {

    private final SdkReport report;

    public SdkReportRequestHelper(SdkReport report) {
        this.report = report;
    }

    private String getUrl(Context context) {
        return ServerUrl.getBaseUrl(context) + "/SdkReport";
    }

    @Override
    public Map<String, String> getHeaders(Context context) {
        return RequestHeaders.build(context);
    }

    @Override
    public RequestConfig getConfig(Context context) {
        String url = getUrl(context);
        int timeout = AdConfigLoader.getInstance().getAdCount();
        // Asks for 3 retries and tags the request with this class's name.
        return new RequestConfig.Builder(url, false)
                .setTag("SdkReportRequestHelper")
                .setRetryCount(3)
                .setTimeout(timeout)
                .build();
    }

    @Override
    public Void handleResponse(Context context, int status, String body) {
        // Only 200 counts as success here; every other status, including other 2xx codes, goes to
        // the error log.
        if (status == HttpURLConnection.HTTP_OK) {
            MasLogger.logDebug("SdkReportRequestHelper", "HTTP_OK");
        } else {
            logResponseError(status, body);
        }
        return null;
    }

    private void logResponseError(int responseCode, String body) {
        // If fromJson yields null, only the status code is logged; otherwise the parsed error code
        // and message are added.
        SdkReportError err = fromJson(body, SdkReportError.class);
        if (err != null) {
            MasLogger.logError("SdkReportRequestHelper", "HttpResponse " + responseCode + " Error " + err.getCode() + " : " + err.getMessage());
        } else {
            MasLogger.logError("SdkReportRequestHelper", "HttpResponse " + responseCode);
        }
    }

    @Override
    public SSLContext getSslContext(Context context) {
        return SslUtils.getSslContext(context);
    }

    @Override
    public void onSuccess(Void result) {
        // Nothing to do
    }

    @Override
    public String getBody(Context context) {
        // A null report gives a null body instead of JSON text.
        if (report == null) {
            return null;
        } else {
            return new JsonConverter().toJson(report);
        }
    }

    @Override
    public boolean validateResponse(ServerResponse response, String body) {
        return ResponseValidator.validate(response, body);
    }
}
