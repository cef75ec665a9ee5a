/*
 * Receives one flag saying whether configuration is available.
 */
package com.samsung.android.mas.internal.configuration.external;

@FunctionalInterface
public interface ConfigExistenceCallback {

    void onConfigExistenceChecked(boolean configIsAvailable);

}
