/*
 * BaseEvent wrapping one GamepadBean. The field is public as well as behind a getter and setter,
 * so holders can read or replace it directly.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

import com.selvato.sdk.ble.bean.GamepadBean;

public class GattJoystickEvent implements BaseEvent {

    public GamepadBean gamepadBean;

    public GattJoystickEvent(GamepadBean gamepadBean) {
        this.gamepadBean = gamepadBean;
    }

    public GamepadBean getGamepadBean() {
        return gamepadBean;
    }

    public void setGamepadBean(GamepadBean gamepadBean) {
        this.gamepadBean = gamepadBean;
    }
}
