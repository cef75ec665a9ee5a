/*
 * Queues runnables onto the main thread through a single main-looper Handler that is created on
 * the first post.
 */
package app.util8;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;

public abstract class MainThreadPoster {
    public static final Lazy mainHandler = kotlin.LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    public static final void post2(Runnable runnable) {
        ((Handler) mainHandler.getValue()).post(runnable);
    }
}
