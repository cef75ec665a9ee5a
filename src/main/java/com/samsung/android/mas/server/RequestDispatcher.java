/*
 * Lazily created singleton that wraps each submitted ApiRequest and its Context in an
 * ApiRequestTask and runs it on the shared ThreadPoolHolder pool.
 */
package com.samsung.android.mas.server;

import android.content.Context;

import com.samsung.android.mas.utils.ThreadPoolHolder;

import java.util.concurrent.ThreadPoolExecutor;

public final class RequestDispatcher {
    private static RequestDispatcher instance;
    private final ThreadPoolExecutor executor;

    /**
     * Synchronized so two threads racing on first use still get one instance.
     */
    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }

        return instance;
    }

    public void submit(Context context, final ApiRequest<?> request) {
        executor.execute(new ApiRequestTask<>(context, request));
    }

    private RequestDispatcher() {
        executor = ThreadPoolHolder.getInstance().getExecutor();
    }
}
