/*
 * Keeps a static, thread-safe FIFO queue of Runnables that any thread can post to. A rendering
 * thread then runs one queued task or all of them per call, and loading the class also loads the
 * native library.
 */
package com.samsung.android.game.gamehome.downloadable;

import java.util.AbstractQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadRenderingHandler {
    private static final String TAG = "ThreadRenderingHandler";
    private static AbstractQueue<Runnable> mRunnableQueue;

    static {
        System.loadLibrary("native-lib");
        mRunnableQueue = new ConcurrentLinkedQueue<>();

    }

    // no need to generate object because this class just has static method
    private ThreadRenderingHandler() {
    }

    private static Runnable runFirstTask() {
        Runnable target = mRunnableQueue.poll();
        if (target == null) {
            return null;
        }
        target.run();
        return target;
    }

    public static void runOneTaskOnGLThread() {
        runFirstTask();
    }

    /**
     * Tasks that a running task posts are also run in this same call.
     */
    public static void runAllTaskOnGLThread() {
        while (runFirstTask() != null);
    }

    public static void post(Runnable what) {
        mRunnableQueue.add(what);
    }
}
