/*
 * Stand-in for the gamepad SDK's battery event (com.selvato.sdk.otto.events.BatteryEvent); not in the
 * tree. The pad's battery level in percent, as read over GATT.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class BatteryEvent implements BaseEvent {
    private final int battery;

    public BatteryEvent(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }
}
