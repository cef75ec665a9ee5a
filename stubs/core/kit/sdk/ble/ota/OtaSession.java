/*
 * Stand-in for the gamepad SDK's OTA session under its shrunk name (core.kit.sdk.ble.ota.OtaSession);
 * not in the tree. What one firmware write needs: the pad, the image and whom to tell.
 */
package core.kit.sdk.ble.ota;

import android.content.Context;

import com.dalrero.ble.Device;

public final class OtaSession {
    public final Context context;
    public OtaCallback callback;
    public byte[] firmware;
    public Device device;

    public OtaSession(Context context) {
        this.context = context;
    }
}
