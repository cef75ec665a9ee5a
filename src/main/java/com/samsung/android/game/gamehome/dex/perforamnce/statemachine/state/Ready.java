/*
 * Success, cancel and back press all end the same way here, by telling the listener it is ready.
 * Events not overridden log the base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class Ready extends State {

    @Override
    public void onSuccess(Object object) {
        onReadyState();
    }

    @Override
    public void onCancel() {
        onReadyState();
    }

    @Override
    public void onBackPressed() {
        onReadyState();
    }

    /**
     * Does nothing while no listener is attached.
     */
    private void onReadyState() {
        IStateListener listener = getListener();
        if (listener != null) {
            listener.onReady();
        }
    }
}
