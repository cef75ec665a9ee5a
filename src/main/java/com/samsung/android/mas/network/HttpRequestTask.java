/*
 * Runs one HTTPS request on a background thread and returns a result that the subclass builds from
 * the response. doInBackground calls prepareParams, then loops through attempts: it checks
 * connectivity, asks setupConnection to prepare the shared connection, connects, and passes the
 * status code to processResponse. openConnection2 and configureConnection give subclasses a
 * connection already set up with the SSL context, request method, headers and timeouts.
 * readStream, getResponseBody and getErrorBody read from that same connection, so they only work
 * after it has been opened and connected.
 */
package com.samsung.android.mas.network;

import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.response.ErrorInfo;
import com.samsung.android.mas.internal.security.CustomSSLContext;
import com.samsung.android.mas.internal.security.HmacSigner;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.NetworkInfoProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Implements the common http request functionalities
 * Base class for all the http requests
 */
public abstract class HttpRequestTask<T> extends AsyncTask<Object, Void, T> {
    /**
     * Set by openConnection2, then read by connect, readStream and the response handlers.
     */
    protected HttpsURLConnection connection;
    protected String logTag = "SendRequest";
    /**
     * Attempts left in doInBackground; the default of 1 means one attempt unless a subclass calls
     * setRetries, for example from prepareParams.
     */
    private int retries = 1;

    /**
     * Headers must be set before doInBackground calls connect, because HttpURLConnection rejects
     * request properties once it is connected. The access key header is sent only when an ad
     * identity exists, and the same configured timeout applies to both connecting and reading.
     */
    private void configureConnection(Context context) {
        connection.setRequestProperty("Content-Type", "application/json");

        AdConfigManager configManager = AdConfigManager.getInstance();
        HmacSigner hmacSigner = configManager.getAdIdentity();
        if (hmacSigner != null) {
            connection.setRequestProperty("x-mas-accesskeyid", hmacSigner.getKeyId());
        }
        connection.setRequestProperty("x-mas-csc", configManager.getSalesCode());
        connection.setRequestProperty("x-mas-network-mcc-mnc", configManager.getMccMnc(context));

        NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(context);
        connection.setRequestProperty("x-mas-mcc-mnc", networkInfoProvider.getSimOperator());
        connection.setRequestProperty("x-mas-isroaming", String.valueOf(networkInfoProvider.isRoaming()));
        connection.setRequestProperty("x-mas-sdkversion", "1.4.1");

        connection.setConnectTimeout(configManager.getRequestTimeout());
        connection.setReadTimeout(configManager.getRequestTimeout());
    }

    abstract String buildUrl(Context context);

    /**
     * Called once when the loop runs out of attempts; it is not called when the network check
     * returns early.
     */
    protected void onRetriesExhausted() {
    }

    protected void setRetries(int retries) {
        this.retries = retries;
    }

    protected void closeQuietly(BufferedReader reader) {
        try {
            if (reader != null)
                reader.close();
        } catch (IOException e) {
            Logger.logException(logTag, e);
        }
    }

    abstract void prepareParams(Object... objects);

    /**
     * Returns false when no SSL context loads or an IOException occurs; in that case connection
     * may already be assigned but is not configured. For POST, output is enabled, and a chunk
     * length of 0 selects the default size, so the body streams without a known length.
     */
    protected boolean openConnection2(Context context, String requestMethod) {
        URL url = null;
        try {
            url = new URL(buildUrl(context));
            connection = (HttpsURLConnection) url.openConnection();
            SSLContext sslContext = CustomSSLContext.getSslContext(context);
            if (sslContext == null) {
                Logger.error(logTag, "Failed to load certificate");
                return false;
            }
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            connection.setRequestMethod(requestMethod);

            if ("POST".equals(requestMethod)) {
                connection.setDoOutput(true);
                connection.setChunkedStreamingMode(0);
            }
            configureConnection(context);
            DebugLog.debugLog(logTag, "Opened the connection to server");
            return true;
        } catch (IOException e) {
            Logger.logException(logTag, e);
        }
        return false;
    }

    protected abstract boolean setupConnection(Context context);

    protected abstract T processResponse(Context context, int responseCode);

    // Type 1 : inputStream, Type 2 : errorStream
    protected String readStream(int type) {
        // Returns null when type is neither 1 nor 2, when the stream is absent, when the read is
        // cancelled, or on an IOException. Each line gets a trailing newline, so a body "a\r\nb"
        // comes back as "a\nb\n".
        StringBuilder responseStringBuilder = null;
        String stringBuffer;
        String bufferedStr = null;
        BufferedReader bi = null;
        InputStream inputStream = null;
        try {
            if (type == 1)
                inputStream = connection.getInputStream();
            else if (type == 2)
                inputStream = connection.getErrorStream();
            if (null == inputStream) {
                Logger.error(logTag, "InputStream is null");
                return null;
            }
            responseStringBuilder = new StringBuilder();
            bi = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            while ((stringBuffer = bi.readLine()) != null) {
                // Cancellation is checked once per line, so a long single line is read in full
                // before a cancel takes effect.
                if (shouldCancel()) {
                    Logger.error(logTag, "Request is cancelled");
                    bi.close();
                    return null;
                }
                responseStringBuilder.append(stringBuffer).append('\n');
            }
            bi.close();
            bufferedStr = responseStringBuilder.toString();
        } catch (IOException e) {
            Logger.logException(logTag, e);
        } finally {
            // Covers the exception path; closing a BufferedReader that is already closed has no
            // effect.
            closeQuietly(bi);
        }
        return bufferedStr;
    }

    protected boolean shouldCancel() {
        return false;
    }

    protected String getResponseBody() {
        return readStream(1);
    }

    protected void logErrorResponse(int responseCode) {
        String errorInfo = getErrorBody();
        JsonConverter jsonConverter = new JsonConverter();
        ErrorInfo objError = jsonConverter.fromJson(errorInfo, ErrorInfo.class);
        // When parsing gives null, only the status code is logged.
        if (null != objError) {
            Logger.error(logTag, "HttpResponse " + responseCode
                    + " Error " + objError.getErrorCode()
                    + " : " + objError.getErrorMessage());
        } else {
            Logger.error(logTag, "HttpResponse " + responseCode);
        }
    }

    protected boolean isNetworkAvailable(Context context) {
        NetworkInfoProvider networkInfo = new NetworkInfoProvider(context);
        return networkInfo.isNetworkConnected();
    }

    protected String getErrorBody() {
        return readStream(2);
    }

    @Override
    protected T doInBackground(Object... objects) {
        // Runs first so that subclasses can set logTag and retries before the loop starts;
        // objects[0] must be the Context.
        prepareParams(objects);
        Context context = (Context) objects[0];
        while (retries > 0) {
            // With no connectivity the task ends at once with null, skipping onRetriesExhausted
            // and any remaining attempts.
            if (!isNetworkAvailable(context))
                return null;
            if (setupConnection(context)) {
                Logger.debug(logTag, "Connection setup successful");
                try {
                    connection.connect();
                    return processResponse(context, connection.getResponseCode());
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }
            }
            // A failure in setup, connect or processResponse costs one attempt. With retries at 3,
            // three failures log 2, 1 and 0 tries left before onRetriesExhausted; a count of 0 or
            // less skips the loop entirely.
            --retries;
            Logger.error(logTag, "Failed to connect... " + retries + " tries left");
        }
        onRetriesExhausted();
        return null;
    }
}
