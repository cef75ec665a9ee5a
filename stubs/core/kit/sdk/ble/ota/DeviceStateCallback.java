/*
 * Stand-in for the gamepad SDK's pad-state relay under its shrunk name
 * (core.kit.sdk.ble.ota.DeviceStateCallback); not in the tree. Passes the pad's link state to the
 * session's callback.
 */
package core.kit.sdk.ble.ota;

public final class DeviceStateCallback {
    private final OtaSession session;

    public DeviceStateCallback(OtaSession session) {
        this.session = session;
    }

    public void onConnectionStateChange(int state) {
        if (session.callback != null) {
            session.callback.onConnectionStateChange(state);
        }
    }
}
