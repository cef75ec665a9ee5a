/*
 * BaseEvent wrapping one ZFpsTip reference passed to the constructor. The getter returns that same
 * object, and the setter can swap it.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

import com.selvato.sdk.bean.ZFpsTip;

public class DistinguishChangeEvent implements BaseEvent{
    private ZFpsTip zFpsTip;

    public DistinguishChangeEvent(ZFpsTip zFpsTip) {
        this.zFpsTip = zFpsTip;
    }

    public ZFpsTip getzFpsTip() {
        return zFpsTip;
    }

    public void setzFpsTip(ZFpsTip zFpsTip) {
        this.zFpsTip = zFpsTip;
    }
}
