/*
 * Sends an ad request as a POST and hands the outcome to an AdResponseParser. prepareParams reads
 * the AdRequestBuilder and the parser from params 1 and 2 and sets no retry count. errorCode
 * records why a request failed: 202 for no network, 201 when the config puts the device or app
 * outside the ad bucket, 301 when the builder returns null, 307 on a timeout, and codes from
 * parseResponse for server answers. onPostExecute then either saves and parses a response or
 * reports errorCode through notifyError.
 */
package com.samsung.android.mas.network;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.RequestState;
import com.samsung.android.mas.internal.request.AdRequest;
import com.samsung.android.mas.internal.request.AdRequestBuilder;
import com.samsung.android.mas.internal.response.AdResponse;
import com.samsung.android.mas.internal.response.AdResponseParser;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.NetworkInfoProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Locale;

public class AdRequestSender extends PostRequestTask {
    private AdRequestBuilder requestBuilder;
    private AdResponseParser responseHandler;
    /**
     * Zero means no reason recorded yet; onRetriesExhausted turns a still-zero value into 203, so
     * a failure that set nothing still reports a code.
     */
    private int errorCode;

    protected AdResponse parseResponse(Context context, int responseCode) {
        AdResponse response;
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                Logger.debug(logTag, "HTTP_OK");
                String responseBody = getResponseBody();
                response = new JsonConverter().fromJson(responseBody, AdResponse.class);
                // A body that does not parse or fails isValid gives 203 and null, and returns
                // before logErrorResponse.
                if (response == null || !response.isValid()) {
                    Logger.errorWithCaller("Invalid Ad response received");
                    errorCode = 203;
                    return null;
                } else {
                    DebugLog.debugLog(logTag, "AdResponse - " + responseBody);
                }

                // Ends the step started in buildPayload; if the request has run out of time by
                // now, even a valid response is dropped with 307.
                RequestState requestState = responseHandler.getRequestStatus();
                requestState.markStepEnd();
                if (requestState.isTimedOut()) {
                    Logger.error(logTag, "Ad timed out in reading Ad response");
                    errorCode = 307;
                    return null;
                }
                break;
            // 204 returns directly, so unlike the cases below it skips logErrorResponse.
            case HttpURLConnection.HTTP_NO_CONTENT:
                Logger.error(logTag, "No Ad from server");
                errorCode = 204;
                return null;
            case HttpURLConnection.HTTP_FORBIDDEN:
                // user or app is not in Ad bucket
                errorCode = 201;
                response = null;
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                // Indicates error with Ad Request body
                errorCode = 302;
                response = null;
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                // Indicates Server side error
                errorCode = 303;
                response = null;
                break;
            // Any other status, such as 404 or 503, maps to 203.
            default:
                errorCode = 203;
                response = null;
        }

        // Null here comes only from the 403, 400, 500 and default cases; a 200 arrives only after
        // passing both checks.
        if (response == null) {
            logErrorResponse(responseCode);
        }
        return response;
    }

    @Override
    String buildUrl(Context context) {
        return "https://ads.example/AdRequest";
    }

    String serializeRequest(AdRequest adRequest) {
        JsonConverter jsonConverter = new JsonConverter();
        jsonConverter.setExclusionStrategy(new FieldExclusionStrategy());
        String jsonRequest = jsonConverter.toJson(adRequest);
        DebugLog.debugLog(logTag, jsonRequest);
        return jsonRequest;
    }

    @Override
    protected void onRetriesExhausted() {
        Logger.error(logTag, "onConnectionFailure");
        // Keeps an earlier, more specific code such as 202 or 307 instead of overwriting it.
        if (errorCode == 0) {
            errorCode = 203;
        }
    }

    /**
     * A response is saved before it is parsed; with null, the parser receives only errorCode.
     */
    protected void handleAdResponse(AdResponse response) {
        if (response != null) {
            responseHandler.saveAdResponse(response);
            responseHandler.parseAdResponse(response);
        } else {
            responseHandler.notifyError(errorCode);
        }
    }

    @Override
    void prepareParams(Object... params) {
        this.logTag = "SendAdRequest";
        requestBuilder = (AdRequestBuilder) params[1];
        responseHandler = (AdResponseParser) params[2];
    }

    @Override
    protected Object processResponse(Context context, int responseCode) {
        return parseResponse(context, responseCode);
    }

    @Override
    protected String buildPayload(Context context) {
        AdConfigManager configManager = AdConfigManager.getInstance();
        // A false config status blocks the request only when the manager says validation is
        // needed.
        if (configManager.isConfigValidationNeeded() && !configManager.getConfigStatus()) {
            Logger.error(logTag, "Device / App is not in Ad Bucket");
            errorCode = 201;
            return null;
        }

        RequestState requestState = responseHandler.getRequestStatus();
        // Build Request Payload
        AdRequest adrequest = requestBuilder.buildRequest(context, requestState);
        if (adrequest == null) {
            Logger.error(logTag, "AdRequest payload creation failed");
            errorCode = 301;
            return null;
        } else {
            // The step that parseResponse ends starts here, after the payload is built; a request
            // already finished returns null without setting any errorCode.
            requestState.markStepStart();
            if (requestState.isFinished()) {
                Logger.error(logTag, "Request is cancelled");
                return null;
            }
            if (requestState.isTimedOut()) {
                // Return null and report a timeout
                Logger.error(logTag, "Ad timed out in AdRequest creation");
                errorCode = 307;
                return null;
            }
            return serializeRequest(adrequest);
        }
    }

    @Override
    protected boolean shouldCancel() {
        RequestState requestState = responseHandler.getRequestStatus();
        return requestState.isFinished();
    }

    @Override
    protected boolean isNetworkAvailable(Context context) {
        // Exit if no network
        NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(context);
        if (!networkInfoProvider.isNetworkConnected()) {
            errorCode = 202;
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAdResponse((AdResponse) result);
    }

    /**
     * Gson strategy that skips a field when its "class.field" name, with the class lower-cased,
     * appears in the manager's list; the list is read once, when the strategy is made.
     */
    static class FieldExclusionStrategy implements ExclusionStrategy {
        ArrayList<String> excludedFields;

        FieldExclusionStrategy() {
            AdConfigManager manager = AdConfigManager.getInstance();
            excludedFields = manager.getAllowedList();
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            if (excludedFields == null) {
                return false;
            }

            String className = f.getDeclaringClass().getSimpleName();
            className = className.toLowerCase(Locale.US);

            String fieldName = f.getName();
            // Names are mapped before the lookup: any field of a class named Impression starts
            // with "imp.", a field lon becomes "long" and nativeObject becomes "native", so lon
            // declared in Geo is looked up as "geo.long".
            if ("impression".equals(className)) {
                className = "imp";
            }
            if ("lon".equals(fieldName)) {
                fieldName = "long";
            }
            if ("nativeObject".equals(fieldName)) {
                fieldName = "native";
            }

            String fullName = className + "." + fieldName;

            if (excludedFields.contains(fullName)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

}
