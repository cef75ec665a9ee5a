package com.samsung.android.game.gamehome.detail.appdetail;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the detail page's loading tasks on a shared pool of background threads.
 */
class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    void execute(Runnable task) {
        executor.execute(task);
    }
}
