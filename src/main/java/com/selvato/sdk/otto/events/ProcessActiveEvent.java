/*
 * BaseEvent pairing a uid with a package name. The constructor takes uid first, and neither value
 * has a setter.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class ProcessActiveEvent implements BaseEvent{

    private String pkg;

    private int uid;

    public ProcessActiveEvent(int uid, String pkg) {
        this.uid = uid;
        this.pkg = pkg;
    }

    public String getPkg() {
        return pkg;
    }

    public int getUid() {
        return uid;
    }
}
