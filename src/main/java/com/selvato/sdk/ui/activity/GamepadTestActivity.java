/*
 * Shows live gamepad input on a test screen by mapping Android key codes to on-screen widgets held
 * in keyViews. Input arrives three ways: key events, joystick motion events, and GattJoystickEvent
 * posts carrying a GamepadBean. Each path looks up the widget by key code and updates it according
 * to its widget type. While resumed, the screen turns on GATT status and, where the platform
 * supports it, switches the input channel to GATT; pause and destroy turn GATT status off.
 */
package com.selvato.sdk.ui.activity;

import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import support.common.device.rom.DeviceChecker;

import com.selvato.sdk.R;
import com.selvato.sdk.ble.bean.DeviceInfo;
import com.selvato.sdk.ble.bean.GamepadBean;
import com.selvato.sdk.ble.gatt.GattCommandHelper;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.otto.events.GattJoystickEvent;
import com.selvato.sdk.ui.base.BaseActivity;
import com.selvato.sdk.ui.widget.JoystickButtonView;
import com.selvato.sdk.ui.widget.JoystickDpadView;
import com.selvato.sdk.ui.widget.JoystickView;

public class GamepadTestActivity extends BaseActivity {
    /**
     * Values are stored as Object and checked with instanceof, since one map holds buttons, the
     * dpad and sticks. Several codes can share one view, so any of the four dpad codes finds the
     * same dpad view.
     */
    public SparseArray<Object> keyViews = new SparseArray<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_gamepad_test;
    }

    @Override
    public void bindViews() {
        TextView tvTitle = findView(R.id.tvTitle);
        tvTitle.setText(R.string.game_pad_test);

        findViewAttachOnclick(R.id.ivBack);
        // Registered under every dpad code, so GATT events for any direction reach the dpad view,
        // and the motion path can find it through DPAD_DOWN.
        View dpad = findView(R.id.key_dpad);
        keyViews.put(KeyEvent.KEYCODE_DPAD_DOWN, dpad);
        keyViews.put(KeyEvent.KEYCODE_DPAD_UP, dpad);
        keyViews.put(KeyEvent.KEYCODE_DPAD_DOWN, dpad);
        keyViews.put(KeyEvent.KEYCODE_DPAD_LEFT, dpad);
        keyViews.put(KeyEvent.KEYCODE_DPAD_RIGHT, dpad);
        keyViews.put(KeyEvent.KEYCODE_BUTTON_A, findView(R.id.key_a));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_B, findView(R.id.key_b));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_X, findView(R.id.key_x));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_Y, findView(R.id.key_y));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_L2, findView(R.id.key_lt));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_L1, findView(R.id.key_lb));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_R2, findView(R.id.key_rt));
        keyViews.put(KeyEvent.KEYCODE_BUTTON_R1, findView(R.id.key_rb));
        keyViews.put(999, findView(R.id.key_m1));
        keyViews.put(999, findView(R.id.key_m2));
        keyViews.put(999, findView(R.id.key_m3));
        keyViews.put(999, findView(R.id.key_m4));
        // The sticks are keyed by their thumb-button codes, so stick presses and stick motion both
        // resolve to the same view. dispatchGenericMotionEvent casts these entries directly to
        // JoystickView.
        View rocker1 = findView(R.id.rocker_l);
        View rocker2 = findView(R.id.rocker_r);
        keyViews.put(KeyEvent.KEYCODE_BUTTON_THUMBL, rocker1);
        keyViews.put(KeyEvent.KEYCODE_BUTTON_THUMBL, rocker1);
        keyViews.put(KeyEvent.KEYCODE_BUTTON_THUMBR, rocker2);
        keyViews.put(KeyEvent.KEYCODE_BUTTON_THUMBR, rocker2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enabled on every resume and disabled in onPause, so GATT status is on only while this
        // screen is in the foreground.
        GattCommandHelper.setDevicesGattStatus(true);
        if (DeviceChecker.isGattSupported()) {
            GattCommandHelper.setInputChannel(DeviceInfo.InputChannel.GATT);
        }

    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy; onPause has normally done this already.
        GattCommandHelper.setDevicesGattStatus(false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        GattCommandHelper.setDevicesGattStatus(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }


    @Subscribe
    public void dispatchGattEvent(GattJoystickEvent event) {
        GamepadBean data = event.getGamepadBean();
        LogUtils.e("action=" + data.getAction());
        Object obj = keyViews.get(data.getKeyCode());
        if (obj instanceof JoystickButtonView) {
            JoystickButtonView v = (JoystickButtonView) obj;
            v.setAction(data.getAction());
        } else if (obj instanceof JoystickDpadView) {
            JoystickDpadView v = (JoystickDpadView) obj;
            int curDirection = v.direction;
            int direction = data.getKeyCode();
            int downFlag = getGDPadFlag(direction);
            int keyDirection = curDirection;
            if (data.getAction() == KeyEvent.ACTION_DOWN) {
                keyDirection |= downFlag;
            } else {
                keyDirection = (~downFlag) & keyDirection;
            }
            if (keyDirection != curDirection) {
                v.direction = keyDirection;
                v.invalidate();
            }
        } else if (obj instanceof JoystickView) {
            JoystickView v = (JoystickView) obj;
            GamepadBean.Motion motion = data.getMotion();
            if (motion != null) {
                v.moveThumb(motion.getX(), motion.getY());
            }else{
                v.setAction(data.getAction());
            }
        }
    }

    // 处理按键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.i("dispatchKeyEvent " + event);
        Object obj = keyViews.get(event.getKeyCode());
        if (obj instanceof JoystickButtonView) {
            JoystickButtonView v = (JoystickButtonView) obj;
            v.setAction(event.getAction());
            return true;
        } else if (obj instanceof JoystickView) {
            JoystickView v = (JoystickView) obj;
            v.setAction(event.getAction());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // Direction bits of the dpad view: 1 down, 2 up, 4 left, 8 right
    private int getGDPadFlag(int direction) {
        switch (direction) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return 2;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 4;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 8;
        }
        return 0;
    }

    //处理摇杆
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtils.i("dispatchGenericMotionEvent " + event);
        if (event.getSource() == InputDevice.SOURCE_JOYSTICK) {
            Object dpadObj = keyViews.get(KeyEvent.KEYCODE_DPAD_DOWN);
            if (dpadObj != null) {
                float dpadH = event.getAxisValue(MotionEvent.AXIS_HAT_X);
                float dpadV = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
                int curDirection = 0;
                if (dpadH == 1) {
                    curDirection |= 8;
                } else if (dpadH == -1) {
                    curDirection |= 4;
                }
                if (dpadV == 1) {
                    curDirection |= 1;
                } else if (dpadV == -1) {
                    curDirection |= 2;
                }
                if (dpadObj instanceof JoystickDpadView) {
                    JoystickDpadView jdv = (JoystickDpadView) dpadObj;
                    if (curDirection != jdv.direction) {
                        jdv.direction = curDirection;
                        jdv.invalidate();
                    }
                }
            }

            // The analog triggers are shown as digital presses with a 0.5 threshold: 0.5 shows
            // pressed and 0.49 shows released.
            float l2 = event.getAxisValue(MotionEvent.AXIS_BRAKE);
            float r2 = event.getAxisValue(MotionEvent.AXIS_GAS);

            Object ltObj = keyViews.get(KeyEvent.KEYCODE_BUTTON_L2);
            Object rtObj = keyViews.get(KeyEvent.KEYCODE_BUTTON_R2);

            if (ltObj instanceof JoystickButtonView) {
                JoystickButtonView ltV = (JoystickButtonView) ltObj;
                ltV.setAction(l2 >= 0.5F ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP);
            }
            if (rtObj instanceof JoystickButtonView) {
                JoystickButtonView rtV = (JoystickButtonView) rtObj;
                rtV.setAction(r2 >= 0.5f ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP);
            }

            // The left stick reads AXIS_X and AXIS_Y, and the right stick reads AXIS_Z and
            // AXIS_RZ.
            JoystickView l = (JoystickView) keyViews.get(KeyEvent.KEYCODE_BUTTON_THUMBL);
            JoystickView r = (JoystickView) keyViews.get(KeyEvent.KEYCODE_BUTTON_THUMBR);
            if (l != null) {
                l.moveThumb(event.getAxisValue(MotionEvent.AXIS_X), event.getAxisValue(MotionEvent.AXIS_Y));
            }
            if (r != null) {
                r.moveThumb(event.getAxisValue(MotionEvent.AXIS_Z), event.getAxisValue(MotionEvent.AXIS_RZ));
            }
            return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }
}
