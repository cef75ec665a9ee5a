/*
 * In-memory LRU cache of bitmaps keyed by URL, sized in bytes.
 */
package com.samsung.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache {

  private LruCache<String, Bitmap> cache;

  public MemoryCache() {
    // The budget is one eighth of the maximum heap; a 256 MB heap gives 33554432 bytes.
    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
    cache = new LruCache<String, Bitmap>(maxMemory) {
      @Override
      protected int sizeOf(String key, Bitmap value) {
        // Bytes per bitmap, matching the byte budget. A 100×100 ARGB_8888 bitmap has 400 row
        // bytes, so 400 × 100 = 40000.
        return value.getRowBytes() * value.getHeight();
      }
    };
  }

  public Bitmap get(String key) {
    return cache.get(key);
  }

  public void put(String key, Bitmap value) {
    cache.put(key, value);
  }
}
