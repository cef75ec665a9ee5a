/*
 * Suspend operations on CategoryGamesEntity: clear everything, delete one entry by String key and
 * resume with that entity, read all entries as a list, and insert one entry.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientCacheDao {

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByKey(String key, Continuation<? super CategoryGamesEntity> continuation);

    Object getAllEntries(Continuation<? super List<CategoryGamesEntity>> continuation);

    Object insertEntry(CategoryGamesEntity categoryGamesEntity, Continuation<? super Unit> continuation);
}
