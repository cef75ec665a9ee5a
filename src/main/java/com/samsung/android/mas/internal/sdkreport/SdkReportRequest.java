/*
 * Sends an optional report to the server's SdkReport endpoint and only logs the outcome. The
 * overridden hooks supply the URL, retry and timeout settings, the headers, the SSL context and a
 * signed JSON payload built from the report. The response hook logs either success or the parsed
 * error body, and always yields a null result, so onResult has nothing to act on.
 */
package com.samsung.android.mas.internal.sdkreport;

import android.content.Context;

import androidx.annotation.Nullable;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.ErrorResponse;
import com.samsung.android.mas.internal.model.ReportData;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.PayloadWriter;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.RequestHeaders;
import com.samsung.android.mas.server.SecureHttpConnection;
import com.samsung.android.mas.server.ServerUrlProvider;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.Logger;

import java.util.Map;

import javax.net.ssl.SSLContext;

public final class SdkReportRequest extends ApiRequest<Void> {

  private final ReportData report;

  /**
   * A null report makes buildPayload return null instead of JSON.
   */
  public SdkReportRequest(@Nullable ReportData report) {
    this.report = report;
  }

  @Nullable
  @Override
  public Void handleResponse(Context context, int statusCode,
      @Nullable String responseBody) {
    // Only exactly 200 counts as success; any other code, including another 2xx such as 204, goes
    // to error logging.
    if (statusCode == 200) {
      Logger.debug("SdkReportRequestHelper", "HTTP_OK");
    } else {
      logHttpError(statusCode, responseBody);
    }
    return null;
  }

  @Nullable
  @Override
  public SSLContext createSslContext(Context context) {
    return SslContextManager.getSslContext(context);
  }

  @Nullable
  @Override
  public String buildPayload(Context context) {
    if (report == null) {
      return null;
    }
    return new JsonConverter().toJson(report);
  }

  @Override
  public void onResult(@Nullable Void result) {
    // No specific handling needed for report requests
  }

  private String getReportUrl(Context context) {
    // The path is appended directly to whatever base the provider returns, with no separator
    // handling, so a base that already ends in a slash yields a doubled slash.
    return ServerUrlProvider.getServerUrl(context) + "/SdkReport";
  }

  @Nullable
  @Override
  public RequestConfig createConfig(@Nullable Context context) {
    String reportUrl = getReportUrl(context);
    // The timeout is the config loader's getAdCount value, passed unchanged to setTimeout.
    int timeout = AdConfigLoader.getInstance().getAdCount();
    // The request is retried up to 3 times, and its log lines use the same tag as the response
    // logging.
    return new RequestConfig.RequestConfigBuilder(reportUrl, false)
        .setLogTag("SdkReportRequestHelper").setRetryCount(3).setTimeout(timeout).build();
  }

  @Nullable
  @Override
  public Map<String, String> createHeaders(@Nullable Context context) {
    return RequestHeaders.buildHeaders(context);
  }

  @Override
  public boolean writePayload(SecureHttpConnection connection, @Nullable String payload) {
    return PayloadWriter.writeSignedPayload(connection, payload);
  }

  private void logHttpError(int statusCode, @Nullable String rawResponse) {
    // parseObject returns null when the body is missing or does not parse as an ErrorResponse, and
    // then only the status code is logged.
    ErrorResponse parsed = parseObject(rawResponse, ErrorResponse.class);

    if (parsed != null) {
      Logger.error("SdkReportRequestHelper",
          "HttpResponse " + statusCode + " Error " + parsed.getErrorCode()
              + " : " + parsed.getErrorMessage());
    } else {
      Logger.error("SdkReportRequestHelper", "HttpResponse " + statusCode);
    }
  }
}
