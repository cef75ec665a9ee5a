/*
 * Notice cache with a blocking bulk insert, a lookup by key and a clear, plus a Flow of all
 * notices.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface NoticeDao {
    void insertAll(List<Notice> list);

    Notice get(String key);

    Flow<List<Notice>> getAll();

    void clear();
}
