/*
 * Each request calls onPreExecute on the caller's thread; a single background thread then builds
 * the request's JSON, posts it and parses the answer, so requests run one at a time in the order
 * given. The result comes back through a main-looper Handler, so onPostExecute or onError run on
 * the main thread. Any exception on the way, whether from building the body, connecting, an HTTP
 * error status or an answer that isn't JSON, becomes the error.
 */
package com.samsung.sdk.notice.net.api;

import android.os.Handler;
import android.os.Looper;

import com.samsung.request.RequestCallback;
import com.samsung.sdk.notice.protocol.base.BaseRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends notice requests to the notice service off the main thread and tells the callback on it:
 * the answer, or an error JSON ("Code" -1 and the reason).
 */
public class NoticeRequester {

    private static final String NOTICE_URL = "https://api1.payservice.example/notice/popup";
    private static final NoticeRequester instance = new NoticeRequester();

    /**
     * One worker thread shared by all requests, so a slow request delays the ones queued behind
     * it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NoticeRequester getInstance() {
        return instance;
    }

    public void request(final BaseRequest request, final RequestCallback callback) {
        callback.onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String failure = null;
                try {
                    JSONObject body = request.toJson();
                    // A null body is sent as an empty JSON object.
                    answer = new JSONObject(post(body == null ? "{}" : body.toString()));
                } catch (Exception e) {
                    failure = e.toString();
                }
                // Copied into finals so the main-thread runnable can read them.
                final JSONObject result = answer;
                final String reason = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onPostExecute(result);
                        } else {
                            JSONObject error = new JSONObject();
                            try {
                                // put with these values doesn't fail; the empty catch is there
                                // only for the checked JSONException.
                                error.put("Code", -1);
                                error.put("Msg", reason);
                            } catch (org.json.JSONException ignored) {
                            }
                            callback.onError(error);
                        }
                    }
                });
            }
        });
    }

    private static String post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(NOTICE_URL).openConnection();
        try {
            // Connecting and reading each wait at most 15 seconds before throwing, and the throw
            // becomes the callback's error.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getInputStream throws on an error status, so only a successful answer is read.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
            }
            return answer.toString("UTF-8");
        } finally {
            // Disconnects even when writing or reading throws.
            connection.disconnect();
        }
    }
}
