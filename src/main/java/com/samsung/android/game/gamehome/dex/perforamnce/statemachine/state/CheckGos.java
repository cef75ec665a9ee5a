/*
 * Forwards onCheckGOS to the attached state listener when one is set; every other event logs the
 * base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class CheckGos extends State {
    @Override
    public void onCheckGOS() {
        IStateListener listener = getListener();
        if (listener != null) {
            listener.onCheckGOS();
        }
    }
}
