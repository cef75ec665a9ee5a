/*
 * Loads one ad asset's image, decodes it, attaches the result to the asset and reports to its
 * ImageDownloadQueue. run validates the asset and opens the LruImageCache entry keyed by the
 * Keyring-transformed URL. It tries the cache, falls back to the network, decodes GIF data as an
 * AnimatedGifDrawable and anything else as a screen-sized bitmap, then notifies the queue and
 * stores network bytes in the cache. Success is signalled by drawable becoming non-null; any path
 * that leaves it null, including an early exception, reports a failure instead. The URL used
 * throughout is the asset's getVideoUrl().
 */
package com.samsung.android.mas.internal.imagedownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.imagedownloader.lrucache.LruImageCache;
import com.samsung.android.mas.utils.Keyring;
import com.samsung.android.mas.utils.MasLogger;

import java.io.IOException;
import java.io.InputStream;

class ImageDownloadJob implements Runnable {
    private final AdAssets adAsset;
    private final ImageDownloadQueue imageDownloadQueue;
    private final Context context;
    private final int imageTimeoutMs;
    /**
     * Set only on a cache miss; it decides whether cacheIfNeeded writes the bytes back, so bytes
     * read from the cache are not written again.
     */
    private boolean fromNetwork = false;
    private LruImageCache lruCache;
    private String key;
    /**
     * Stays null until decoding succeeds; run's finally block uses it as the failure test.
     */
    private Drawable drawable;

    public ImageDownloadJob(AdAssets ad,
                            ImageDownloadQueue queue,
                            Context context,
                            int timeout) {
        adAsset = ad;
        imageDownloadQueue = queue;
        this.context = context;
        imageTimeoutMs = timeout;
        drawable = null;
    }

    @Override
    public void run() {
        try {
            // Must come before initCache, which reads the URL to build the key. A null asset or
            // URL throws here, and run ends in notifyFailed with that asset, which may be null.
            validateAsset();
            initCache();
            // Timing covers loading from either source plus decoding, but not the queue
            // notification or the cache write.
            long start = SystemClock.elapsedRealtime();
            byte[] bytes = loadImageBytes();
            applyDrawable(bytes);
            long time = SystemClock.elapsedRealtime() - start;
            // The queue is told of success before the bytes are cached, so the cache write does
            // not delay completion.
            notifyDownloaded(time);
            cacheIfNeeded(bytes);
        } catch (IOException | ImageDownloader.ImageDownloadException exception) {
            MasLogger.logErrorThrowable("DownloadJob", exception);
        } finally {
            // Also reached when an unchecked exception escapes; the failure is reported and the
            // exception still propagates.
            if (drawable == null) {
                notifyFailed();
            }
        }
    }

    public void applyDrawable(byte[] bytes) throws ImageDownloader.ImageDownloadException {
        // Null bytes come from a failed download; throwing here makes run report a failure.
        if (bytes == null) {
            throw new ImageDownloader.ImageDownloadException("Bitmap Factory , byteArray null");
        }
        drawable = decodeBytes(bytes);
        adAsset.setIcon(drawable);
    }

    private Drawable decodeBytes(byte[] bytes) throws ImageDownloader.ImageDownloadException {
        // Whether data is a GIF is decided by its content, not by the URL.
        if (isGifData(bytes)) {
            return decodeGif(bytes);
        }
        return decodeBitmapDrawable(bytes);
    }

    // Checks for the "GIF" signature at the start of the data
    private boolean isGifData(byte[] bytes) {
        // Needs at least four bytes; shorter data goes to the bitmap decoder.
        return bytes.length > 3 && bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70;
    }

    private AnimatedGifDrawable decodeGif(byte[] bytes) throws ImageDownloader.ImageDownloadException {
        // A GIF is refused when the asset has video enabled, and that counts as a failed image.
        if (adAsset.isVideoEnabled()) {
            throw new ImageDownloader.ImageDownloadException("Bitmap Factory , gif blocked");
        }
        return parseGif(bytes);
    }

    private BitmapDrawable decodeBitmapDrawable(byte[] bytes)
            throws ImageDownloader.ImageDownloadException {
        Bitmap bitmap = decodeBitmap(bytes);
        if (bitmap == null) {
            throw new ImageDownloader.ImageDownloadException("Bitmap Factory , decode failed");
        }
        // The bitmap path sets both the image and, back in applyDrawable, the icon; the GIF path
        // sets only the icon.
        adAsset.setImage(bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight; the
     * second decodes with the power-of-two inSampleSize. For a 4000x3000 image on a 1080x2340
     * screen the size is 2, so a 2000x1500 bitmap is decoded. Unreadable data leaves the bounds at
     * -1, which gives size 1, and the second pass then returns null.
     */
    public Bitmap decodeBitmap(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = ImageDownloader.calculateInSampleSize(imageWidth, imageHeight, displayMetrics.widthPixels, displayMetrics.heightPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public AnimatedGifDrawable parseGif(byte[] bytes) {
        return AnimatedGifDrawable.decode(bytes, 0, bytes.length);
    }

    public void cacheBytes(byte[] bytes) {
        lruCache.put(key, bytes);
    }

    public byte[] loadImageBytes() throws ImageDownloader.ImageDownloadException, IOException {
        byte[] bytes = loadBytes();
        // An empty array means a cache miss, whether no entry exists or the entry held no bytes.
        if (bytes.length == 0) {
            fromNetwork = true;
            return downloadBytes();
        }
        return bytes;
    }

    /**
     * Returns null on any network or read error rather than throwing.
     */
    public byte[] downloadBytes() {
        return ImageDownloader.downloadImage(adAsset.getVideoUrl(), imageTimeoutMs);
    }

    private byte[] loadBytes() throws ImageDownloader.ImageDownloadException, IOException {
        InputStream inputStream = openCachedStream();
        if (inputStream == null) {
            return new byte[0];
        }
        // readFully closes the cache stream when it is done.
        return readStream(inputStream);
    }

    public byte[] readStream(InputStream inputStream)
            throws ImageDownloader.ImageDownloadException, IOException {
        return ImageDownloader.readFully(inputStream);
    }

    public InputStream openCachedStream() {
        return lruCache.get(key);
    }

    private void initCache() {
        // Must run before any cache access; lruCache and key stay null until then.
        lruCache = LruImageCache.getInstance(context);
        key = buildCacheKey();
    }

    private String buildCacheKey() {
        return Keyring.getInstance().applyKey(adAsset.getVideoUrl());
    }

    private void validateAsset() throws ImageDownloader.ImageDownloadException {
        if (adAsset == null) {
            throw new ImageDownloader.ImageDownloadException("Invalid Argument : image null");
        }
        if (adAsset.getVideoUrl() == null) {
            throw new ImageDownloader.ImageDownloadException("Invalid Argument : url null");
        }
    }

    private void cacheIfNeeded(byte[] bytes) {
        if (fromNetwork) {
            cacheBytes(bytes);
        }
    }

    private void notifyDownloaded(long time) {
        imageDownloadQueue.onImageDownloaded(adAsset, time);
    }

    private void notifyFailed() {
        imageDownloadQueue.onImageFailed(adAsset);
    }
}
