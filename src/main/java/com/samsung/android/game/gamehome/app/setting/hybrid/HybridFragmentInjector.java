/*
 * Declares the call through which the component injects HybridTurnOffDialogFragment.
 */
package com.samsung.android.game.gamehome.app.setting.hybrid;

public interface HybridFragmentInjector {
    void injectHybridFragment(HybridTurnOffDialogFragment fragment);
}
