/*
 * Runs one ApiRequest as a blocking HTTP call with retries. The request supplies the config, SSL
 * context, headers, payload and response handling, while this task owns the connection and the
 * retry loop. Each attempt checks the network, opens a new GET or POST connection, writes any
 * payload, connects, and hands the status code and body to handleResponse, which ends the loop
 * whatever the status. Setup or connect failures use up one try, and running out calls
 * onRequestFailed. A missing network calls onNetworkUnavailable at once, and cancellation while
 * reading calls onRequestCancelled.
 */
package com.samsung.android.mas.server;

import android.content.Context;
import android.webkit.URLUtil;

import com.samsung.android.mas.utils.BaseTask;
import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

final class ApiRequestTask<T> extends BaseTask<T> {
    private final Context context;
    private final ApiRequest<T> request;
    private final RequestConfig config;
    private final String logTag;
    /**
     * Replaced on every attempt by setupConnection; parseResponse and readBody use whichever
     * connection was set up last.
     */
    private SecureHttpConnection connection;

    private boolean isValidUrl(String url) {
        if (URLUtil.isNetworkUrl(url)) {
            return true;
        } else {
            Logger.error(logTag, "url is not valid");
            return false;
        }
    }

    private boolean isCancelled() {
        return request.isCancelled();
    }

    private String buildPayload(Context context) {
        String payload = request.buildPayload(context);
        EngLog.logChunked(logTag, "Request Payload : " + payload);

        return payload;
    }

    private void handleFailure() {
        // If the last retry fails, handle the failure
        request.onRequestFailed();
    }

    private void handleCancelled() {
        request.onRequestCancelled();
    }

    private void handleNetworkUnavailable() {
        request.onNetworkUnavailable();
    }

    private String readResponseBody(int responseCode) {
        String body = null;
        try {
            InputStream responseStream = connection.getResponseStream(responseCode);
            body = readBody(responseStream);
        } catch (IOException e) {
            Logger.error(logTag, e);
        } catch (PayloadException ignore) {
        }
        return body;
    }

    public ApiRequestTask(Context context, ApiRequest<T> apiRequest) {
        super(apiRequest);
        this.context = context;
        this.request = apiRequest;
        // The config is built once here, so every retry reuses the same URL, method, retry count
        // and timeout.
        this.config =  request.createConfig(context);
        this.logTag = config.logTag;
    }

    @Override
    public T execute() {
        // An invalid URL gives zero tries, which skips the loop and goes straight to
        // onRequestFailed. Example: with retryCount 3 and every connect failing, the log shows 2,
        // 1 and 0 tries left before failure is reported; retryCount 0 never attempts a connection.
        int tries = isValidUrl(config.url) ? config.retryCount : 0;
        while (tries > 0) {
            boolean isNetworkReady = checkNetwork(context);
            // Returns without calling onRequestFailed and without using the remaining tries.
            if (!isNetworkReady) {
                handleNetworkUnavailable();
                return null;
            }

            if (setupConnection(context)) {
                Logger.debug(logTag, "Connection setup successful");
                try {
                    connection.connect();
                    // Any response, including an error status, returns here; only an IOException
                    // from connect or from reading the status code leads to another try.
                    return parseResponse(context);
                } catch (IOException e) {
                    Logger.error(logTag, e);
                } finally {
                    // Runs after both a return and an exception, so each attempt's connection is
                    // closed before the next one is created.
                    connection.disconnect();
                }
            }

            tries--;
            Logger.error(logTag, "Failed to connect... " + tries + " tries left");
        }
        handleFailure();
        return null;
    }

    private boolean configureConnection(Context context) {
        try {
            connection.open(config.url);
            connection.applySslContext(request.createSslContext(context));
            connection.setRequestHeaders(request.createHeaders(context));
            connection.setTimeouts(config.timeout);

            return true;
        } catch (IOException | PayloadException e) {
            Logger.error(logTag, e);
        }

        return false;
    }

    public T parseResponse(Context context) throws IOException {
        int responseCode = connection.getResponseCode();
        // body is null when reading failed or the request was cancelled, and handleResponse is
        // still called with the status code.
        String body = readResponseBody(responseCode);
        return request.handleResponse(context, responseCode, body);
    }

    public boolean setupConnection(Context context) {
        if (config.isGet) {
            connection = new SecureHttpConnection();
            return configureConnection(context);
        } else {
            connection = new PostConnection();
            // The payload is rebuilt on every try; a null payload or a failed write counts as a
            // failed attempt.
            return configureConnection(context) && sendPayload(context);
        }

    }

    private boolean checkNetwork(Context context) {
        return request.isNetworkReady(context);
    }

    private boolean sendPayload(Context context) {
        String payload = buildPayload(context);
        if (payload == null) {
            return false;
        }
        return request.writePayload(connection, payload);
    }

    private String readBody(InputStream stream) throws IOException {
        InputStream readStream = null;
        InputStreamReader isReader = null;
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();

            // Gzip-encoded responses are decompressed before UTF-8 decoding; otherwise the raw
            // stream is decoded directly.
            if (connection.isGzipEncoded()) {
                readStream = openGzipStream(stream);
            } else {
                isReader = openReader(stream);
            }

            if (readStream != null) {
                isReader = openReader(readStream);
            }

            reader = new BufferedReader(isReader);
            String line;
            while ((line = reader.readLine()) != null) {
                // Cancellation is checked once per line, so a request cancelled mid-read stops at
                // the next line and yields null.
                if (isCancelled()) {
                    Logger.error(logTag, "Request is cancelled before returning response");
                    handleCancelled();
                    return null;
                }
                // Each line gets a '\n' appended, so CRLF endings become LF and a non-empty body
                // always ends with a newline.
                sb.append(line).append('\n');
            }

            return sb.toString();
        } finally {
            CursorUtils.closeQuietly(readStream, logTag);
            CursorUtils.closeQuietly(isReader, logTag);
            CursorUtils.closeQuietly(reader, logTag);
        }
    }

    public GZIPInputStream openGzipStream(InputStream stream) throws IOException {
        return new GZIPInputStream(stream);
    }

    public InputStreamReader openReader(InputStream stream) {
        return new InputStreamReader(stream, StandardCharsets.UTF_8);
    }
}
