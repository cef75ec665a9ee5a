/*
 * Blocking bulk insert and clear of DynamicCardInfo items, with a Flow that emits the whole stored
 * list.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ListCacheDao {

    void insertAll(List<DynamicCardInfo> list);

    Flow<List<DynamicCardInfo>> getAll();

    void clear();
}
