/*
 * Turns raw gamepad state reports into key and stick events. convertGamepadEvent accepts a report
 * of at least 10 bytes only when it differs from the previous one in lastData. convertAxis then
 * reads bytes 4–7 as two sticks, and convertNormalKey reads bytes 1–3 as button bit masks and the
 * d-pad; both diff against lastData, so it is replaced only after they run. Each change becomes a
 * GamepadBean, wrapped in a GattJoystickEvent and sent through sendBroadcast, and most are also
 * written to LogWriter. All state is static and shared: lastData, the two stick flags and the
 * listener.
 */
package com.selvato.sdk.ble.gatt;

import android.util.SparseArray;
import android.view.KeyEvent;

import support.common.tools.bus.EventBusUtils;

import com.selvato.sdk.api.GattEventListener;
import com.selvato.sdk.ble.bean.SelvatoKey;
import com.selvato.sdk.ble.bean.GamepadBean;
import com.selvato.sdk.ble.bean.KeyConvertHelper;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.otto.events.GattJoystickEvent;

import injector.core.output.key.LogWriter;
import injector.core.output.key.control.SwitchControl;

import java.util.Arrays;

public class JoystickParser {
    /**
     * Seeded with an idle report: d-pad byte 0x0F, which dpadHelper maps to no direction, and all
     * four stick bytes at 0x80, the centre. The first real report is diffed against this, so
     * controls that are idle in it send nothing.
     */
    private static byte[] lastData = new byte[]{0x00, 0x00, 0x00, 0x0F, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 0x00, 0x00};
    private static final byte ROCKER_DEFAULT_VALUE = (byte) 0x80;
    private static final byte DPAD_DEFAULT_VALUE = (byte) 0x0F;
    private static final byte DPAD_UP = 0x01;
    private static final byte DPAD_DOWN = 0x04;
    private static final byte DPAD_LEFT = 0x08;
    private static final byte DPAD_RIGHT = 0x02;
    /**
     * Entry i is the key code sent when the bit tested by KeyConvertHelper.bitTable[i] changes in
     * byte 1; the eight entries cover the whole byte.
     */
    private static final int byte1Keys[] = {KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B, KeyEvent
            .KEYCODE_BUTTON_C, KeyEvent
            .KEYCODE_BUTTON_X, KeyEvent
            .KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_Z, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1};
    /**
     * -10001 and -10002 are the codes both maps give to L3 and R3. A -1 entry makes
     * sendKeyNomKeyEvent ignore that bit. KEYCODE_BUTTON_START (108) gets special handling there.
     */
    private static final int byte2Keys[] = {KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_R2,
            KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START,
            KeyEvent.KEYCODE_HOME,
            -10001, -10002, -1};
    /**
     * The first four entries follow the d-pad mask bits. 188 and 189 are the values of Android's
     * KEYCODE_BUTTON_1 and KEYCODE_BUTTON_2, shown as D and ATTACK in allBigGamePadCode.
     */
    private static final int byte3Keys[] = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent
            .KEYCODE_DPAD_DOWN, KeyEvent
            .KEYCODE_DPAD_LEFT, 188, 189,
            -1, -1};
    /**
     * Maps hat value 0–15 to a direction mask with the same bit values as the DPAD_* constants. 0
     * gives UP (1), 1 gives UP|RIGHT (3), 2 gives RIGHT (2), 3 gives RIGHT|DOWN (6), 4 gives DOWN
     * (4), 5 gives DOWN|LEFT (12), 6 gives LEFT (8), 7 gives LEFT|UP (9), and 8–15 give 0. The
     * masks never reach bits 4 and 5.
     */
    private static final byte dpadHelper[] = {1, 3, 2, 6, 4, 12, 8, 9, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Looks up a SelvatoKey for the larger pad by Android key code, plus -10001/-10002 for the
     * thumb clicks and 106/107 for the sticks. For standard buttons the first SelvatoKey argument
     * repeats the Android key code value; for example, KEYCODE_BUTTON_A is 96.
     */
    public static SparseArray<SelvatoKey> allBigGamePadCode = new SparseArray<>();
    /**
     * Same lookup for the smaller pad, holding a subset of the entries and only the left stick
     * (106).
     */
    public static SparseArray<SelvatoKey> allSmallGamePadCode = new SparseArray<>();

    static {

        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_A, new SelvatoKey(96, "KEY_A", "A", 11));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_B, new SelvatoKey(97, "KEY_B", "B", 11));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_X, new SelvatoKey(99, "KEY_X", "X", 11));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_Y, new SelvatoKey(100, "KEY_Y", "Y", 11));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_L1, new SelvatoKey(102, "KEY_L1", "L1", 11));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_L2, new SelvatoKey(104, "KEY_L2", "L2", 11));

        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_R1, new SelvatoKey(103, "KEY_R1", "R1", 11));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_R2, new SelvatoKey(105, "KEY_R2", "R2", 11));

        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_C, new SelvatoKey(98, "KEY_C", "C", 9));
        allBigGamePadCode.put(188, new SelvatoKey(188, "KEY_D", "D", 9));
        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_Z, new SelvatoKey(101, "KEY_Z", "Z", 9));
        allBigGamePadCode.put(189, new SelvatoKey(189, "KEY_ATTACK", "ATTACK", 9));
        allBigGamePadCode.put(KeyEvent.KEYCODE_DPAD_LEFT, new SelvatoKey(21, "KEY_LEFT", "LEFT", 9));
        allBigGamePadCode.put(KeyEvent.KEYCODE_DPAD_RIGHT, new SelvatoKey(22, "KEY_RIGHT", "RIGHT", 9));
        allBigGamePadCode.put(KeyEvent.KEYCODE_DPAD_UP, new SelvatoKey(19, "KEY_UP", "UP", 9));
        allBigGamePadCode.put(KeyEvent.KEYCODE_DPAD_DOWN, new SelvatoKey(20, "KEY_DOWN", "DOWN", 9));

        allBigGamePadCode.put(-10001, new SelvatoKey(-10001, "KEY_THUMB_L", "L3", 9));
        allBigGamePadCode.put(-10002, new SelvatoKey(-10002, "KEY_THUMB_R", "R3", 9));

        allBigGamePadCode.put(KeyEvent.KEYCODE_BUTTON_SELECT, new SelvatoKey(109, "KEY_SELECT", "BACK", 9));

        // 106 and 107 equal Android's KEYCODE_BUTTON_THUMBL and KEYCODE_BUTTON_THUMBR values. Here
        // they tag the left and right stick events that handlerGattMotionEvent sends, while the
        // thumb clicks use -10001 and -10002.
        allBigGamePadCode.put(106, new SelvatoKey(106, "ROCKET_L", "ROCKET_L", 0));
        allBigGamePadCode.put(107, new SelvatoKey(107, "ROCKET_R", "ROCKET_R", 0));

        allSmallGamePadCode.put(KeyEvent.KEYCODE_DPAD_LEFT, new SelvatoKey(21, "KEY_LEFT", "LEFT", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_DPAD_RIGHT, new SelvatoKey(22, "KEY_RIGHT", "RIGHT", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_DPAD_UP, new SelvatoKey(19, "KEY_UP", "UP", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_DPAD_DOWN, new SelvatoKey(20, "KEY_DOWN", "DOWN", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_BUTTON_L1, new SelvatoKey(102, "KEY_L1", "L1", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_BUTTON_L2, new SelvatoKey(104, "KEY_L2", "L2", 13));
        allSmallGamePadCode.put(-10001, new SelvatoKey(-10001, "KEY_THUMB_L", "L3", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_BUTTON_R1, new SelvatoKey(103, "KEY_R1", "R1", 13));
        allSmallGamePadCode.put(KeyEvent.KEYCODE_BUTTON_R2, new SelvatoKey(105, "KEY_R2", "R2", 13));
        allSmallGamePadCode.put(-10002, new SelvatoKey(-10002, "KEY_THUMB_R", "R3", 13));

        allSmallGamePadCode.put(106, new SelvatoKey(106, "ROCKET_L", "ROCKET_L", 0));

    }

    /**
     * lastData keeps the caller's array itself, not a copy, so each report must be a new array:
     * refilling one buffer would make it equal to lastData and drop every later report. A report
     * that differs only in bytes 0, 8 or 9 runs both converters, sends nothing and is stored. An
     * exception, including one from a null report, is printed. If it comes from convertAxis,
     * convertNormalKey is skipped and lastData keeps the old report.
     */
    public static void convertGamepadEvent(byte[] currentStateByte) {
        try {
            if ((currentStateByte.length >= 10) && !Arrays.equals(lastData, currentStateByte)) {
                convertAxis(currentStateByte);
                convertNormalKey(currentStateByte);
                lastData = currentStateByte;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * A stick is handled only when one of its two bytes changed. The signed byte values
     * (-128..127) reach handlerGattMotionEvent widened to int.
     */
    public static void convertAxis(byte[] currentStateByte) {

        LogUtils.d("####", "####");
        if ((currentStateByte[4] != lastData[4] || currentStateByte[5] != lastData[5])) {
            handlerGattMotionEvent(true, currentStateByte[4], currentStateByte[5]);
        }
        if ((currentStateByte[6] != lastData[6] || currentStateByte[7] != lastData[7])) {
            handlerGattMotionEvent(false, currentStateByte[6], currentStateByte[7]);
        }


    }

    /**
     * Bytes 1 and 2 are diffed as raw bit masks against byte1Keys and byte2Keys. Any exception is
     * logged and swallowed, so convertGamepadEvent still stores the report and any change not yet
     * sent for it is lost.
     */
    public static void convertNormalKey(byte[] currentStateByte) {

        try {
            if ((currentStateByte[1] != lastData[1])) {
                sendKeyNomKeyEvent(byte1Keys, currentStateByte[1], lastData[1]);
            }
            if ((currentStateByte[2] != lastData[2])) {
                sendKeyNomKeyEvent(byte2Keys, currentStateByte[2], lastData[2]);
            }
            if ((currentStateByte[3] != lastData[3])) {
                // Values of 16 and above, read unsigned, are used as a ready bit mask. Otherwise the hat value is mapped
                // first, e.g. 0x0F -> 2 becomes 0 -> 2 and sends RIGHT down.
                if ((currentStateByte[3] & 0xFF) >= dpadHelper.length || (lastData[3] & 0xFF) >= dpadHelper.length) {
                    // Only this branch can change bits 4 and 5 (188 and 189). Bits 6 and 7 map to
                    // -1 and are ignored.
                    sendKeyNomKeyEvent(byte3Keys, currentStateByte[3], lastData[3]);
                } else {
                    // map the d-pad direction value to a bit mask of pressed directions
                    sendKeyNomKeyEvent(byte3Keys, dpadHelper[currentStateByte[3]], dpadHelper[lastData[3]]);
                }
            }
        } catch (Exception e) {
            LogUtils.e("convertNormalKey err=" + e);
        }
    }

    /**
     * Optional receiver for every event; while it is null, events only go to EventBus.
     */
    public static GattEventListener gattEventListener;
    /**
     * Set from the press (action 0) sent when a stick leaves idle until the release (action 1)
     * sent when it reaches exactly (0, 0); isRockerR does the same for the right stick.
     */
    private static boolean isRockerL = false;
    private static boolean isRockerR = false;

    /**
     * Each axis maps to -1..1 as (unsigned byte − 128) / 128. Signed 0..127 (raw 0x00..0x7F) give
     * −1..−1/128; signed −128..−1 (raw 0x80..0xFF) give 0..127/128. So 0x80 is the centre and 0xFF
     * gives about 0.992. The right branch repeats these steps with isRockerR and 107.
     */
    public static void handlerGattMotionEvent(boolean isLeft, int x, int y) {
        float xValue;
        float yValue;
        if (isLeft) {
            xValue = (x >= 0 ? (x - 128) / 128f : (x + 128) / 128f);
            yValue = y >= 0 ? (y - 128) / 128f : (y + 128) / 128f;
            // With dead-zone handling on, a vector longer than 1 is scaled back onto the unit
            // circle; for example, (−1, −1) has a length of about 1.414. A length within
            // Config.ROCKET_DEAD_ZONE counts as the centre. Any other length is rescaled so the
            // dead-zone edge becomes 0 and 1 stays 1.
            if (Config.isNeedHandlerFadeArea) {
                float len = (float) Math.sqrt(Math.pow(xValue, 2) + Math.pow(yValue, 2));
                if (len > 1) {
                    xValue = xValue / len;
                    yValue = yValue / len;
                } else {
                    // Inside the dead zone an idle stick sends nothing. An active stick is snapped
                    // to (0, 0) so the code below sends its release.
                    if (len <= Config.ROCKET_DEAD_ZONE) {
                        if (!isRockerL) {
                            return;
                        }
                        yValue = 0;
                        xValue = 0;
                    } else {
                        if (xValue == 0) {
                            yValue = yValue > 0 ? (yValue - Config.ROCKET_DEAD_ZONE) / (1 - Config.ROCKET_DEAD_ZONE) :
                                    (yValue + Config.ROCKET_DEAD_ZONE) / (1 -
                                            Config.ROCKET_DEAD_ZONE);
                        } else if (yValue == 0) {
                            xValue = (xValue > 0 ? (xValue - Config.ROCKET_DEAD_ZONE) / (1 - Config.ROCKET_DEAD_ZONE) :
                                    (xValue + Config.ROCKET_DEAD_ZONE) / (1 -
                                            Config.ROCKET_DEAD_ZONE));
                        } else {
                            // The new length is (len − dead zone) / (1 − dead zone), and the
                            // direction is kept. With a dead zone of 0.2, a length of 0.6 becomes
                            // 0.5, so both axes are scaled by 0.5/0.6. The two single-axis
                            // branches above give the same result.
                            float sqrt = (len - Config.ROCKET_DEAD_ZONE) / (1 - Config.ROCKET_DEAD_ZONE);
                            xValue = xValue * sqrt / (len);
                            yValue = yValue * sqrt / (len);
                        }
                    }
                }
            }
            LogUtils.d("handlerGattMotionEvent", "x:" + xValue + " y:" + yValue + " isRockerL:" + isRockerL);
            // An active stick sends a release once it is exactly at (0, 0) and a move (action 2)
            // otherwise. Without dead-zone handling, exactly (0, 0) needs both raw bytes at 0x80.
            if (isRockerL) {
                if (xValue == 0 && yValue == 0) {
                    isRockerL = false;
                    LogWriter.INSTANCE.write("keycode:" + 106 + "^action:" + 1 + "^x:" + xValue + "^y:" + yValue + "#");
                    sendBroadcast(new GamepadBean().keyCode(106).action(1).motion(xValue, yValue));
                } else {
                    LogWriter.INSTANCE.write("keycode:" + 106 + "^action:" + 2 + "^x:" + xValue + "^y:" + yValue + "#");
                    sendBroadcast(new GamepadBean().keyCode(106).action(2).motion(xValue, yValue));
                }
            } else {
                // A stick that was idle first sends a press at (0, 0) and then a move to its
                // current position, so receivers always see a press before any move.
                isRockerL = true;
                LogWriter.INSTANCE.write("keycode:" + 106 + "^action:" + 0 + "^x:" + 0 + "^y:" + 0 + "#");
                sendBroadcast(new GamepadBean().keyCode(106).action(0).motion(0, 0));
                LogWriter.INSTANCE.write("keycode:" + 106 + "^action:" + 2 + "^x:" + xValue + "^y:" + yValue + "#");
                sendBroadcast(new GamepadBean().keyCode(106).action(2).motion(xValue, yValue));
            }
        } else {
            xValue = (x >= 0 ? (x - 128) / 128f : (x + 128) / 128f);
            yValue = y >= 0 ? (y - 128) / 128f : (y + 128) / 128f;
            float len = (float) Math.sqrt(Math.pow(xValue, 2) + Math.pow(yValue, 2));
            if (Config.isNeedHandlerFadeArea) {
                if (len > 1) {
                    xValue = xValue / len;
                    yValue = yValue / len;
                } else {
                    if (len <= Config.ROCKET_DEAD_ZONE) {
                        if (!isRockerR) {
                            return;
                        }
                        yValue = 0;
                        xValue = 0;
                    } else {
                        if (xValue == 0) {
                            yValue = yValue > 0 ? (yValue - Config.ROCKET_DEAD_ZONE) / (1 - Config.ROCKET_DEAD_ZONE) :
                                    (yValue + Config.ROCKET_DEAD_ZONE) / (1 -
                                            Config.ROCKET_DEAD_ZONE);
                        } else if (yValue == 0) {
                            xValue = (xValue > 0 ? (xValue - Config.ROCKET_DEAD_ZONE) / (1 - Config.ROCKET_DEAD_ZONE) :
                                    (xValue + Config.ROCKET_DEAD_ZONE) / (1 -
                                            Config.ROCKET_DEAD_ZONE));
                        } else {
                            float sqrt = (len - Config.ROCKET_DEAD_ZONE) / (1 - Config.ROCKET_DEAD_ZONE);
                            xValue = xValue * sqrt / (len);
                            yValue = yValue * sqrt / (len);
                        }
                    }
                }
            }
            LogUtils.d("handlerGattMotionEvent", "x:" + xValue + " y:" + yValue);
            if (isRockerR) {
                if (xValue == 0 && yValue == 0) {
                    isRockerR = false;
                    LogWriter.INSTANCE.write("keycode:" + 107 + "^action:" + 1 + "^x:" + xValue + "^y:" + yValue + "#");
                    sendBroadcast(new GamepadBean().keyCode(107).action(1).motion(xValue, yValue));
                } else {
                    LogWriter.INSTANCE.write("keycode:" + 107 + "^action:" + 2 + "^x:" + xValue + "^y:" + yValue + "#");
                    sendBroadcast(new GamepadBean().keyCode(107).action(2).motion(xValue, yValue));
                }
            } else {
                isRockerR = true;
                LogWriter.INSTANCE.write("keycode:" + 107 + "^action:" + 0 + "^x:" + 0 + "^y:" + 0 + "#");
                sendBroadcast(new GamepadBean().keyCode(107).action(0).motion(0, 0));
                LogWriter.INSTANCE.write("keycode:" + 107 + "^action:" + 2 + "^x:" + xValue + "^y:" + yValue + "#");
                sendBroadcast(new GamepadBean().keyCode(107).action(2).motion(xValue, yValue));
            }
        }

    }


    /**
     * The event goes to gattEventListener first, when one is set, and then always to EventBus.
     */
    private static void sendBroadcast(GamepadBean gamePadBean) {
        GattJoystickEvent event = new GattJoystickEvent(gamePadBean);
        if (gattEventListener != null) {
            gattEventListener.dispatchGattEvent(event);
        }
        EventBusUtils.post(event);
    }

    // sends one key event for every bit that differs between the new and the previous state byte
    private static void sendKeyNomKeyEvent(int keys[], byte value1, byte value2) {

        // XOR marks the bits that differ, and & 255 turns the sign-extended result into a row
        // index from 0 to 255; for example, 0x03 against 0x01 gives row 2. Each entry b of the row
        // then indexes both keys and KeyConvertHelper.bitTable.
        byte keycodes[] = KeyConvertHelper.keyBitTable[(value1 ^ value2) & 255];
        for (byte b : keycodes) {
            int keyCode = keys[b];
            if (keyCode != -1) {
                // A bit now set gives a non-zero result and a press (action 0); a bit now clear
                // gives 0 and a release (action 1).
                byte result = (byte) (value1 & KeyConvertHelper.bitTable[b]);
                LogUtils.d("log_d###11", "" + keyCode);
                if (result == 0) {
                    // 108 is KEYCODE_BUTTON_START, which sets SwitchControl instead of writing to
                    // LogWriter: state 1 here and 0 on the set-bit branch. The else has no braces,
                    // so the broadcast below runs for START too.
                    if (keyCode == 108) {
                        SwitchControl.setState(1);
                    } else
                        LogWriter.INSTANCE.write("keycode:" + keyCode + "^action:" + 1 + "^x:" + 0 + "^y:" + 0 + "#");
                    sendBroadcast(new GamepadBean().action(1).keyCode(keyCode));
                } else {
                    if (keyCode == 108) {
                        SwitchControl.setState(0);
                    } else
                        LogWriter.INSTANCE.write("keycode:" + keyCode + "^action:" + 0 + "^x:" + 0 + "^y:" + 0 + "#");
                    sendBroadcast(new GamepadBean().action(0).keyCode(keyCode));
                }
            }
        }
    }

}
