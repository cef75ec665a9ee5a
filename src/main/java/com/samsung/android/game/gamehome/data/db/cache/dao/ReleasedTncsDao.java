/*
 * Blocking insert of a ReleasedTncsResponse, and a Flow that emits that one stored response
 * object.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse;

import kotlinx.coroutines.flow.Flow;

public interface ReleasedTncsDao {

    Flow<ReleasedTncsResponse> getAll();

    void insertTncs(ReleasedTncsResponse releasedTncsResponse);
}
