/*
 * Downloads a URL with a GET request, parses the body as one JSON object, and hands the outcome to
 * a JsonCallback on the main thread. fetchAsync submits the work to a new executor through
 * CmpDispatchRunnable, while fetchBlocking runs fetchJson on the caller's thread. In both cases
 * success and failure are posted to the main Looper. notifySuccess and notifyError call the
 * callback directly, with no thread hop.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JsonFetcher
{
    public interface JsonCallback {
        void onSuccess(JsonObject result);
        void onError(Exception e);
    }

    public static void fetchAsync(final String urlString, final JsonCallback callback) {
        // A new pool is created for each call, and shutdown() right after submit lets the queued
        // task finish and then lets the threads end.
        ExecutorService executor = Executors.newFixedThreadPool(3);
        executor.submit(new CmpDispatchRunnable(3, urlString, callback));
        executor.shutdown();
    }

    private static void fetchJson(String urlString, JsonCallback callback) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("GET");
            // A read that stalls longer than 5000 ms throws, and the error path reports it.
            urlConnection.setReadTimeout(5000);

            int responseCode = urlConnection.getResponseCode();
            // Any status other than 200, such as 204 or 404, becomes a RuntimeException, which the
            // catch below turns into an onError call.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("HTTP Error : " + responseCode + ", URL=" + url);
            }

            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder builder = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            String json = builder.toString();
            // Malformed text makes parseString throw, and a top-level array or primitive makes
            // getAsJsonObject throw; both go to onError.
            final JsonObject parseResult = JsonParser.parseString(json).getAsJsonObject();
            // Posting through a Handler on the main Looper makes the callback run on the UI
            // thread, whatever thread did the fetch.
            new Handler(Looper.getMainLooper()).post(new CmpDispatchRunnable(1, callback, parseResult));

        } catch (final Exception e) {
            new Handler(Looper.getMainLooper()).post(new CmpDispatchRunnable(2, callback, e));

        } finally {
            // Close failures are swallowed so they cannot replace a result that has already been
            // posted, and disconnect still runs.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    private static void deliverResult(JsonCallback callback, JsonObject result) {
        callback.onSuccess(result);
    }

    private static void deliverError(JsonCallback callback, Exception exception) {
        callback.onError(exception);
    }

    public static void notifySuccess(JsonCallback callback, JsonObject result) {
        JsonFetcher.deliverResult(callback, result);
    }

    public static void notifyError(JsonCallback callback, Exception exception) {
        JsonFetcher.deliverError(callback, exception);
    }

    /**
     * Runs the network call on the calling thread. On Android's main thread the platform's network
     * check throws, and the catch reports that exception through onError.
     */
    public static void fetchBlocking(final String urlString, final JsonCallback callback) {
        fetchJson(urlString, callback);
    }
}
