/*
 * Caches CuratedResult, with Flows for the unkeyed value and for a String key, and a suspend
 * insert that takes a raw Continuation.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CuratedResultDao {

    Flow<CuratedResult> get();

    Object insertCuratedResult(CuratedResult curatedResult, Continuation continuation);

    Flow<CuratedResult> observeByKey(String key);
}
