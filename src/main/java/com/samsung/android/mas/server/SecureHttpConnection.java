/*
 * Thin wrapper over an instrumented HttpsURLConnection for a single request. Callers open a URL
 * first, then apply the SSL context, headers and timeouts before connect(). getResponseCode() then
 * steers getResponseStream() to the normal or the error stream, and isGzipEncoded() reports
 * whether the body is gzip-encoded. The write and signature methods always throw PayloadException
 * here.
 */
package com.samsung.android.mas.server;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SecureHttpConnection {
    /**
     * Null until open() runs; the methods that use it, apart from disconnect(), assume open() came
     * first.
     */
    protected HttpsURLConnection connection;

    private boolean isHttpOk(int responseCode) {
        return responseCode == HttpsURLConnection.HTTP_OK;
    }

    /**
     * A null context becomes a PayloadException instead of a NullPointerException from
     * getSocketFactory().
     */
    public void applySslContext(SSLContext sslContext) throws PayloadException {
        if (sslContext == null) {
            throw new PayloadException("Failed to load certificate");
        }

        connection.setSSLSocketFactory(sslContext.getSocketFactory());
    }

    public void open(String url) throws IOException {
        // The Firebase Performance wrapper adds network monitoring; the cast to HttpsURLConnection
        // expects an https URL.
        connection = (HttpsURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(createUrl(url).openConnection());
    }

    public void setSignature(String signature) throws PayloadException {
        throw new PayloadException("setSignature is not supported");
    }

    private InputStream getErrorStream() throws PayloadException {
        final InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            throw new PayloadException("InputStream is null");
        }

        return errorStream;
    }

    public URL createUrl(String serverUrl) throws MalformedURLException {
        return new URL(serverUrl);
    }

    /**
     * Must run before connect(); setRequestProperty replaces any earlier value for the same header
     * name.
     */
    public void setRequestHeaders(Map<String, String> headers) throws ProtocolException {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    public OutputStreamWriter createWriter() throws PayloadException, IOException {
        throw new PayloadException("createOutputStreamWriter is not supported");
    }

    /**
     * Milliseconds, used for both connecting and reading; 0 waits without limit.
     */
    public void setTimeouts(int timeout) {
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
    }

    public OutputStreamWriter createWriter(String body) throws PayloadException, IOException {
        throw new PayloadException("createOutputStreamWriter is not supported");
    }

    public void disconnect() {
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void connect() throws IOException {
        connection.connect();
    }

    /**
     * Only exactly 200 takes the success stream; any other code, 201 included, reads the error
     * stream.
     */
    public InputStream getResponseStream(int responseCode) throws PayloadException, IOException {
        if (isHttpOk(responseCode)) {
            return getSuccessStream();
        } else {
            return getErrorStream();
        }
    }

    private InputStream getSuccessStream() throws PayloadException, IOException {
        final InputStream inputStream = connection.getInputStream();
        if (inputStream == null) {
            throw new PayloadException("InputStream is null");
        }

        return inputStream;
    }

    /**
     * Connects implicitly if connect() was not called, and blocks until the status line arrives.
     */
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    /**
     * Exact, case-sensitive match: "gzip" gives true, while "GZIP" or a missing header gives
     * false.
     */
    public boolean isGzipEncoded() {
        final String contentEncoding = connection.getContentEncoding();
        return contentEncoding != null && contentEncoding.equals("gzip");
    }
}
