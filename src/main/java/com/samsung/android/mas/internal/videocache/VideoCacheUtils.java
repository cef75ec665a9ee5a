/*
 * Maps each video URL to a fixed file name in the cache directory's video-cache folder. cacheVideo
 * queues a download on the shared executor, and getCachedUrl swaps in a file URI once that file
 * exists. download writes to a ".download" sibling and renames it only after the whole stream is
 * copied, so both methods can treat the final name's existence as proof that the file is complete.
 */
package com.samsung.android.mas.internal.videocache;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ThreadPoolHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps ad videos in the app's cache directory: preloading downloads a video once, and playback
 * uses the cached file when it is complete, else the remote URL.
 */
public final class VideoCacheUtils {
    private static final String TAG = "VideoCacheUtils";

    private VideoCacheUtils() {
    }

    public static String getCachedUrl(Context context, String url) {
        if (url == null) {
            return null;
        }
        File file = getCacheFile(context, url);
        // A null URL gives null, and an uncached URL falls back to the remote address, so playback
        // works before or without preloading.
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    /**
     * Downloads on the shared executor into a temporary file that is renamed once complete, so a
     * half-written file is never played.
     */
    public static void cacheVideo(Context context, String url) {
        if (url == null || getCacheFile(context, url).exists()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // The queued task captures the application context, so it keeps no activity alive.
        ThreadPoolHolder.getInstance().getExecutor().execute(() -> download(appContext, url));
    }

    private static File getCacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "video-cache");
        // The name is the hash in hex plus the URL length: a 40-character URL whose hash is 255
        // gives "ff_40". The same URL always maps to the same file.
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private static void download(Context context, String url) {
        File target = getCacheFile(context, url);
        File partial = new File(target.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // If the rename fails, the partial file is removed and a later cacheVideo call starts
            // over.
            if (!partial.renameTo(target)) {
                partial.delete();
            }
        } catch (IOException e) {
            Logger.error(TAG, "Video caching failed: " + e.getMessage());
            partial.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
