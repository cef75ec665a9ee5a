package com.samsung.android.mas.server;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.mas.utils.Callback;
import com.samsung.android.mas.utils.ConnectivityInfo;
import com.samsung.android.mas.utils.JsonConverter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * Generic class for requesting from a server.
 *
 * @param <T> The interface for returning data types.
 */
public abstract class ApiRequest<T> implements Callback<T> {
    /**
     * Creates a request config structure
     * @return request config
     */
    public abstract RequestConfig createConfig(Context context);

    /**
     * Creates a payload for the request
     * @return json string payload
     */
    public String buildPayload(Context context) {
        // A null payload makes ApiRequestTask count a POST attempt as failed and use up a try. GET
        // requests never call this.
        return null;
    }

    /**
     * Handle the response from the server
     *
     * @param responseCode The response code for the http response
     * @param body         The body of the http response
     * @return response of type T
     */
    public abstract T handleResponse(Context context, int responseCode, String body);

    /**
     * Create an SSL Context
     * @return sslContext
     */
    public abstract SSLContext createSslContext(Context context);

    /**
     * Creates a set of header fields for the request
     * @return set of header fields
     */
    public abstract Map<String, String> createHeaders(Context context);

    /**
     * Request is cancelled while reading the response
     */
    public void onRequestCancelled() {
    }

    /**
     * Request has failed after all retries
     */
    public void onRequestFailed() {
    }

    /**
     * Network is not available
     */
    public void onNetworkUnavailable() {
    }

    /**
     * extra condition to cancel the request
     *
     * @return true if request is cancelled
     */
    public boolean isCancelled() {
        // Checked once per response line. When true, the body becomes null, onRequestCancelled
        // runs, and handleResponse still receives that null body.
        return false;
    }

    /**
     * This can be implemented if the request is a post request
     */
    public boolean writePayload(SecureHttpConnection connection, String payload) {
        // Do nothing
        return true;
    }

    public boolean isNullResponse(Object response) {
        return response == null;
    }

    /**
     * Called at the start of every attempt. A false result ends the request with
     * onNetworkUnavailable and no further tries.
     */
    public boolean isNetworkReady(Context context) {
        ConnectivityInfo connInfo = new ConnectivityInfo(context);
        return connInfo.isConnected();
    }

    public <T> List<T> parseList(String json, Class<T> clz) {
        JsonConverter converter = new JsonConverter();
        // The parameterized type carries the element class, which erasure would otherwise drop.
        Type type = TypeToken.getParameterized(List.class, clz).getType();
        // An unchecked cast. The method's own T shadows the class type parameter.
        List<T> objs = (List<T>) converter.fromJson(json, type);
        return objs;
    }

    public <T> T parseObject(String json, Class<T> clz) {
        JsonConverter converter = new JsonConverter();
        T obj = converter.fromJson(json, clz);
        return obj;
    }
}
