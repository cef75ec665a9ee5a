/*
 * Stores image bytes in a DiskLruCache under a caller-supplied key and returns them as input
 * streams. The constructor sets the initializing flag and then opens the cache directory held in
 * CacheConfig. getBitmap blocks on the shared lock until that opening step clears the flag and
 * notifies waiters. If opening throws, the config's directory is set to null and diskCache stays
 * null, so later adds do nothing and reads return null. Each cache entry holds a single value,
 * written and read at index 0.
 */
package com.samsung.android.mas.internal.imagedownloader.lrucache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageDiskCache {
    private DiskLruCache diskCache;
    private CacheConfig config;
    /**
     * Guards the opening step and the initializing flag; getBitmap waits on this monitor.
     */
    private final Object lock;
    /**
     * True from construction until openDiskCache finishes, whether the cache opened or not.
     */
    private boolean initializing;

    private void initCache(CacheConfig config) {
        this.config = config;
        openDiskCache ();
    }

    private void openDiskCache() {
        synchronized (lock) {
            // Opens only when there is no cache yet or the previous one was closed, so a repeated
            // call keeps a live instance.
            if (diskCache == null || diskCache.isClosed()) {
                File directory = CacheConfig.getDirectory(config);

                if (directory != null) {
                    // writeCacheInfo runs only for a directory that does not exist yet, and it
                    // also creates that directory.
                    if (!directory.exists()) {
                        writeCacheInfo(directory);
                    }
                    try {
                        // The arguments give app version 1 and one value per entry, which is why
                        // index 0 is used everywhere. config.maxSize caps the total bytes, and the
                        // library evicts least recently used entries beyond it.
                        diskCache = DiskLruCache.open(directory, 1, 1, config.maxSize);
                        Logger.debug("LruImageCache", "Disk cache initialized");
                    } catch (IOException | IllegalArgumentException e) {
                        // The failure is recorded by clearing the directory in the config;
                        // diskCache is not reassigned here.
                        CacheConfig.setDirectory(config, null);
                        Logger.error("LruImageCache", "initDiskCache - " + e);

                    }
                }
            }
            // Runs on every path, including a null directory or a failed open, so threads waiting
            // in getBitmap are released once this step ends.
            initializing = false;
            lock.notifyAll();
        }
    }

    /**
     * Creates the directory. Only for paths containing "micro", "mini" or "nano", it also appends
     * a line "<path> <maxSize> 1" to .ODTC_info in the external cache dir; for example
     * "/x/cache/mini 5242880 1". Errors are logged, and the stream is closed in finally.
     */
    private void writeCacheInfo(File directory) {
        directory.mkdirs();
        String path = directory.getAbsolutePath();
        if (path.contains("micro") || path.contains("mini") || path.contains("nano")) {
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(new File(config.context.getExternalCacheDir(), ".ODTC_info"), true);
                // Concatenation starts from the String path, so the chars, maxSize and 1 are
                // appended as text and never added numerically.
                stream.write((path + ' ' + config.maxSize + ' ' + 1 + '\n').getBytes());
            } catch (FileNotFoundException e) {
                Logger.error("LruImageCache", "initDiskCache: " + path + '\n' + e.getMessage());
            } catch (IOException e) {
                Logger.error("LruImageCache", "initDiskCache: " + path + ": " + "write failed." + '\n' + e.getMessage());
            } finally {
                CursorUtils.closeQuietly(stream, "LruImageCache");
            }
        }
    }

    /**
     * Writes only when the key is absent; an existing entry is left unchanged and only its
     * snapshot stream is closed. A null key, null bytes or a missing cache are ignored, and any
     * exception is logged, not thrown.
     */
    public void addBitmap(String hashKey, byte[] imageInBytes) {
        Logger.debug("LruImageCache", "addBitmapToCache, key : " + hashKey);
        if (hashKey == null || imageInBytes == null) {
            Logger.debug("LruImageCache", "addBitmapToCache, params null. return!");
            return;
        }
        if (diskCache != null) {
            OutputStream out = null;
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(hashKey);
                if (snapshot == null) {
                    DiskLruCache.Editor editor = diskCache.edit(hashKey);
                    if (editor != null) {
                        out = editor.newOutputStream(0);
                        out.write(imageInBytes);
                        // closeQuietly in finally also covers a stream left open when write or
                        // commit throws.
                        editor.commit();
                        out.close();
                    }
                } else {
                    snapshot.getInputStream(0).close();
                }
                // The finally block still runs on this return and closes the stream.
                return;

            } catch (Exception e) {
                Logger.error("LruImageCache", "addBitmapToCache - " + e);
                e.printStackTrace();
            } finally {
                CursorUtils.closeQuietly(out, "LruImageCache");
            }
        }
    }

    /**
     * After construction-time opening completes, returns the open stream for value 0 of the key's
     * snapshot. It returns null on a miss, when there is no cache, or on an IOException from the
     * lookup.
     */
    public InputStream getBitmap(String hashKey) {
        Logger.debug("LruImageCache", "getBitmapFromDiskCache, hashKey : " + hashKey);
        synchronized (lock) {
            while (this.initializing) {
                try {
                    // An interrupt is only logged; the loop waits again while the flag is still
                    // set.
                    this.lock.wait();
                } catch (InterruptedException e) {
                    Logger.error("LruImageCache", e.toString());
                }
            }
        }
        if (diskCache != null) {
            DiskLruCache.Snapshot snapshot;
            try {
                snapshot = diskCache.get(hashKey);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            if (snapshot != null) {
                Logger.debug("LruImageCache", "Disk cache hit");
                return snapshot.getInputStream(0);
            } else {
                Logger.debug("LruImageCache", "snapshot is null");
            }
        }
        return null;
    }

    /**
     * The flag is set before initCache so waiters see it; opening runs synchronously on the
     * constructing thread.
     */
    public ImageDiskCache(CacheConfig config){
        this.lock = new Object();
        this.initializing = true;
        initCache(config);
    }

    /**
     * Holds the context, the size limit and the directory; the static accessors let ImageDiskCache
     * read the directory and clear it after a failed open.
     */
    public static class CacheConfig {
        /**
         * Byte limit handed to DiskLruCache.open: 5242880 = 5 × 1024 × 1024.
         */
        int maxSize = 5242880;
        final Context context;
        private File directory;

        public static File getDirectory(CacheConfig config) {
            return config.directory;
        }

        /**
         * Builds "<external cache path>/<directoryName>"; for example, a name of "thumbs" gives
         * ".../thumbs".
         */
        private static File buildDirectory(Context context, String directoryName) {
            String path = context.getExternalCacheDir().getPath();
            return new File(path + File.separator + directoryName);
        }

        public CacheConfig(Context context, String directoryName) {
            this.context = context;
            this.directory = buildDirectory(context, directoryName);
        }

        public static void setDirectory(CacheConfig config, File directory) {
            config.directory = directory;
        }

    }
}
