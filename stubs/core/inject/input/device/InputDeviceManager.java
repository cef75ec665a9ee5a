/*
 * Stand-in for the gamepad SDK's input-device manager under its shrunk name
 * (core.inject.input.device.InputDeviceManager); not in the tree. Only its listener type is used.
 */
package core.inject.input.device;

import com.selvato.sdk.inject.bean.Device;

public final class InputDeviceManager {
    private InputDeviceManager() {
    }

    public interface InputDeviceListener {
        void onDeviceConnected(Device device);

        void onDeviceDisconnected();
    }
}
