package com.samsung.android.game.gamehome.ad;

import android.content.Context;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports an ad's impressions and clicks: each tracking URL the ad names is requested once, in the
 * background. The ad server itself is not to be had: requestAds is a plain stand-in that places no
 * ads.
 */
public class AdImpressionTracker {
    private static AdImpressionTracker instance;
    private final OkHttpClient client = new OkHttpClient();

    private AdImpressionTracker() {
    }

    public static synchronized AdImpressionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdImpressionTracker();
        }
        return instance;
    }

    public void track(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtil.e("tracking url: " + e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("tracking failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public void trackImpression(String url) {
        track(url);
    }

    public void sendTrackingUrl(String url) {
        track(url);
    }

    /** Stand-in for the ad server: every slot answers with no ads. */
    public void requestAds(String slotId, retrofit2.Callback<List<AdItem>> callback) {
        callback.onResponse(null, retrofit2.Response.success(new ArrayList<>()));
    }
}
