/*
 * BaseEvent holding one mutable dialog name, set by the constructor and reached through a plain
 * getter and setter.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class DialogStateEvent implements BaseEvent {

    private String dialogName;

    public DialogStateEvent (String dialogName) {
        this.dialogName = dialogName;
    }

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }
}
