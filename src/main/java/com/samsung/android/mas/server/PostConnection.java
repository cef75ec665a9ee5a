/*
 * POST form of SecureHttpConnection. Setting the headers also switches the connection to output
 * mode, POST and chunked streaming. Its writers encode UTF-8 and gzip bodies longer than 1024
 * characters, and the signature is sent as a request header.
 */
package com.samsung.android.mas.server;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

class PostConnection extends SecureHttpConnection {
    @Override
    public void setRequestHeaders(Map<String, String> requestProperties) throws ProtocolException {
        super.setRequestHeaders(requestProperties);
        // Runs after the caller's headers, during connection configuration and before any output
        // stream is opened; a chunk length of 0 asks for the default chunk size.
        configurePost();
    }

    private boolean isLargePayload(String payload) {
        // Counts characters, not bytes: a 1024-character payload is sent plain and a
        // 1025-character one is gzipped.
        return payload.length() > 1024;
    }

    @Override
    public OutputStreamWriter createWriter(String payload) throws IOException {
        if (isLargePayload(payload)) {
            return openGzipWriter();
        }
        return createWriter();
    }

    private OutputStreamWriter openGzipWriter() throws IOException {
        // The encoding header is set before getOutputStream, while request properties can still
        // change.
        connection.setRequestProperty("Content-Encoding", "gzip");
        return new OutputStreamWriter(openGzipStream(), Charset.forName("utf-8"));
    }

    private void configurePost() throws ProtocolException {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setChunkedStreamingMode(0);
    }

    @Override
    public OutputStreamWriter createWriter() throws IOException {
        return new OutputStreamWriter(connection.getOutputStream(), Charset.forName("utf-8"));
    }

    public GZIPOutputStream openGzipStream() throws IOException {
        return new GZIPOutputStream(connection.getOutputStream());
    }

    @Override
    public void setSignature(String signature) {
        connection.setRequestProperty("x-mas-signature", signature);
    }
}
