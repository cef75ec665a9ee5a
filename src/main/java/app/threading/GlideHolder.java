/*
 * Lazily created process-wide singleton that owns one ExecutorHolder, together with a static
 * ThreadDispatcher in mode 0 and a check for whether the caller runs on the main looper's thread.
 */
package app.threading;

import android.os.Looper;

public final class GlideHolder extends com.bumptech.glide.c_2 {

    public static volatile GlideHolder INSTANCE;

    /**
     * Double-checked locking: the volatile read skips the lock once the instance is set, and the
     * second check inside the lock keeps two racing callers from each creating an instance.
     */
    public static GlideHolder getInstance() {
        GlideHolder local = INSTANCE;
        if (local != null) return local;

        synchronized (GlideHolder.class) {
            if (INSTANCE == null) {
                INSTANCE = new GlideHolder();
            }
            return INSTANCE;
        }
    }
    public static final ThreadDispatcher mainThreadExecutor =
            new ThreadDispatcher(0);

    public final ExecutorHolder runtime = new ExecutorHolder();

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
