/*
 * Tracks which kinds of external input device are connected and reports the result to the web page
 * as a bit mask. start registers an input-device listener and begins a 2-second poll on a
 * main-looper handler. Both paths call refreshDevices, which rebuilds the mask from every device
 * id and posts a page message only when the mask differs from the last one. stop removes the poll
 * and the listener and resets the stored mask to -1, so the first scan after the next start always
 * reports. Calling start while already started only re-sends the current mask.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;

import java.util.Arrays;
import java.util.List;

class InputDeviceMonitor {
    /**
     * Lower-case substrings; a device whose lower-cased name contains any of them is skipped by
     * isIgnoredDevice.
     */
    private static final List<String> EXCLUDED_DEVICE_NAMES = Arrays.asList("virtual", "rk29", "ff6800", "eventserver");

    private boolean started = false;

    // Bits of the connected-device mask sent to the page.
    private int mouseFlag = 0x1;
    private int keyboardFlag = 0x2;
    private int gamepadFlag = 0x4;
    private int miscFlag = 0x8;

    /**
     * Last mask seen; -1 marks nothing reported since construction or the last stop, and it can
     * never equal a scanned mask, which only ranges from 0 to 15.
     */
    private int deviceState;

    private WebViewEx webView;
    private InputManager.InputDeviceListener deviceListener;
    private Context context;
    /**
     * Bound to the main looper, so the poll, the listener callbacks and the page notifications all
     * run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every 2000 ms only while started, so a run that is already executing
            // when stop is called does not schedule another.
            if (started) {
                refreshDevices();
                handler.postDelayed(this, 2000);
            }
        }
    };

    InputDeviceMonitor(WebViewEx webView) {
        this.deviceState = -1;
        this.webView = webView;
        this.context = this.webView.getContext();
        // Input device listeners exist from API 16; start builds and registers its own listener in
        // place of this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            deviceListener = new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(int i) {
                    refreshDevices();
                }

                @Override
                public void onInputDeviceRemoved(int i) {
                    refreshDevices();
                }

                @Override
                public void onInputDeviceChanged(int i) {
                    refreshDevices();
                }
            };
        }
    }

    /**
     * Needs the full mouse source bits and no joystick or keyboard bits; for example, a device
     * reporting both mouse and keyboard sources gives false, and null gives false.
     */
    static boolean isMouse(InputDevice device) {
        if (device == null) {
            return false;
        }
        int sources = device.getSources();
        boolean isMouseSource = (sources & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE;
        boolean hasNoJoystickOrKeyboard = (sources & (InputDevice.SOURCE_JOYSTICK | InputDevice.SOURCE_KEYBOARD)) == 0;
        return isMouseSource && hasNoJoystickOrKeyboard;
    }

    /**
     * Has no null check; refreshDevices reaches it only after isIgnoredDevice has rejected null
     * devices.
     */
    static boolean isDpadDevice(InputDevice device) {
        return (device.getSources() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD;
    }

    /**
     * Each device adds at most one bit, tested in the order gamepad with analog sticks, alphabetic
     * keyboard, mouse, dpad. For example, a stick gamepad plus a keyboard gives 0x4 | 0x2 = 6. The
     * page is messaged only when the mask changes.
     */
    private void refreshDevices() {
        int deviceIds[] = InputDevice.getDeviceIds();
        int state = 0;
        if (deviceIds != null) {
            for (int id : deviceIds) {
                InputDevice device = InputDevice.getDevice(id);
                if (isIgnoredDevice(device)) continue;
                if (GamepadAdapter.isGamepadDevice(device) && GamepadAdapter.hasAnalogSticks(device)) {
                    state |= gamepadFlag;
                } else if (isKeyboard(device)) {
                    state |= keyboardFlag;
                } else if (isMouse(device)) {
                    state |= mouseFlag;
                } else if (isDpadDevice(device)) {
                    state |= miscFlag;
                }
            }
        }

        if (state != deviceState) {
            deviceState = state;
            // state is built only from flag bits, so it is at least 0 here; the message is posted
            // to the handler rather than sent directly.
            if (deviceState >= 0) {
                handler.post(this::notifyDeviceChanged);
            }
        }
    }

    /**
     * Rejects null devices, virtual devices on API 16 and above, and any device whose name
     * contains an excluded keyword.
     */
    private boolean isIgnoredDevice(InputDevice device) {
        if (device == null) return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && device.isVirtual()) {
            return true;
        }
        String name = device.getName().toLowerCase();
        for (String keyword : EXCLUDED_DEVICE_NAMES) {
            if (name.contains(keyword)) return true;
        }
        return false;
    }

    private void notifyDeviceChanged() {
        webView.dispatchMessage("external_dev_changed", String.valueOf(deviceState));
    }

    /**
     * Requires a keyboard source and the alphabetic keyboard type, so non-alphabetic key sources
     * are not counted as keyboards.
     */
    private boolean isKeyboard(InputDevice device) {
        return device != null && (device.getSources() & InputDevice.SOURCE_KEYBOARD) != 0
                && device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }

    private void notifyDeviceChangedDeferred() {
        webView.dispatchMessage("external_dev_changed", String.valueOf(deviceState));
    }

    /**
     * Page script can trigger this off the UI thread, so started is guarded together with stop. A
     * repeat call registers nothing new and only re-posts the current mask when one has been
     * recorded.
     */
    synchronized void start() {
        if (started) {
            if (deviceState >= 0) {
                handler.post(this::notifyDeviceChangedDeferred);
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            deviceListener = new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(int i) {
                    refreshDevices();
                }

                @Override
                public void onInputDeviceRemoved(int i) {
                    refreshDevices();
                }

                @Override
                public void onInputDeviceChanged(int i) {
                    refreshDevices();
                }
            };
            ((InputManager) context.getSystemService(Context.INPUT_SERVICE)).registerInputDeviceListener(deviceListener, handler);
        }

        // Set before posting pollTask, so its first run passes the started check and begins the
        // refresh cycle.
        started = true;
        handler.post(pollTask);
    }

    synchronized void stop() {
        handler.removeCallbacks(pollTask);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && deviceListener != null) {
            ((InputManager) context.getSystemService(Context.INPUT_SERVICE)).unregisterInputDeviceListener(deviceListener);
        }
        // With the mask back at -1, the next start reports even a mask that has not changed.
        deviceState = -1;
        started = false;
    }
}
