/*
 * Base for listeners that take integer ad events from any thread and post each one to the main
 * looper. A posted event reaches the subclass's handleEvent only while the listener is started.
 * Events are dropped before start() and after stop().
 */
package com.samsung.android.mas.internal.om;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.mas.internal.adevent.AdEventListener;

public abstract class AbstractOmEventListener implements AdEventListener {

    private volatile boolean active = false;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private void dispatchIfActive(int event) {
        if (!isActive()) return;
        handleEvent(event);
    }

    public boolean isActive() {
        return active;
    }

    public void start() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public abstract void handleEvent(int event);

    // Events are forwarded on the main thread
    @Override
    public void onEvent(int event) {
        // The active check runs when the posted task executes, not when it is posted, so an event
        // queued just before stop() is discarded.
        handler.post(() -> dispatchIfActive(event));
    }
}
