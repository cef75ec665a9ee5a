/*
 * Downloads one ad image over HTTP on a pool thread, decodes it into a Bitmap and reports the
 * outcome to the queue. On success it stores the bitmap on the image, records the elapsed
 * milliseconds as a metric under the image's click URL and calls onImageDownloaded. Every other
 * outcome goes through reportFailure, which tells the queue and records a latency of -1. The
 * tracker is polled while reading, so a finished request stops the job early.
 */
package com.samsung.android.mas.internal.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.RequestState;
import com.samsung.android.mas.internal.ads.AdImage;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runnable that downloads a single image and reports the result to the
 * ImageDownloadQueue. Instances are submitted to the ExecutorManager's
 * thread pool.
 */
class DownloadJob implements Runnable {

    private AdImage adImage;
    private RequestState tracker;
    private ImageDownloadQueue queue;
    private static final String TAG = "DownloadJob";

    DownloadJob(AdImage adImage, RequestState tracker, ImageDownloadQueue queue) {
        this.adImage = adImage;
        this.tracker = tracker;
        this.queue = queue;
    }

    private void reportFailure() {
        queue.onDownloadFailed();
        if (adImage != null && adImage.getClickUrl() != null) {
            // report the failed image download with a latency of -1
            tracker.addMetric(adImage.getClickUrl(), -1L);
        }
    }
    /**
     * Closes the stream safely
     *
     * @param is input stream
     */
    void closeStream(final BufferedInputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (final IOException e) {
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Closes the stream safely
     *
     * @param is output stream
     */
    void closeStream(final ByteArrayOutputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (final IOException e) {
                Logger.logException(TAG, e);
            }
        }
    }

    @Override
    public void run() {

        // Without a queue there is nowhere to report to, so the job ends without any callback or
        // metric.
        if (queue == null) {
            return;
        }
        if (adImage == null || adImage.getImageUrl() == null) {
            reportFailure();
            return;
        }

        Bitmap b = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream byteArrayData = null;

        DebugLog.debugLog(TAG, "Downloading started, url : " + adImage.getImageUrl());
        final long startTime = System.currentTimeMillis();
        try {
            final URL url = new URL(adImage.getImageUrl());
            final HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            final AdConfigManager adConfigManager =
                    AdConfigManager.getInstance();
            // The same configured timeout bounds both the connection attempt and each individual
            // read.
            connection.setConnectTimeout(adConfigManager.getRequestTimeout());
            connection.setReadTimeout(adConfigManager.getRequestTimeout());

            connection.connect();
            InputStream is = connection.getInputStream();
            bis = new BufferedInputStream(is);

            byteArrayData = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            // The image is read into memory in 1 KB chunks, so a 5000-byte image takes five reads
            // (four of 1024 bytes and one of 904) before read returns -1.
            while ((len = bis.read(buffer)) != -1) {
                // Checked after every chunk so a finished request stops the transfer early; the
                // finally block still runs afterwards, finds no bitmap and reports a failure.
                if (tracker.isFinished()) {
                    Logger.error(TAG, "Request is cancelled");
                    byteArrayData.close();
                    bis.close();
                    return;
                }
                byteArrayData.write(buffer, 0, len);
            }
            final byte[] imagebytes = byteArrayData.toByteArray();
            DebugLog.debugLog(TAG, "Downloaded to byteArray");
            if (tracker.isFinished()) {
                Logger.error(TAG, "Request is cancelled");
                return;
            }
            // decodeByteArray returns null for bytes it cannot decode, which leads to the failure
            // path.
            b = BitmapFactory.decodeByteArray(imagebytes,
                    0, imagebytes.length);

            if (b != null) {
                adImage.setBitmap(b);


                // Report latency metrics
                final long elapsedTime =
                        System.currentTimeMillis() - startTime;
                // The elapsed time spans connecting, reading and decoding, all measured from
                // startTime.
                tracker.addMetric(adImage.getClickUrl(), elapsedTime);
                queue.onImageDownloaded(adImage);

                return;
            }
            // decoding failed; the finally block reports the failure as well
            reportFailure();

        } catch (final IOException e) {
            // URL and network errors are only logged here; the failure itself is reported by the
            // finally block.
            Logger.logException(TAG, e);
        }
        finally {
            // The finally block runs on every exit, including the early returns, so any path that
            // ends without a bitmap reports a failure; both streams are closed here as well.
            if (b == null) {
                reportFailure();
            }
            closeStream(bis);
            closeStream(byteArrayData);
        }

    }
}
