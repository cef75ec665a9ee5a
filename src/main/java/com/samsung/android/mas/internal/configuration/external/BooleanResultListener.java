package com.samsung.android.mas.internal.configuration.external;

/**
 * Listener for Boolean result
 */


public interface BooleanResultListener {
    /**
     * Method for delivery boolean result
     *
     * @param result boolean result
     */
    void onResult(boolean result);
}
