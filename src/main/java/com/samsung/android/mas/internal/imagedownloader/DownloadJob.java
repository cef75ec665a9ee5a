/*
 * Loads one ad image as a Runnable and reports the outcome to an ImageDownloadQueue. run validates
 * the asset and binds the shared LruCache and a key derived from the URL through SecureStore. It
 * then takes the bytes from the cache or, on a miss, downloads them with the given timeout. The
 * bytes are decoded as an animated GIF or a screen-sampled bitmap and set on the AdAssets, success
 * is reported with the elapsed time, and freshly downloaded bytes are then written to the cache.
 * Failure is reported whenever no drawable has been set by the end of run.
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
import com.samsung.android.mas.internal.imagedownloader.lrucache.LruCache;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.SecureStore;

import java.io.IOException;
import java.io.InputStream;

class DownloadJob implements Runnable {
    private String cacheKey;
    private final Context context;
    /**
     * Set by downloadBytes when the cache had no bytes; cacheIfNeeded then writes the downloaded
     * bytes back.
     */
    private boolean fromCache = false;
    private final AdAssets image;
    private LruCache lruCache;
    /**
     * Drawable last applied to the asset; run treats a null value at the end as failure.
     */
    private Drawable posterDrawable;
    private final ImageDownloadQueue queue;
    private final int timeoutMs;

    public DownloadJob(AdAssets image, ImageDownloadQueue queue, Context context, int timeoutMs) {
        this.image = image;
        this.queue = queue;
        this.context = context;
        this.timeoutMs = timeoutMs;
        this.posterDrawable = null;
    }

    public void applyImage(byte[] byteArray) throws ImageDownloader.DownloadException {
        if (byteArray == null) {
            throw new ImageDownloader.DownloadException("Bitmap Factory , byteArray null");
        }
        Drawable decodeToDrawable = decodeToDrawable(byteArray);
        // posterDrawable is set before the icon, so run can tell afterwards whether decoding
        // produced a drawable.
        this.posterDrawable = decodeToDrawable;
        this.image.setIcon(decodeToDrawable);
    }

    private Drawable decodeToDrawable(byte[] byteArray) throws ImageDownloader.DownloadException {
        return isGif(byteArray) ? decodeGif(byteArray) : decodeDrawable(byteArray);
    }

    private BitmapDrawable decodeDrawable(byte[] byteArray) throws ImageDownloader.DownloadException {
        Bitmap bitmap = decodeBitmap(byteArray);
        if (bitmap == null) {
            throw new ImageDownloader.DownloadException("Bitmap Factory , decode failed");
        }
        // Only the bitmap path also stores the raw Bitmap on the asset; the GIF path sets just the
        // icon.
        this.image.setImage(bitmap);
        return new BitmapDrawable(this.context.getResources(), bitmap);
    }

    public Bitmap decodeBitmap(byte[] byteArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions. These and the screen size pick inSampleSize
        // before the second, real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        options.inSampleSize = ImageDownloader.calculateSampleSize(width, height, metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
    }

    // Checks for the "GIF" file signature.
    private boolean isGif(byte[] data) {
        return data.length > 3 && data[0] == 71 && data[1] == 73 && data[2] == 70;
    }

    private AnimatedGifDrawable decodeGif(byte[] movieBytes) throws ImageDownloader.DownloadException {
        // GIF decoding is refused while the asset reports itself visible, which ends in a logged
        // exception and a failure report.
        if (this.image.isVisible()) {
            throw new ImageDownloader.DownloadException("Bitmap Factory , gif blocked");
        }
        return decodeMovie(movieBytes);
    }

    public AnimatedGifDrawable decodeMovie(byte[] movieBytes) {
        return AnimatedGifDrawable.decode(movieBytes, 0, movieBytes.length);
    }

    public byte[] downloadBytes() throws ImageDownloader.DownloadException, IOException {
        byte[] bytes = loadRawBytes();
        // An empty array means no cached stream. A cached entry of zero length is treated the same
        // way and downloaded again.
        if (bytes.length == 0) {
            this.fromCache = true;
            return downloadDirect();
        }
        return bytes;
    }

    public InputStream openCachedStream() {
        return this.lruCache.get(this.cacheKey);
    }

    public byte[] readAllBytes(InputStream openCachedStream) throws ImageDownloader.DownloadException, IOException {
        return ImageDownloader.readStreamBytes(openCachedStream);
    }

    private byte[] loadRawBytes() throws ImageDownloader.DownloadException, IOException {
        InputStream openCachedStream = openCachedStream();
        return openCachedStream == null ? new byte[0] : readAllBytes(openCachedStream);
    }

    public byte[] downloadDirect() {
        byte[] readByte;
        readByte = ImageDownloader.downloadImage(this.image.getUrl(), this.timeoutMs);
        return readByte;
    }

    public void cacheBytes(byte[] byteArray) {
        this.lruCache.put(this.cacheKey, byteArray);
    }

    private String buildCacheKey() {
        return SecureStore.getInstance().applyKey(this.image.getUrl());
    }

    /**
     * Must run before downloadBytes and cacheBytes, which use lruCache and cacheKey without
     * checking them.
     */
    private void initCache() {
        this.lruCache = LruCache.getInstance(this.context);
        this.cacheKey = buildCacheKey();
    }

    private void validateImage() throws ImageDownloader.DownloadException {
        AdAssets adAssets = this.image;
        if (adAssets == null) {
            throw new ImageDownloader.DownloadException("Invalid Argument : image null");
        }
        if (adAssets.getUrl() == null) {
            throw new ImageDownloader.DownloadException("Invalid Argument : url null");
        }
    }

    private void cacheIfNeeded(byte[] byteArray) {
        if (this.fromCache) {
            cacheBytes(byteArray);
        }
    }

    private void notifyFailed() {
        this.queue.onImageFailed(this.image);
    }

    private void notifySuccess(long downloadDuration) {
        this.queue.onImageDownloaded(this.image, downloadDuration);
    }

    @Override
    public void run() {
        try {
            try {
                validateImage();
                initCache();
                // The timer covers the cache or network read plus decoding, not validation or
                // cache setup.
                long startTime = SystemClock.elapsedRealtime();
                byte[] byteArray = downloadBytes();
                applyImage(byteArray);
                notifySuccess(SystemClock.elapsedRealtime() - startTime);
                // Caching comes after the success report, so bytes for which applyImage threw are
                // never stored.
                cacheIfNeeded(byteArray);
            } catch (IOException | ImageDownloader.DownloadException e) {
                Logger.error("DownloadJob", e);
            }
        } catch (Throwable th) {
            if (this.posterDrawable == null) {
                notifyFailed();
            }
            throw th;
        }
        if (this.posterDrawable == null) {
            notifyFailed();
        }
    }
}
