/*
 * Suspend delete-all and insert for one CategoriesEntity; insert takes a raw Continuation, so its
 * result type is not stated.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity;

import kotlin.coroutines.Continuation;

public interface CacheBaseDao {

    Object deleteAll(Continuation<? super CategoriesEntity> continuation);

    Object insertEntry(CategoriesEntity categoriesEntity, Continuation continuation);
}
