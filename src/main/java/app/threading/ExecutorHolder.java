/*
 * Holds a fixed pool of four worker threads made by WorkerThreadFactory, plus a lock object and a
 * volatile Handler field.
 */
package app.threading;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder extends com.bumptech.glide.c_2 {

    public final ExecutorService diskExecutor =
            Executors.newFixedThreadPool(4, new WorkerThreadFactory());

    public final Object lock = new Object();
    public volatile Handler mainHandler;
}
