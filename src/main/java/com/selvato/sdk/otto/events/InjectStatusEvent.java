/*
 * BaseEvent carrying a boxed Boolean connection flag. The value may therefore be null, and
 * getConnect returns it unchanged.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class InjectStatusEvent implements BaseEvent {

    private Boolean isConnect;

    public InjectStatusEvent(Boolean isConnect) {
        this.isConnect = isConnect;
    }

    public Boolean getConnect() {
        return isConnect;
    }

    public void setConnect(Boolean connect) {
        isConnect = connect;
    }
}
