package com.samsung.android.mas.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Work run on an executor thread: execute() gives the result, which is handed to the callback
 * on the main thread. A failure is logged and nothing is delivered.
 */
public abstract class BaseTask<T> implements Runnable {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Callback<T> callback;

    public BaseTask(Callback<T> callback) {
        this.callback = callback;
    }

    public abstract T execute();

    @Override
    public void run() {
        if (callback != null) {
            callback.onStart();
        }
        final T result;
        try {
            result = execute();
        } catch (Exception e) {
            MasLogger.logError("BaseTask", this + ", " + e.getMessage());
            return;
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(result));
        }
    }
}
