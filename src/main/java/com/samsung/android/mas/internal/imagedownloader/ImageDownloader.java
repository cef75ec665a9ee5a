/*
 * Static helpers that fetch image bytes over HTTP, read a stream into a byte array, and choose a
 * bitmap sample size. downloadImage opens an instrumented HttpURLConnection, applies one timeout
 * to both connect and read, and reads the body through readFully. ImageDownloadJob uses
 * calculateInSampleSize before decoding and shares the checked ImageDownloadException.
 */
package com.samsung.android.mas.internal.imagedownloader;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.MasLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloader {

    public static byte[] downloadImage(String url, int timeoutMs) {
        HttpURLConnection httpURLConnection = null;
        try {
            // FirebasePerfUrlConnection.instrument wraps the connection for performance
            // monitoring. A malformed URL throws MalformedURLException, an IOException, so the
            // method returns null.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            httpURLConnection.setDoInput(true);
            // Under HttpURLConnection's rules a timeout of 0 means waiting without limit.
            httpURLConnection.setConnectTimeout(timeoutMs);
            httpURLConnection.setReadTimeout(timeoutMs);
            httpURLConnection.connect();
            byte[] readFully = readFully(httpURLConnection.getInputStream());
            httpURLConnection.disconnect();
            return readFully;
        } catch (IOException | ImageDownloadException e) {
            MasLogger.logError("ImageDownloader", "imageDownload error:" + e);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return null;
        } catch (Throwable throwable) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw throwable;
        }
    }

    /**
     * Closes the given stream in every case, including on success, so callers must not reuse it; a
     * null stream throws instead.
     */
    public static byte[] readFully(InputStream inputStream) throws ImageDownloadException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        if (inputStream == null) {
            throw new ImageDownloadException("Byte Array Conversion Error : inputstream null");
        }
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    // The array is taken before the finally block closes the streams.
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            CursorUtils.closeQuietly(byteArrayOutputStream, "ImageDownloader");
            CursorUtils.closeQuietly(bufferedInputStream, "ImageDownloader");
            CursorUtils.closeQuietly(inputStream, "ImageDownloader");
        }
    }

    // Compares orientation-independent sizes: longer side against longer side, shorter against shorter
    public static int calculateInSampleSize(int widthOfBitmap, int heightOfBitmap, int maxWidth, int maxHeight) {
        int imageWidth = Math.max(widthOfBitmap, heightOfBitmap);
        int imageHeight = Math.min(widthOfBitmap, heightOfBitmap);
        int d_maxWidth = Math.max(maxWidth, maxHeight);
        int d_maxHeight = Math.min(maxWidth, maxHeight);
        // Returns 1 when the image fits both ways; otherwise the size doubles while either
        // half-dimension divided by it is still at least its limit. For 4000x3000 against
        // 1080x2340 the halves are 2000 and 1500; at size 1, 1500 >= 1080, so it becomes 2; at
        // size 2, 1000 and 750 are below their limits, giving 2.
        int inSampleSize = 1;

        if (imageWidth <= d_maxWidth && imageHeight <= d_maxHeight) {
            return 1;
        }

        int halfWidth = imageWidth / 2;
        int halfHeight = imageHeight / 2;
        while (halfWidth / inSampleSize >= d_maxWidth || halfHeight / inSampleSize >= d_maxHeight) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Checked exception for image loading errors; it carries only a message.
     */
    public static class ImageDownloadException extends Exception {
        public ImageDownloadException(String message) {
            super(message);
        }
    }
}
