/*
 * Stand-in for the gamepad SDK's OTA progress listener under its shrunk name
 * (core.kit.sdk.ble.ota.OtaCallback); not in the tree.
 */
package core.kit.sdk.ble.ota;

import com.dalrero.fundation.StatusCode;

public interface OtaCallback {
    void onConnectionStateChange(int state);

    void onOtaProgressUpdate(int progress);

    void onOtaStateChanged(StatusCode statusCode);

    void onOtaStateErr(StatusCode statusCode);

    void onOtaSuccess();
}
