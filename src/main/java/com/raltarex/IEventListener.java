/*
 * Callbacks for game item clicks, moving to discovery or a cabinet category, and retry.
 */
package com.raltarex;

import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;

public interface IEventListener {
    void onItemClick(DexGameItemWrapper itemWrapper);
    void navigateToDiscovery();
    void navigateToCabinet(String category);
    void onRetryClick();
}
