/*
 * Offers a Flow of the GameDetail for an appId, and a blocking insert of one detail.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail;

import kotlinx.coroutines.flow.Flow;

public interface GameDetailDao {

    Flow<GameDetail> get(String appId);

    void insertGameDetail(GameDetail gameDetail);
}
