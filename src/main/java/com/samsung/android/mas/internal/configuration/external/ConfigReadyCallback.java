/*
 * Called once configuration is ready, with the callback that reports availability.
 */
package com.samsung.android.mas.internal.configuration.external;

@FunctionalInterface
public interface ConfigReadyCallback {

    void onConfigReady(ConfigExistenceCallback result);
}
