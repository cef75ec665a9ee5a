package com.samsung.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts the payment protocol's request bodies, encrypted or plain, and returns the answer. */
public class CryptoUtil {

    /** The server did not answer an encrypted exchange. */
    public static class CipherFailure extends Exception {
        public CipherFailure(String message) {
            super(message);
        }
    }

    private static final int TIMEOUT_MS = 15000;

    public static byte[] send(String url, byte[] data, boolean encrypted) throws IOException, CipherFailure {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    encrypted ? "application/octet-stream" : "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                if (encrypted) {
                    throw new CipherFailure("HTTP " + status);
                }
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
