/*
 * Keeps native ads by string key, with every method synchronized on the cache itself so calls from
 * several threads see one consistent map; get returns null for an unknown key.
 */
package com.samsung.android.mas.newsWeb;

import com.samsung.android.mas.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Thread safe hash map for native ads
 * @param <T> native ad type
 */
public class NativeAdCache<T extends NativeAd> implements Iterable<Map.Entry<String, T>> {
    private final Map<String, T> ads = new HashMap<>();

    public synchronized void clear() {
        this.ads.clear();
    }

    public synchronized void put(String key, T ad) {
        this.ads.put(key, ad);
    }

    public synchronized T get(String key) {
        return this.ads.get(key);
    }

    public synchronized void remove(String key) {
        this.ads.remove(key);
    }

    @Override
    public synchronized Iterator<Map.Entry<String, T>> iterator() {
        // Iterates over a copy of the entries taken under the lock, so callers can loop without
        // holding it, and a concurrent put or remove cannot throw ConcurrentModificationException
        // mid-loop.
        return new ArrayList<>(ads.entrySet()).iterator();
    }

}
