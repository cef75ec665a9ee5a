/*
 * Forwards onSetCustomMode to the attached listener when one is set; every other event logs the
 * base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class SetCustomMode extends State {
    @Override
    public void onSetCustomMode() {
        IStateListener listener = getListener();
        if (listener != null) {
            listener.onSetCustomMode();
        }
    }
}
