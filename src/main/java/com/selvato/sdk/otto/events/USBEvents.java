/*
 * BaseEvent carrying one boolean connect flag, set by the constructor and read through isConnect,
 * with no setter.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class USBEvents implements BaseEvent {

    private boolean connect;

    public USBEvents(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
