package com.samsung.android.sdk.rewardssdk;

import okhttp3.OkHttpClient;

/** The one HTTP client of the SDK's requests, so that they can be cancelled together. */
class HttpClientHolder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpClientHolder() {
    }

    static OkHttpClient getClient() {
        return CLIENT;
    }
}
