/*
 * Asks the listener to fetch per-game performance, but only on success; cancel and every other
 * event log the base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class GetEachGamePerformance extends State {

    @Override
    public void onSuccess(Object object) {
        IStateListener listener = getListener();
        if (listener != null) {
            listener.onGetEachGamePerformance();
        }
    }

}
