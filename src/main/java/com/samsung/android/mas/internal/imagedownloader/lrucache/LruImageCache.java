/*
 * Wraps a single ImageDiskCache in a lazily created singleton, so every caller shares the same
 * "mas_images" disk store; put and get pass straight through to it, keyed by the caller's key.
 */
package com.samsung.android.mas.internal.imagedownloader.lrucache;

import android.content.Context;

import java.io.InputStream;

/**
 * The process-wide cache of downloaded ad images, kept on disk by ImageDiskCache.
 */
public final class LruImageCache extends BaseImageCache {
    private static LruImageCache instance;

    private final ImageDiskCache diskCache;

    private LruImageCache(Context context) {
        diskCache = new ImageDiskCache(new ImageDiskCache.CacheConfig(context, "mas_images"));
    }

    public static synchronized LruImageCache getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no activity alive.
            instance = new LruImageCache(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, byte[] bytes) {
        diskCache.addBitmap(key, bytes);
    }

    public InputStream get(String key) {
        return diskCache.getBitmap(key);
    }
}
