package com.samsung.android.mas.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * compute() runs on whichever thread calls run(). Its outcome is posted to the main looper.
 */
public abstract class BackgroundTask<T> implements Runnable {

    private final AsyncCallback<T> callback;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundTask(AsyncCallback<T> callback) {
        this.callback = callback;
    }

    public abstract T compute();

    @Override
    public void run() {
        // Throwable is caught, Errors included, so a failure never leaves the worker thread. It is
        // logged, and something else is posted in place of the result.
        try {
            T result = compute();
            mainHandler.post(() -> deliverResultTo(this, result));
        } catch (Throwable throwable) {
            MasLogger.logError("AsynchronousTask", this + ", " + throwable.getMessage());
            mainHandler.post(() -> finishTask(this));
        }
    }

    /**
     * Hands the computed result, posted to the main thread, over to onResult
     */
    private void deliverResult(Object result) {
        onResult((T) result);
    }


    /**
     * Actual processing of the result will happen here
     * Override this method to process the result
     */
    public void onResult(T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Called on the main thread when the computation failed
     */
    private void finish() {
        notifyFinished();
    }

    /**
     * Helper to deliver a result to the given task from outside of the class
     */
    public static void deliverResultTo(BackgroundTask task, Object result) {
        task.deliverResult(result);
    }

    /**
     * Static entry point so code outside the class can reach the private finish().
     */
    public static void finishTask(BackgroundTask task) {
        task.finish();
    }

    /**
     * Notifies the given 'callback' that the task is finished
     */
    private void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
