/*
 * Every public call funnels into request. request looks up the URL under the given key in
 * RewardsSDK's config, adds bearer and cpName headers when a token is given, and enqueues the call
 * on the shared client. The answer is parsed into RewardsBasicResponse, and its data goes to a
 * TokenCallback as a string. The point calls wrap their listener so that string is parsed into an
 * int.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The rewards server's requests: the SDK's config and the user's points. Each URL is a value of the
 * config map (URL_CONFIG, URL_POINT, URL_ACCUMULATIVE_POINT); the answer is a RewardsBasicResponse
 * whose data is the config list or the point count.
 */
class RewardsPointRequester {
    static final String URL_CONFIG = "URL_CONFIG";
    static final String URL_POINT = "URL_POINT";
    static final String URL_ACCUMULATIVE_POINT = "URL_ACCUMULATIVE_POINT";

    interface TokenCallback {
        void onSuccess(String data);

        void onError(String message);
    }

    private RewardsPointRequester() {
    }

    static void fetchConfig(TokenCallback callback) {
        // With a null token and cpName, no auth headers are sent.
        request(URL_CONFIG, null, null, callback);
    }

    static void getPoint(String cpAccessToken, String cpName, RewardsGetPointListener listener) {
        request(URL_POINT, cpAccessToken, cpName, pointCallback(listener));
    }

    static void getAccumulativePoint(String cpAccessToken, String cpName, RewardsGetPointListener listener) {
        request(URL_ACCUMULATIVE_POINT, cpAccessToken, cpName, pointCallback(listener));
    }

    /**
     * Converts the string data to the listener's int. A non-numeric value such as "12.5" goes to
     * onError instead of throwing.
     */
    private static TokenCallback pointCallback(final RewardsGetPointListener listener) {
        return new TokenCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    listener.onGetPoint(Integer.parseInt(data));
                } catch (NumberFormatException e) {
                    listener.onError("bad point value: " + data);
                }
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        };
    }

    private static void request(String urlKey, String token, String cpName, final TokenCallback callback) {
        String url = RewardsSDK.getConfigValue(urlKey);
        if (url == null || url.isEmpty()) {
            // The failure goes through the callback instead of being thrown, so callers see a
            // single failure path and no network call is made.
            callback.onError("no " + urlKey + " in the rewards config");
            return;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (token != null) {
            builder.header("Authorization", "Bearer " + token).header("cpName", cpName);
        }
        // enqueue runs the call asynchronously, so both callbacks arrive on an OkHttp worker
        // thread, not the main thread.
        HttpClientHolder.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    RewardsBasicResponse body = new Gson().fromJson(response.body().string(), RewardsBasicResponse.class);
                    if (body != null && body.isSucceed() && body.getData() != null) {
                        // A primitive such as the number 120 becomes "120"; an object or array,
                        // such as the config list, is passed as its JSON text.
                        callback.onSuccess(body.getData().isJsonPrimitive()
                                ? body.getData().getAsString() : body.getData().toString());
                    } else {
                        callback.onError(body == null ? "empty answer" : body.getCode() + " " + body.getMessage());
                    }
                } catch (RuntimeException | IOException e) {
                    callback.onError(e.toString());
                } finally {
                    // The response is closed on every path, parse failures included.
                    response.close();
                }
            }
        });
    }
}
