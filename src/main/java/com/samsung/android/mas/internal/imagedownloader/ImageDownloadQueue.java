/*
 * Tracks one batch of image downloads and turns its outcome into a value on an ObservableValue.
 * enqueueAll records the batch as a pending set and submits one ImageDownloadJob per list entry to
 * the given executor, and each job calls onImageDownloaded or onImageFailed from its worker
 * thread. Those callbacks post a message to a main-looper Handler, which reverts the observable to
 * an empty result once the set empties, or applies a failure for each failed image, so observers
 * are updated on the main thread. The optional listener receives timing and URL events only while
 * listenerEnabled is true.
 */
package com.samsung.android.mas.internal.imagedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.ImageDownloadListener;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.ObservableValue;
import com.samsung.android.mas.utils.ResultFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageDownloadQueue {
    private final ResultFactory<Void> completion;
    private final Handler handler;
    private final ObservableValue observable;
    private ImageDownloadListener listener;
    private boolean listenerEnabled = false;
    /**
     * Assigned in enqueueAll before any job is submitted, so the job callbacks of that batch never
     * see it null.
     */
    private Set<AdAssets> pendingAssets;

    public ImageDownloadQueue() {
        handler = createHandler();
        completion = new ResultFactory<>();
        observable = new ObservableValue();
    }

    private Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                // -1 applies failure(305), 0 reverts to an empty result, and any other code is
                // ignored.
                if (what != -1) {
                    if (what == 0) {
                        ImageDownloadQueue.this.getObservable().revertValue(ResultFactory.empty());
                    }
                } else {
                    ImageDownloadQueue.this.getObservable().applyValue(ImageDownloadQueue.this.completion.failure(305));
                }
            }
        };
    }

    public void setListener(ImageDownloadListener imageDownloadListener) {
        listener = imageDownloadListener;
    }

    public void setListenerEnabled(boolean enabled) {
        listenerEnabled = enabled;
    }

    public void enqueueAll(Context context, List<AdAssets> list, ThreadPoolExecutor threadPoolExecutor) {
        MasLogger.logDebug("ImageDownloadQueue", "Number of Images to download : " + (list == null ? 0 : list.size()));
        if (CollectionUtils.isNullOrEmpty(list)) {
            // A null or empty batch completes at once on the caller's thread, with no round trip
            // through the handler.
            getObservable().revertValue(ResultFactory.empty());
            return;
        }
        // Jobs iterate a copy, so later changes to the caller's list do not affect this batch.
        // Entries equal under AdAssets' equals share one pending item, but each still gets its own
        // job.
        ArrayList arrayList = new ArrayList(list);
        pendingAssets = new HashSet(arrayList);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            threadPoolExecutor.submit(createJob((AdAssets) it.next(), context));
        }
    }

    /**
     * Synchronized because jobs finish on pool threads and share pendingAssets. Each success
     * removes its asset, and completion is posted when the set becomes empty; with three assets,
     * the third success posts it. A failed asset is never removed, so one failure means no
     * completion message for the batch.
     */
    public synchronized void onImageDownloaded(AdAssets masImage, long downloadTime) {
        if (listenerEnabled && listener != null) {
            listener.addElapsedEvent(masImage.getTitle(), downloadTime);
        }
        pendingAssets.remove(masImage);
        if (pendingAssets.isEmpty()) {
            MasLogger.logDebug("ImageDownloadQueue", "Downloaded all Images.");
            sendResult(0);
        }
    }

    public synchronized void onImageFailed(AdAssets masImage) {
        MasLogger.logError("ImageDownloadQueue", "Failed to download an image");
        // A failure is posted before the listener event and once for every failing image, so a
        // batch with two failures posts two failure messages.
        sendResult(-1);
        if (masImage != null) {
            String title = masImage.getTitle();
            if (listenerEnabled && listener != null && title != null) {
                listener.addUrlEvent(title, masImage.getVideoUrl());
            }
        }
    }

    private void sendResult(int what) {
        handler.obtainMessage(what).sendToTarget();
    }

    public ObservableValue getObservable() {
        return observable;
    }

    private ImageDownloadJob createJob(AdAssets masImage, Context context) {
        // The fourth argument becomes the job's connect and read timeout in milliseconds.
        return new ImageDownloadJob(masImage, this, context, AdConfigLoader.getInstance().getAdCount());
    }
}
