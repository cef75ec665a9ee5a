/*
 * Blocking insert of a ReleasedPpsResponse, and a Flow that emits the single stored response.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse;

import kotlinx.coroutines.flow.Flow;

public interface ReleasedPpsDao {

    Flow<ReleasedPpsResponse> getAll();

    void insertPps(ReleasedPpsResponse releasedPpsResponse);
}
