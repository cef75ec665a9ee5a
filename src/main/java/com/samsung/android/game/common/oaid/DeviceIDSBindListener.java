/*
 * Receives the result of a DeviceIDSManager bind: the bound manager, or failure.
 */
package com.samsung.android.game.common.oaid;

public interface DeviceIDSBindListener {
    void onBindSuccess(DeviceIDSManager manager);

    void onBindFail();
}
