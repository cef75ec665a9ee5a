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
 * Fetches PC information from the OneTrust CMP endpoint.
 */
public final class GetPcRequestHelper extends ApiRequest<String> {
  private final StateDispatcher resultHolder = new StateDispatcher();
  private final String countryCode;
  private final String language;
  private final String appId;

  /**
   * Handles the response from the OneTrust PC endpoint.
   *
   * @param context The context of the current execution context.
   * @param responseCode The HTTP response code.
   * @param response The response payload as a String.
   * @return The response payload if HTTP_OK, otherwise null.
   */
  @Override
  public String handleResponse(Context context, int responseCode, String response) {
    // Only 200 hands the body on. Every other code yields null, which onResult turns into a
    // failure dispatch.
    switch (responseCode) {
      case HttpURLConnection.HTTP_OK:
        // Handle the response when the request is successful.
        Logger.debug("GetPCRequestHelper", "HTTP_OK");
        EngLog.logChunked("GetPCRequestHelper", "Response Payload - " + response);
        return response;

      // Same handling as any other non-200 code except for the log line.
      case HttpURLConnection.HTTP_FORBIDDEN:
        // The server understood the request, but refuses to authorise it.
        Logger.debug("GetPCRequestHelper", "FORBIDDEN");
        parseErrorBody(responseCode, response);
        return null;

      default:
        // Handle other response codes.
        Logger.debug("GetPCRequestHelper", "DEFAULT OTHER");
        parseErrorBody(responseCode, response);
        return null;
    }
  }

  /**
   * Gives 0 when the body cannot be read as an error object or has no first error, else the
   * response code. The caller discards the value and relies on the logging.
   */
  private int parseErrorBody(int responseCode, String response) {
    ConsentErrorResponse errorResponse = parseObject(response, ConsentErrorResponse.class);
    if (errorResponse == null) {
      Logger.error("GetPCRequestHelper", "HttpResponse " + responseCode);
      return 0;
    }

    ConsentErrorResponse.ErrorDetail errorDetail = errorResponse.getFirstError();
    if (errorDetail == null) {
      return 0;
    }

    Logger.error("GetPCRequestHelper",
            "HttpResponse : " + responseCode +
                    " ErrorCode: " + errorDetail.getCode() + " ErrorMessage: "
                    + errorDetail.getMessage());
    return responseCode;
  }

  @Override
  public void onNetworkUnavailable() {
    Logger.error("GetPCRequestHelper", "Network is offline, cannot get PC");
  }

  @Override
  public void onRequestFailed() {
    Logger.error("GetPCRequestHelper", "Setting up connection is failed, cannot get PC");
  }

  @Override
  public RequestConfig createConfig(Context context) {
    // Preferences endpoint with three retries and a timeout of 5000, in whatever unit
    // RequestConfig uses.
    return new RequestConfig.RequestConfigBuilder("https://mobile-data.onetrust.io/cfw/cmp/v1/preferences", true)
        .setLogTag("GetPCRequestHelper")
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
    // These three values come from the constructor. PcUiDataRequestJob passes its config's
    // languageCode, defaultLanguage and consentKey in that order.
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
   * Initializes a new GetPcRequestHelper with the specified countryCode, language, and appId.
   *
   * @param countryCode The CountryCode for the request.
   * @param language The Language for the request.
   * @param appId The Application ID for the request.
   */
  public GetPcRequestHelper(String countryCode, String language, String appId) {
    this.countryCode = countryCode;
    this.language = language;
    this.appId = appId;
  }

  @Override
  public void onResult(String value) {
    // Non-200 responses arrive here as null and are dispatched as a start with code 0.
    // PcUiDataRequestJob.onStart treats that as failure.
    if (value == null) {
      // Dispatch a failed result.
      resultHolder.dispatchStart(new ResultFactory<String>().ofCode(0));
      return;
    }

    // Dispatch a successful result with the PC data.
    ResultFactory<String> factory = new ResultFactory<>();
    // The raw payload goes out through dispatchStop, and PcUiDataRequestJob.onStop parses it.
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
