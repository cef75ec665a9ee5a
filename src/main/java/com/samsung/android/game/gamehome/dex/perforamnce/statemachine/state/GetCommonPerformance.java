/*
 * Success, cancel and init events all lead to the same step here, which asks the listener to fetch
 * the common performance. Every other event logs the base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class GetCommonPerformance extends State {

    @Override
    public void onSuccess(Object object) {
        init();
    }

    @Override
    public void onCancel() {
        init();
    }

    @Override
    public void onInit() {
        init();
    }

    /**
     * Shared by the three handlers; does nothing while no listener is attached.
     */
    private void init() {
        IStateListener listener = getListener();
        if (listener != null) {
            listener.onGetCommonPerformance();
        }
    }
}
