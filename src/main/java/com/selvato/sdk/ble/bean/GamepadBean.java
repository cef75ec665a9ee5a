/*
 * Describes one gamepad event as an action, a key code and an optional stick position. It is built
 * by chaining action, keyCode and motion, each of which returns this; getMotion stays null until
 * motion is called.
 */
package com.selvato.sdk.ble.bean;

import java.io.Serializable;

public class GamepadBean implements Serializable {
    private int action;
    private int keyCode;
    private Motion motion;

    public GamepadBean action(int action) {
        this.action = action;
        return this;
    }

    public int getAction() {
        return action;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public Motion getMotion() {
        return motion;
    }

    public GamepadBean keyCode(int keyCode) {
        this.keyCode = keyCode;
        return this;
    }

    public GamepadBean motion(float x, float y) {
        motion = new Motion(x, y);
        return this;
    }

    /**
     * A non-static inner class, so each Motion holds a hidden reference to the GamepadBean that
     * created it, and serializing a Motion also serializes that bean.
     */
    public class Motion implements Serializable {
        private final float x;
        private final float y;

        public Motion(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
