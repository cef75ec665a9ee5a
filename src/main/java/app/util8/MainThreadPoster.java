package app.util8;

import android.os.Handler;

import app.init.Initializers;
import app.runtime.Lazy;

public abstract class MainThreadPoster {
    /**
     * The handler is built by the lazy on first post and reused for every later one.
     */
    public static final Lazy mainHandler = kotlin.LazyKt.lazy(new Initializers(7));

    public static final void post2(Runnable runnable) {
        ((Handler) mainHandler.getValue()).post(runnable);
    }
}
