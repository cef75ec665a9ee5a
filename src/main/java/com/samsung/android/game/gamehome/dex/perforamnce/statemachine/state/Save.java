/*
 * Passes a save payload to the listener, cast to PerformanceMode. A null payload passes through,
 * and a payload of another type throws ClassCastException.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

import com.samsung.android.game.common.gos.PerformanceMode;

public class Save extends State {

    @Override
    public void onSave(Object object) {
        IStateListener listener = getListener();
        if (listener != null) {
            listener.onSave((PerformanceMode)object);
        }
    }
}
