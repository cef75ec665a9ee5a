/*
 * Stand-in for the gamepad SDK's Bluetooth state holder under its shrunk name
 * (core.kit.sdk.ble.state.BluetoothStateHelper); not in the tree. Holds the input-device profile proxy
 * the SDK gets once a pad connects; none does here, so it stays null.
 */
package core.kit.sdk.ble.state;

import android.bluetooth.BluetoothProfile;

public final class BluetoothStateHelper {
    private static final BluetoothStateHelper INSTANCE = new BluetoothStateHelper();

    public BluetoothProfile profile;

    private BluetoothStateHelper() {
    }

    public static BluetoothStateHelper getInstance() {
        return INSTANCE;
    }
}
