package com.samsung.android.mas.internal.measurement;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.mas.internal.adevent.AdEventListener;

/**
 * An abstract {@link AdEventListener}. Events are handled on the main thread and only while the
 * handler is active, i.e. after {@link #start()} and before {@link #stop()}.
 */
public abstract class MainThreadAdEventHandler implements AdEventListener {

    /**
     * Bound to the main looper, so handleEvent always runs on the main thread, whatever thread
     * calls onEvent.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because start and stop may run on a thread other than the main thread that reads
     * it.
     */
    private volatile boolean active;

    public MainThreadAdEventHandler() {
        active = false;
    }

    private void dispatchIfActive(int event) {
        if (!isActive()) {
            return;
        }

        handleEvent(event);
    }

    /**
     * Called for an event passed to {@link #onEvent(int)} while the handler is active.
     * <p>
     * This method is called on the main thread.
     *
     * @param event the posted event
     */
    public abstract void handleEvent(int event);

    /**
     * Marks the handler as active. Once activated, it will start handling events.
     */
    public void start() {
        active = true;
    }

    /**
     * Marks the handler as inactive. Once inactive, it will no longer respond to incoming events.
     */
    public void stop() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onEvent(int event) {
        // The active check happens when the posted task runs, not when it is posted, so an event
        // posted before stop() but run after it is dropped.
        handler.post(() -> dispatchIfActive(event));
    }

}
