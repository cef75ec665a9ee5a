/*
 * Passes download results to the queue's callback on the looper it is built with. Message -1 calls
 * onFailed and message 0 calls onAllDownloaded.
 */
package com.samsung.android.mas.internal.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DownloadHandler extends Handler {
    final ImageDownloadQueue queue;

    DownloadHandler(ImageDownloadQueue queue, Looper loop) {
        super(loop);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == -1) {
            if (queue.callback != null) {
                queue.callback.onFailed();
                // Clearing the callback means only the first failure in a batch reaches it, and
                // later messages are dropped until startDownloads sets a new callback.
                queue.callback = null;
            }
        }
        else if (msg.what == 0) {
            if (queue.callback != null) {
                queue.callback.onAllDownloaded();
            }
        }
    }
}
