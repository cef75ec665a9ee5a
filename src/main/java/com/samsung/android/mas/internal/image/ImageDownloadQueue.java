package com.samsung.android.mas.internal.image;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.mas.internal.RequestState;
import com.samsung.android.mas.internal.ads.AdImage;
import com.samsung.android.mas.internal.util.ExecutorManager;
import com.samsung.android.mas.internal.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Singleton Class responsible for maintaining the queue of images that
 * need to be downloaded
 * It also submits a download task for each of them to the ExecutorManager
 */
public class ImageDownloadQueue {

    private static final String TAG = "ImageDownloadQueue";

    /**
     * Shared across callers. detachInstance lets the next getInstance build a fresh queue.
     */
    private static ImageDownloadQueue instance;

    // Handler to be attached to Main Thread
    private Handler handler = null;

    // List of AdImages which need to be downloaded
    private ArrayList<AdImage> pendingImages = null;

    DownloadCallback callback = null;

    /**
     * The handler is bound to the main looper, so callbacks run on the main thread whichever pool
     * thread finishes a job.
     */
    private ImageDownloadQueue() {
        this.handler = createHandler();
    }

    private DownloadJob createJob(AdImage image,
                                  RequestState tracker) {
        return new DownloadJob(image, tracker, this);
    }

    /**
     * Singleton
     *
     * @return instance of ImageDownloadQueue
     */
    public static synchronized ImageDownloadQueue getInstance() {
        if (instance == null) {
            instance = new ImageDownloadQueue();
        }
        return instance;
    }

    private void sendMessage(int what) {
        this.handler.obtainMessage(what).sendToTarget();
    }

    private Handler createHandler() {
        return new DownloadHandler(this, Looper.getMainLooper());
    }

    /**
     * Add image to download queue
     *
     * @param adImage image to be downloaded
     */
    public void addImage(AdImage adImage) {
        // The list is created lazily. startDownloads treats a null list as zero images.
        if (pendingImages == null) {
            pendingImages = new ArrayList<>();
        }
        pendingImages.add(adImage);
    }

    /**
     * Start image downloads. Does nothing if no images were added
     */
    public void startDownloads(RequestState tracker,
                               DownloadCallback callback) {

        // Replaces any earlier callback, so only the most recent caller is notified.
        this.callback = callback;
        Logger.debug(TAG,
                "Number of Images to download : "
                        + (pendingImages == null ? 0 : pendingImages.size()));
        ThreadPoolExecutor executor =
                ExecutorManager.getInstance().getExecutor();
        if (pendingImages != null) {
            // One job per pending image. The list is not cleared here; entries leave it only on
            // success.
            ArrayList<AdImage> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(pendingImages);
            }
            for (AdImage image : snapshot) {
                executor.submit(createJob(image, tracker));
            }
        }
    }

    /**
     * Returns the current singleton and clears the field. The returned queue keeps its pending
     * images and callback.
     */
    public ImageDownloadQueue detachInstance() {
        ImageDownloadQueue tmpInstance = instance;
        instance = null;
        return tmpInstance;
    }

    /**
     * Synchronized because jobs finish on pool threads. Message 0 is sent only once the last
     * pending image has succeeded; failed images stay in the list.
     */
    synchronized void onImageDownloaded(AdImage adImage) {
        pendingImages.remove(adImage);
        if (pendingImages.isEmpty()) {
            Logger.debug(TAG, "Downloaded all Images.");
            // All images downloaded
            // send message on main handler
            sendMessage(0);
        }
    }

    /**
     * Sent for every failed image; the handler forwards only the first one to the callback.
     */
    synchronized void onDownloadFailed() {
        Logger.error(TAG, "Failed to download an image");
        // One or more images failed
        // send message on main handler
        sendMessage(-1);
    }

}
