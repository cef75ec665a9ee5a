/*
 * Bridges Android game controllers to a web page by turning their key and motion events into calls
 * on window.NCGJsBridge.gamepad. The page calls startGamepad, which runs startListening on a
 * main-looper handler. That handler then re-scans attached devices every 3 s and, from API 16,
 * also gets device change callbacks. Each add, change or removal updates the devices map and
 * schedules a delayed connectEvent with state 0, 1 or 2. onKeyEvent and onMotionEvent forward
 * input only while ready and not blocked, and only for devices in state 2, keeping per-device
 * button and stick state so that unchanged input is not resent.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.app.Activity;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import com.netease.android.cloudgame.corelibrary.display.KeyboardUtils;
import com.netease.android.cloudgame.corelibrary.display.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GamepadAdapter {
    private WebViewEx webView;
    private GamepadHandler handler;

    /**
     * Called once the keyboard height is measured; sends the uncovered fraction, e.g. ratio 0.62
     * gives "0.380". It then blocks gamepad input, which stays blocked until setBlocked(false) or
     * stopListening.
     */
    private void notifyKeyboardHeight(float ratio) {
        // A fixed locale keeps the decimal separator the same whatever the device locale is.
        String state = String.format(Locale.CHINA, "%.3f",1-ratio);
        webView.dispatchMessage("cg_keyboard_show", state);
        setBlocked(true);
    }

    private class GamepadHandler extends Handler {

        GamepadHandler(Looper looper){
            super(looper);
        }

        /**
         * Removes every message kind this handler posts, which stops the self-rescheduling sync
         * loop and drops pending connect reports.
         */
        void cancelPendingMessages() {
            removeMessages(GamepadButton.DPAD_DOWN.value);
            removeMessages(GamepadButton.DPAD_UP.value);
            removeMessages(GamepadButton.DPAD_LEFT.value);
            removeMessages(GamepadButton.DPAD_RIGHT.value);
            removeMessages(GamepadButton.L2.value);
            removeMessages(GamepadButton.R2.value);
            removeMessages(MESSAGE_DEVICE_REPORT);
            removeMessages(MESSAGE_DEVICE_SYNC);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_DEVICE_SYNC: {
                    syncDevices();
                    // Reposting the same message makes device syncing a loop that repeats every
                    // 3000 ms until cancelPendingMessages removes it.
                    handler.sendMessageDelayed(Message.obtain(handler, msg.what, msg.arg1, msg.arg2), repeatIntervalMs);
                }
                return;
                case MESSAGE_DEVICE_REPORT: {
                    // The message object is the GamepadDevice captured at scheduling time, so a
                    // removed device is still reported with state 0.
                    sendConnectEvent((GamepadDevice) msg.obj);
                }
                return;
                // These cases only log a warning and then fall through to default, so they are
                // reposted like any other message.
                case 6:  // L2
                case 7:  // R2
                case 13: // DPAD_DOWN
                case 12: // DPAD_UP
                case 14: // DPAD_LEFT
                case 15: // DPAD_RIGHT
                {
                    Logger.warn(TAG, "No need to append down/hold event");
                }
                default:
                    break;
            }
            // Every message that is neither a sync nor a report is reposted after 64 ms with the
            // same what and args.
            handler.sendMessageDelayed(Message.obtain(handler, msg.what, msg.arg1, msg.arg2), messageDelayMs);
        }
    }

    private final static String TAG = "GamepadAdapter";
    private final static int MESSAGE_DEVICE_SYNC = 1000;
    private final static int MESSAGE_DEVICE_REPORT = 2000;
    /**
     * Threshold for trigger, hat and stick axes; a magnitude or change at or below 0.05 is treated
     * as no input.
     */
    private final float stickDeadZone = 0.05f;

    /**
     * Button indices sent to the page; they match the positions in buttonNames and, for 0 to 15,
     * in GamepadDevice.buttonStates.
     */
    private enum GamepadButton {
        A(0),
        B(1),
        X(2),
        Y(3),
        L1(4),
        R1(5),
        L2(6),
        R2(7),
        BACK(8),
        START(9),
        L3(10),
        R3(11),
        DPAD_UP(12),
        DPAD_DOWN(13),
        DPAD_LEFT(14),
        DPAD_RIGHT(15),
        SYSTEM(17),
        HOME(18),
        MOUSE2(19);

        public final int value;

        GamepadButton(int value) {
            this.value = value;
        }
    }

    /**
     * Tracked gamepads keyed by Android input device id; changed only on the main looper thread.
     */
    private SparseArray<GamepadDevice> devices = new SparseArray<GamepadDevice>();

    private final static int messageDelayMs = 64;
    private final static int repeatIntervalMs = 3000;

    private InputManager.InputDeviceListener deviceListener = null;

    public GamepadAdapter(WebViewEx webView) {
        this.webView = webView;
        // Using the main looper means posted work such as startListening runs on the UI thread,
        // not on the JavaScript bridge thread.
        this.handler = new GamepadHandler(Looper.getMainLooper());
        // Below API 16 deviceListener stays null, and only the periodic sync notices devices
        // coming and going.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            deviceListener = new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(int deviceId) {
                    addDevice(InputDevice.getDevice(deviceId));
                }

                @Override
                public void onInputDeviceChanged(int deviceId) {
                    // A change triggers a full rescan, so both added capabilities and vanished
                    // devices are picked up.
                    syncDevices();
                }

                @Override
                public void onInputDeviceRemoved(int deviceId) {
                    removeDevice(deviceId);
                }
            };
        }
    }


    /**
     * Per-device state used to suppress repeated key and motion reports.
     */
    private class GamepadDevice {
        private int deviceId;
        private int sources;
        private String deviceName;

        private int connectionState; // 链接状态, 0-未连接; 1-已连接，不支持; 2-已连接，支持

        /**
         * Last stick values sent to the page, starting at 0; compared against new values to decide
         * whether to send again.
         */
        private float lastAxisX = 0;
        private float lastAxisY = 0;
        private float lastAxisZ = 0;
        private float lastAxisRZ = 0;

        /**
         * Pressed flag per button index 0 to 15; system, home and mouse indices never go through
         * this array.
         */
        private byte[] buttonStates = new byte[16];

        GamepadDevice(int deviceId, int sources, String deviceName) {
            this.deviceId = deviceId;
            this.sources = sources;
            this.deviceName = deviceName;
        }

        private void setConnectionState(int connectionState) {
            this.connectionState = connectionState;
        }
    }

    /**
     * A newer report for a device replaces one still pending for the same device, so within 60 ms
     * only its most recent state is reported.
     */
    private void scheduleDeviceReport(GamepadDevice device) {
        Logger.debug("GamepadAdapter", String.format("%s(%d) %s.", device.deviceName, device.deviceId, getConnectionState(device)));
        // Matching on the device object removes only this device's pending report, leaving other
        // devices' reports in place.
        handler.removeMessages(MESSAGE_DEVICE_REPORT, device);
        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_DEVICE_REPORT, device), 60);
    }

    private boolean sendMotionEvent(int deviceId, float x, float y, float z, float rz) {
        Logger.debug(TAG, String.format("ctrl %d: %f %f %f %f", deviceId, x, y, z, rz));
        // Each value is passed as a quoted string; %f gives six decimals, e.g. 0.5 becomes
        // '0.500000'.
        webView.evaluateJs(String.format(Locale.CHINA, "window.NCGJsBridge.gamepad.motionEvent('%d', '%f', '%f', '%f', '%f')",
                deviceId, x, y, z, rz));
        return true;
    }

    /**
     * State 1 is a press and 0 a release; the call always returns true.
     */
    private boolean sendKeyEvent(int deviceId, int keyIndex, int state) {
        Logger.debug(TAG, String.format("key %d: %s %d", deviceId, getButtonName(keyIndex), state));
        webView.evaluateJs(String.format("window.NCGJsBridge.gamepad.keyEvent('%d', '%d', '%d')",
                deviceId, keyIndex, state));
        return true;
    }

    /**
     * Indexed by button value; index 16 is null because no GamepadButton uses 16.
     */
    private static final String[] buttonNames = new String[]{
            "a", "b", "x", "y", "lb", "rb", "lt", "rt", "back", "start", "axisL", "axisR", "up", "down", "left", "right",
            null, "menu", "back2",
    };

    private String getButtonName(int index) {
        if (index < 0 || index >= buttonNames.length)
            return null;
        return buttonNames[index];
    }

    /**
     * Key codes missing from this table resolve to -1 through getButtonIndex and are rejected by
     * onKeyEvent.
     */
    private static SparseArray<Integer> buttonIndexByKeyCode = new SparseArray<Integer>();

    static {
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_A, 0);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_B, 1);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_X, 2);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_Y, 3);

        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_L1, 4);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_R1, 5);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_L2, 6);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_R2, 7);

        // BACK and SELECT both map to 8 for gamepads; BACK from a remote or mouse goes through
        // separate tables instead.
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BACK, 8);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_SELECT, 8);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_START, 9);

        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_THUMBL, 10);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_BUTTON_THUMBR, 11);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_DPAD_UP, 12);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_DPAD_DOWN, 13);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_DPAD_LEFT, 14);
        buttonIndexByKeyCode.put(KeyEvent.KEYCODE_DPAD_RIGHT, 15);
    }

    static boolean isGamepadDevice(InputDevice device) {

        // Devices whose name contains "eventserver" are excluded before any source check.
        if (device.getName().contains("eventserver"))
            return false;

        int sources = device.getSources();
        // Both pairs of bits are required, e.g. a device with gamepad and button-class bits but no
        // joystick bits is rejected.
        return ((sources & (InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_CLASS_BUTTON)) == (InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_CLASS_BUTTON))
                &&((sources & (InputDevice.SOURCE_JOYSTICK | InputDevice.SOURCE_CLASS_JOYSTICK)) == (InputDevice.SOURCE_JOYSTICK | InputDevice.SOURCE_CLASS_JOYSTICK));
    }

    /**
     * Returns false for an id not being tracked, so a repeated removal sends no second disconnect
     * report.
     */
    private boolean removeDevice(int deviceId) {
        GamepadDevice device = devices.get(deviceId, null);
        if (device == null) {
            return false;
        }
        // Removed from the map before reporting, so later events from this id are no longer routed
        // as a gamepad.
        devices.remove(deviceId);
        device.setConnectionState(0);
        scheduleDeviceReport(device);
        return true;
    }

    /**
     * Returns true only when a new gamepad is added; an already known device is reported again
     * only if its state changes between 1 and 2.
     */
    private boolean addDevice(InputDevice device) {
        int sources = device.getSources();
        if ((!isGamepadDevice(device))) {
            return false;
        }
        int deviceId = device.getId();
        String deviceName = getDeviceName(device);
        GamepadDevice gamepad = devices.get(deviceId, null);
        if (gamepad == null) {
            gamepad = new GamepadDevice(deviceId, sources, deviceName);
            // State 2 needs a pair of analog trigger axes; without one the device stays in state 1
            // and its input is ignored.
            gamepad.setConnectionState(hasAnalogSticks(device) ? 2 : 1);
            devices.put(deviceId, gamepad);

            scheduleDeviceReport(gamepad);
            return true;
        }
        else {
            int connectionState = hasAnalogSticks(device) ? 2 : 1;
            if(gamepad.connectionState != connectionState){
                gamepad.connectionState = connectionState;
                scheduleDeviceReport(gamepad);
            }
        }
        return false;
    }

    /**
     * Clears all listening state without sending disconnect reports; startListening calls it
     * first, so repeated starts neither register twice nor run two sync loops.
     */
    void stopListening() {
        Logger.debug("GamepadAdapter", "release");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            InputManager inputManager = (InputManager) webView.getContext().getSystemService(Context.INPUT_SERVICE);
            inputManager.unregisterInputDeviceListener(deviceListener);
        }
        handler.cancelPendingMessages();
        devices.clear();
        ready = false;
        blocked = false;
    }

    private void startListening() {
        stopListening();
        // The first sync runs as soon as the handler reaches this message and then reschedules
        // itself.
        handler.sendMessage(Message.obtain(handler, MESSAGE_DEVICE_SYNC));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            InputManager inputManager = (InputManager) webView.getContext().getSystemService(Context.INPUT_SERVICE);
            // With a null handler, callbacks arrive on the calling thread's looper, which is the
            // main looper because this runs from the handler.
            inputManager.registerInputDeviceListener(deviceListener, null);
        }

        // Set last, so input events are ignored until the listener is registered.
        ready = true;
    }

    /**
     * Set by notifyKeyboardHeight; while true both event entry points return false without
     * forwarding anything.
     */
    private boolean blocked = false;
    void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    private boolean ready = false;
    boolean isReady() {
        return ready;
    }

    private String getDeviceName(InputDevice device) {
        return device.getName();
    }

    static private boolean hasSource(InputEvent event, int source) {
        // True if any of the given source bits is present, e.g. a joystick-only event passes a
        // gamepad-or-dpad-or-joystick mask.
        return (event.getSource() & source) > 0;
    }

    /**
     * x of -1 presses left and releases right, 1 does the opposite; y of -1 is up and 1 is down,
     * and 0 releases both.
     */
    private boolean updateDpad(GamepadDevice device, int x, int y) {
        boolean changed = false;
        changed |= updateAxisButton(device, x, true, GamepadButton.DPAD_LEFT.value, GamepadButton.DPAD_LEFT.value);
        changed |= updateAxisButton(device, x, false, GamepadButton.DPAD_RIGHT.value, GamepadButton.DPAD_RIGHT.value);
        changed |= updateAxisButton(device, y, true, GamepadButton.DPAD_UP.value, GamepadButton.DPAD_UP.value);
        changed |= updateAxisButton(device, y, false, GamepadButton.DPAD_DOWN.value, GamepadButton.DPAD_DOWN.value);
        return changed;
    }

    /**
     * Triggers are non-negative directions here, so only 1 presses; 0 or -1 releases.
     */
    private boolean updateTriggers(GamepadDevice device, int z, int rz) {
        boolean changed = false;
        changed |= updateAxisButton(device, z, false, GamepadButton.L2.value, GamepadButton.L2.value);
        changed |= updateAxisButton(device, rz, false, GamepadButton.R2.value, GamepadButton.R2.value);
        return changed;
    }

    // Turns a -1/0/1 axis direction into press/release key events for one button
    private boolean updateAxisButton(GamepadDevice device, int value, boolean nag, int no, int button) {
        // A release is sent only if the button was recorded as pressed, and a press only if it was
        // not. A nonzero value in the other direction releases the button.
        if (value == 0 || (nag ? value > 0 : value < 0)) {
            if (device.buttonStates[no] != 0) {
                sendKeyEvent(device.deviceId, no, 0);
                device.buttonStates[no] = 0;
                return true;
            }
        } else if (nag && value < 0 && device.buttonStates[no] == 0) {
            sendKeyEvent(device.deviceId, no, 1);
            device.buttonStates[no] = 1;
            return true;
        } else if (!nag && value > 0 && device.buttonStates[no] == 0) {
            sendKeyEvent(device.deviceId, no, 1);
            device.buttonStates[no] = 1;
            return true;
        }
        return false;
    }

    private int getButtonIndex(int keyCode) {
        return buttonIndexByKeyCode.get(keyCode, -1);
    }

    /**
     * Returns false whenever the event is not consumed, so the system can still handle it.
     */
    boolean onKeyEvent(KeyEvent event) {
        Logger.debug(TAG, "onKeyEvent "+event);
        if(!ready){
            Logger.debug(TAG, "page not ready to receive event.");
            return false;
        }
        if(blocked){
            Logger.debug(TAG, "block event");
            return false;
        }

        // Events from untracked devices are tried as remote control keys first, then as mouse
        // keys.
        GamepadDevice device = devices.get(event.getDeviceId(), null);
        if (device == null) {
            if (InputDeviceMonitor.isDpadDevice(event.getDevice())){
                Logger.debug(TAG, "remote ctrl event");
                return handleSystemKey(event);
            }
            if(InputDeviceMonitor.isMouse(event.getDevice())){
                Logger.debug(TAG, "mouse event");
                return handleMouseKey(event);
            }
            Logger.error(TAG, "can not handle this event, hand it to system.");
            return false;
        }

        if(device.connectionState == 0){
            Logger.error(TAG, "device has disconnected, ignore motion event");
            return false;
        }
        if(device.connectionState == 1){
            Logger.error(TAG, "mode not supported, ignore motion event");
            return false;
        }

        int buttonIndex = getButtonIndex(event.getKeyCode());
        // Any action other than ACTION_DOWN, such as ACTION_UP, counts as a release.
        int buttonState = event.getAction() == KeyEvent.ACTION_DOWN ? 1 : 0;

        if (buttonIndex >= 0) {
            // Auto-repeated ACTION_DOWN events hit this check because the state is already 1, so
            // they are dropped and passed on to the system.
            if (buttonState == device.buttonStates[buttonIndex]) {
                Logger.debug(TAG, String.format(Locale.CHINA, "duplicated state %d, ignore", buttonState));
                return false;
            }
            device.buttonStates[buttonIndex] = (byte) buttonState;
        } else {
            Logger.error(TAG, "unknown keycode: " + event.getKeyCode());
            return false;
        }
        return sendKeyEvent(device.deviceId, buttonIndex, buttonState);
    }

    /**
     * Remote control keys: MENU sends index 17 and BACK sends 18.
     */
    private static SparseArray<Integer> systemKeyIndex = new SparseArray<>();
    static {
        systemKeyIndex.put(KeyEvent.KEYCODE_MENU, GamepadButton.SYSTEM.value);
        systemKeyIndex.put(KeyEvent.KEYCODE_BACK, GamepadButton.HOME.value);
    }

    /**
     * Keeps no button state, so every down event, including repeats, is sent; returns true for any
     * mapped key.
     */
    private boolean handleSystemKey(KeyEvent event){
        int eventKeyCode = event.getKeyCode();

        // The -1 default is boxed and unboxed for the comparison; unmapped key codes return false
        // to the system.
        Integer buttonIndex = systemKeyIndex.get(eventKeyCode, -1);
        if(buttonIndex<0)
            return false;

        int buttonState = event.getAction()==KeyEvent.ACTION_DOWN?1:0;
        sendKeyEvent(event.getDeviceId(),buttonIndex,buttonState);
        return true;
    }

    /**
     * Mouse keys: BACK sends index 19.
     */
    private static SparseArray<Integer> mouseKeyIndex = new SparseArray<>();
    static {
        mouseKeyIndex.put(KeyEvent.KEYCODE_BACK, GamepadButton.MOUSE2.value);
    }

    private boolean handleMouseKey(KeyEvent event){
        int eventKeyCode = event.getKeyCode();
        Integer buttonIndex = mouseKeyIndex.get(eventKeyCode, -1);
        if(buttonIndex<0)
            return false;

        int buttonState = event.getAction()==KeyEvent.ACTION_DOWN?1:0;
        sendKeyEvent(event.getDeviceId(),buttonIndex,buttonState);
        return true;
    }

    // Checks for a pair of analog trigger axes (LTRIGGER/RTRIGGER or GAS/BRAKE)
    static boolean hasAnalogSticks(InputDevice device) {
        boolean left = device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null && device.getMotionRange(MotionEvent.AXIS_RTRIGGER) != null;
        boolean right = device.getMotionRange(MotionEvent.AXIS_GAS) != null && device.getMotionRange(MotionEvent.AXIS_BRAKE) != null;
        return left || right;
    }

    boolean onMotionEvent(MotionEvent event) {
        if(!ready){
            Logger.debug(TAG, "page not ready to receive event.");
            return false;
        }
        if(blocked){
            Logger.debug(TAG, "block event");
            return false;
        }

        // Check that the event came from a game controller
        if (!hasSource(event, InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_DPAD | InputDevice.SOURCE_JOYSTICK)) {
            Logger.debug(TAG, "not game pad event, ignore: " + event);
            return false;
        }

        int deviceId = event.getDeviceId();
        GamepadDevice device = devices.get(deviceId, null);
        if(device == null) {
            Logger.error(TAG, "device not connected, ignore motion event");
            return false;
        }
        if(device.connectionState == 0){
            Logger.error(TAG, "device has disconnected, ignore motion event");
            return false;
        }
        if(device.connectionState == 1){
            Logger.error(TAG, "mode not supported, ignore motion event");
            return false;
        }

        float newAxisL2 = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        float newAxisR2 = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        // Trigger magnitudes within the 0.05 dead zone become 0, which releases the trigger
        // button.
        int tl = Math.abs(newAxisL2) > stickDeadZone ? (newAxisR2 < 0? -1 : 1) : 0;
        int tr = Math.abs(newAxisR2) > stickDeadZone ? (newAxisR2 < 0? -1 : 1) : 0;
        updateTriggers(device, tl, tr);

        float newAxisDX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        // Example: HAT_X of -1.0 gives dx -1 and presses left; 0.03 is inside the dead zone, gives
        // 0 and releases it.
        int dx = Math.abs(newAxisDX) > stickDeadZone ? (newAxisDX < 0? -1 : 1) : 0;
        float newAxisDY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        int dy = Math.abs(newAxisDY) > stickDeadZone ? (newAxisDY < 0? -1 : 1) : 0;
        updateDpad(device, dx, dy);

        float newAxisX = event.getAxisValue(MotionEvent.AXIS_X);
        float newAxisY = event.getAxisValue(MotionEvent.AXIS_Y);
        float newAxisZ = event.getAxisValue(MotionEvent.AXIS_Z);
        float newAxisRZ = event.getAxisValue(MotionEvent.AXIS_RZ);

        // All four axes are sent together once any one moves more than 0.05 from its last sent
        // value; e.g. last X 0.10 and new 0.14 sends nothing, 0.16 sends.
        if(Math.abs(device.lastAxisX - newAxisX) > stickDeadZone ||
                Math.abs(device.lastAxisY - newAxisY) > stickDeadZone ||
                Math.abs(device.lastAxisZ - newAxisZ) > stickDeadZone ||
                Math.abs(device.lastAxisRZ - newAxisRZ) > stickDeadZone) {

            sendMotionEvent(event.getDeviceId(), newAxisX, newAxisY, newAxisZ, newAxisRZ);

            device.lastAxisX = newAxisX;
            device.lastAxisY = newAxisY;
            device.lastAxisZ = newAxisZ;
            device.lastAxisRZ = newAxisRZ;
        }
        // Every event from a supported gamepad is consumed, even when nothing was sent.
        return true;
    }

    /**
     * Text used only in log output; any value outside 0 to 2 gives null.
     */
    private String getConnectionState(GamepadDevice device) {
        switch (device.connectionState) {
            case 0:
                return "disconnected";
            case 1:
                return "connected, switch the mode and try again.";
            case 2:
                return "connected";
        }
        return null;
    }

    private boolean sendConnectEvent(GamepadDevice device) {
        // Sends the device id and connection state 0, 1 or 2 to the page.
        webView.evaluateJs(String.format("window.NCGJsBridge.gamepad.connectEvent('%d', '%d')",
                device.deviceId, device.connectionState));
        return true;
    }

    private void syncDevices() {
        int [] ids = InputDevice.getDeviceIds();
        for (int id : ids) {
            // Adds new gamepads and reports state changes for known ones; addDevice ignores
            // non-gamepads.
            addDevice(InputDevice.getDevice(id));
        }

        // Stale ids are collected first and removed afterwards, because removeDevice changes the
        // SparseArray that this loop indexes.
        List<Integer> invalidDevices = new ArrayList<Integer>();
        for (int i = 0; i < devices.size(); i++) {
            int deviceId = devices.keyAt(i);
            int k = 0;
            // Linear search of the current device ids; reaching the end means the tracked device
            // is no longer attached.
            for (;k < ids.length;) {
                if (ids[k] == deviceId) {
                    break;
                }
                ++k;
            }

            if(k >= ids.length){
                invalidDevices.add(deviceId);
            }
        }

        for (Integer deviceId : invalidDevices) {
            removeDevice(deviceId);
        }
    }

    /**
     * Called from page script; hiding the keyboard does not clear blocked.
     */
    @JavascriptInterface
    public void hideKeyboard(){
        Logger.debug(TAG, "hideKeyboard");
        InputMethodManager imm = (InputMethodManager) webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @JavascriptInterface
    public void showKeyboard(){
        Logger.debug(TAG, "showKeyboard");
        InputMethodManager imm = (InputMethodManager) webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(webView, InputMethodManager.SHOW_FORCED);
        // Requires the WebView's context to be an Activity; the measured ratio feeds
        // notifyKeyboardHeight, which also blocks gamepad input.
        KeyboardUtils.measureKeyboardHeight((Activity) webView.getContext(), ratio -> notifyKeyboardHeight(ratio));
    }

    @JavascriptInterface
    public void startGamepad(){
        Logger.debug(TAG, "startGamepad");
        // Posted so that startListening and all device state changes run on the main looper
        // instead of the JavaScript bridge thread.
        handler.post(this::startListening);
    }
}
