/*
 * Stand-in for the gamepad SDK's USB link to the activator under its shrunk name
 * (usb.firmware.device.UsbHelper); the SDK's USB firmware writer is not in the tree and a device is not
 * rebuilt. findDevice looks the activator up among the attached USB devices; a firmware write finds no
 * writer and reports failure.
 */
package usb.firmware.device;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import internal.sdk.core.ui.update.FirmwareWriteCallback;

import java.io.File;

public final class UsbHelper {
    public static volatile UsbHelper instance;

    private final UsbManager usbManager;

    public UsbHelper(Activity activity) {
        usbManager = (UsbManager) activity.getApplicationContext().getSystemService(Context.USB_SERVICE);
    }

    public UsbDevice findDevice(int vendorId, int productId) {
        if (usbManager == null) {
            return null;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                return device;
            }
        }
        return null;
    }

    public void writeFirmware(File firmware, UsbDevice device, FirmwareWriteCallback callback) {
        callback.onResult(false);
    }
}
