/*
 * Keeps blurred bitmaps in a process-wide LRU cache keyed by package name. A bitmap is blurred
 * through BlurCoverHelper on its first request and reused after that. The cache is static, so
 * every caller shares it until destroy empties it.
 */
package com.samsung.android.game.gamehome.dex.discovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class BlurredImageCache {

    private static final int MAX_SIZE = 2 * 1024 * 1024;

    /**
     * Entries are weighed by byte count, so MAX_SIZE limits the total to 2,097,152 bytes of
     * bitmaps, not a number of entries.
     */
    private static LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(MAX_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    /**
     * The source bitmap is used only on a miss; on a hit it is ignored.
     */
    public static Bitmap getFromCache(Context context, String packageName, Bitmap bitmap) {
        Bitmap blurredBitmap = mCache.get(packageName);
        if (blurredBitmap == null) {
            blurredBitmap = BlurCoverHelper.applyBlur(context, bitmap);
            mCache.put(packageName, blurredBitmap);
        }
        return blurredBitmap;
    }

    public static boolean isCacheExist(String packageName) {
        return mCache.get(packageName) != null;
    }

    public static void destroy() {
        mCache.evictAll();
    }
}
