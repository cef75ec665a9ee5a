/*
 * Keeps one process-wide map of loaded interstitial ads, keyed by ad id and content id, so an ad
 * stored by a prefetch can be taken out by a later request. Every access goes through synchronized
 * methods on the single lazily created instance.
 */
package com.samsung.android.mas.internal.web;

import android.util.Pair;

import com.samsung.android.mas.ads.InterstitialAd;

import java.util.HashMap;

public class AdCache {
    private static AdCache instance;

    /**
     * Keys compare both strings by value, so a fresh Pair built in get or remove matches the one
     * built in put.
     */
    private final HashMap<Pair<String, String>, InterstitialAd> ads;

    private AdCache() {
        ads = new HashMap<>();
    }

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }

        return instance;
    }

    public synchronized void put(String adId, String contentId, InterstitialAd ad) {
        ads.put(new Pair<>(adId, contentId), ad);
    }

    public synchronized InterstitialAd get(String adId, String contentId) {
        return ads.get(new Pair<>(adId, contentId));
    }

    public synchronized InterstitialAd remove(String adId, String contentId) {
        return ads.remove(new Pair<>(adId, contentId));
    }
}
