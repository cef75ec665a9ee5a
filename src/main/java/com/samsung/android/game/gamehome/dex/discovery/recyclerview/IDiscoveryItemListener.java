/*
 * Receives the RecommendGame behind a clicked discovery row, already resolved from its position.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

import com.samsung.android.game.gamehome.network.model.dexdiscovery.RecommendGame;

public interface IDiscoveryItemListener {

    void onRelatedGameClick(RecommendGame recommendGame);
}
