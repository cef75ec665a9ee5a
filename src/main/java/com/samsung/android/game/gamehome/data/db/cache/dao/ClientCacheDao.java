package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity;

import kotlin.coroutines.Continuation;

/**
 * Entries are removable by string key or all at once, and are inserted as CategoryGamesEntity.
 */
public interface ClientCacheDao {

    Object deleteAll(Continuation continuation);

    Object deleteByKey(String key, Continuation continuation);

    Object getAllEntries(Continuation continuation);

    Object insertEntry(CategoryGamesEntity categoryGamesEntity, Continuation continuation);
}
