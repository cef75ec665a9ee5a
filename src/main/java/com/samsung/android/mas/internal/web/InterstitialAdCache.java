/*
 * Keeps interstitial ads in one process-wide map keyed by the pair of game title and content id,
 * created lazily on the first getInstance call. Each method is synchronized, and a new Pair is
 * built per call, which works because androidx Pair compares its two parts by value. A second put
 * with the same pair replaces the ad; get and remove return null for an unknown pair.
 */
package com.samsung.android.mas.internal.web;

import androidx.core.util.Pair;

import com.samsung.android.mas.ads.InterstitialAd;

import java.util.HashMap;

public class InterstitialAdCache {
    private static InterstitialAdCache instance;

    private final HashMap<Pair<String, String>, InterstitialAd> cache = new HashMap<>();

    private InterstitialAdCache() {
    }

    public synchronized static InterstitialAdCache getInstance() {
        if(instance == null) {
            instance = new InterstitialAdCache();
        }

        return instance;
    }

    public synchronized void put(String gameTitle, String contentId, InterstitialAd ad) {
        Pair<String, String> param = new Pair<>(gameTitle, contentId);
        cache.put(param, ad);
    }

    public synchronized InterstitialAd get(String gameTitle, String contentId) {
        Pair<String, String> param = new Pair<>(gameTitle, contentId);
        return cache.get(param);
    }

    public synchronized InterstitialAd remove(String gameTitle, String contentId) {
        Pair<String, String> param = new Pair<>(gameTitle, contentId);
        return cache.remove(param);
    }
}
