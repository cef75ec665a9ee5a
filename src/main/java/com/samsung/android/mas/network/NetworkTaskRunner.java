/*
 * Keeps a single lazily created instance, whose methods each start a new request task on the
 * thread pool from ExecutorManager and pass their arguments through as the task parameters.
 */
package com.samsung.android.mas.network;

import com.samsung.android.mas.internal.util.ExecutorManager;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A class to initiate all the network tasks
 */
public final class NetworkTaskRunner {
    private static NetworkTaskRunner instance = null;
    private ThreadPoolExecutor executor = null;

    private NetworkTaskRunner() {
        executor = ExecutorManager.getInstance().getExecutor();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and fetch the executor
     * once.
     */
    public static synchronized NetworkTaskRunner getInstance() {
        if (instance == null)
            instance = new NetworkTaskRunner();
        return instance;
    }

    public void executeAdRequestTask(Object... objects) {
        // Every call builds a new task object, since an AsyncTask can be executed only once.
        new AdRequestSender().executeOnExecutor(this.executor, objects);
    }

    public void executeAdLoadTask(Object... objects) {
        new AdConfigSender().executeOnExecutor(this.executor, objects);
    }

    public void executeAdConfigTask(Object... objects) {
        new AdEventSender().executeOnExecutor(this.executor, objects);
    }

    public void executeSdkReport(Object... objects) {
        new SdkReportTask().executeOnExecutor(this.executor, objects);
    }

}
