package com.samsung.android.mas.internal.cmp.server;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.server.model.ConsentErrorResponse;
import com.samsung.android.mas.server.ApiRequest;
import com.samsung.android.mas.server.RequestConfig;
import com.samsung.android.mas.server.SslContextManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ResultFactory;
import com.samsung.android.mas.utils.StateDispatcher;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * Fetches banner information from the OneTrust CMP endpoint.
 */
public final class GetBannerRequestHelper extends ApiRequest<String> {
  private final StateDispatcher resultHolder = new StateDispatcher();
  private final String countryCode;
  private final String language;
  private final String appId;

  /**
   * Handles the response from the OneTrust banner endpoint.
   *
   * @param context The context of the current execution context.
   * @param responseCode The HTTP response code.
   * @param response The response payload as a String.
   * @return The response payload if HTTP_OK, otherwise null.
   */
  @Override
  public String handleResponse(Context context, int responseCode, String response) {
    // Only 200 yields a payload. Every other code returns null and so reaches onResult as a
    // failure.
    switch (responseCode) {
      case HttpURLConnection.HTTP_OK:
        // Handle the response when the request is successful.
        Logger.debug(GetBannerRequestHelper.class.getSimpleName(), "HTTP_OK");
        EngLog.logChunked(GetBannerRequestHelper.class.getSimpleName(), "Response Payload - " + response);
        return response;

      // Handled like the default case apart from the log line.
      case HttpURLConnection.HTTP_FORBIDDEN:
        // The server understood the request, but refuses to authorise it.
        Logger.debug(GetBannerRequestHelper.class.getSimpleName(), "FORBIDDEN");
        parseErrorBody(responseCode, response);
        return null;

      default:
        // Handle other response codes.
        Logger.debug(GetBannerRequestHelper.class.getSimpleName(), "DEFAULT OTHER");
        parseErrorBody(responseCode, response);
        return null;
    }
  }

  /**
   * Returns 0 when the body is not an error object or lists no error, otherwise the response code.
   * handleResponse ignores the value, so only the logging takes effect.
   */
  private int parseErrorBody(int responseCode, String response) {
    ConsentErrorResponse errorResponse = parseObject(response, ConsentErrorResponse.class);
    if (errorResponse == null) {
      Logger.error(GetBannerRequestHelper.class.getSimpleName(), "HttpResponse " + responseCode);
      return 0;
    }

    ConsentErrorResponse.ErrorDetail errorDetail = errorResponse.getFirstError();
    if (errorDetail == null) {
      return 0;
    }

    Logger.error(GetBannerRequestHelper.class.getSimpleName(),
            "HttpResponse : " + responseCode +
                    " ErrorCode: " + errorDetail.getCode() + " ErrorMessage: "
                    + errorDetail.getMessage());
    return responseCode;
  }

  @Override
  public void onNetworkUnavailable() {
    Logger.error(GetBannerRequestHelper.class.getSimpleName(), "Network is offline, cannot get Banner");
  }

  @Override
  public void onRequestFailed() {
    Logger.error(GetBannerRequestHelper.class.getSimpleName(), "Setting up connection is failed, cannot get Banner");
  }

  @Override
  public RequestConfig createConfig(Context context) {
    // Fixed banner endpoint with three retries and a timeout of 5000, in whatever unit
    // RequestConfig uses.
    return new RequestConfig.RequestConfigBuilder("https://mobile-data.onetrust.io/cfw/cmp/v1/banner", true)
        .setLogTag(GetBannerRequestHelper.class.getSimpleName())
        .setRetryCount(3)
        .setTimeout(5000)
        .build();
  }

  @Override
  public Map<String, String> createHeaders(Context context) {
    Map<String, String> headers = new HashMap<>();
    headers.put("Content-Type", "application/json");
    headers.put("Accept-Encoding", "gzip");
    headers.put("OT-CDN-Location", "cdn.cookielaw.org");
    // App id, language and country come straight from the constructor, so a null argument becomes
    // a null header value in this map.
    headers.put("OT-APP-Id", appId);
    headers.put("OT-Language", language);
    headers.put("OT-SDK-Version", "202512.1.0");
    headers.put("OT-Device-Type", "mobile");
    headers.put("OT-Country-Code", countryCode);
    return headers;
  }

  @Override
  public SSLContext createSslContext(Context context) {
    return SslContextManager.getDefaultSslContext();
  }

  /**
   * Initializes a new GetBannerRequestHelper with the specified countryCode, language, and appId.
   *
   * @param countryCode The CountryCode for the request.
   * @param language The Language for the request.
   * @param appId The Application ID for the request.
   */
  public GetBannerRequestHelper(String countryCode, String language, String appId) {
    this.countryCode = countryCode;
    this.language = language;
    this.appId = appId;
  }

  @Override
  public void onResult(String value) {
    // A null value, which any non-200 response produces, goes out through dispatchStart with code
    // 0. Request jobs read that as failure.
    if (value == null) {
      // Dispatch a failed result.
      resultHolder.dispatchStart(new ResultFactory<String>().ofCode(0));
      return;
    }

    // Dispatch a successful result with the banner data.
    ResultFactory<String> factory = new ResultFactory<>();
    // Success goes through dispatchStop carrying the raw response text.
    resultHolder.dispatchStop(factory.ofValue(value));
  }

  /**
   * Gets the StateDispatcher to track and dispatch API call
   * states.
   *
   * @return The StateDispatcher associated with this instance.
   */
  public StateDispatcher getResultHolder() {
    return resultHolder;
  }
}
