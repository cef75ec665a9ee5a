package com.samsung.android.mas.internal.adrequest;

/**
 * The end of an ad request, told by the listener adapters once a result was delivered.
 */
public interface AdLifecycleListener {
    void destroy();

    default void onRequestComplete() {
        destroy();
    }
}
