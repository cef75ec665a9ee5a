package com.samsung.android.mas.internal.configuration.external;

/**
 * Listener for config result
 */


public interface ConfigResultListener {
    /**
     * Method deliverable config result
     *
     * @param booleanResultListener BooleanResultListener instance - use onResult(boolean) to deliver result
     */
    void deliver(BooleanResultListener booleanResultListener);
}
