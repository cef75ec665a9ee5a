/*
 * Blocking, non-suspend access to GroupInfo, looked up by a groups string together with a
 * language. It offers a single read, a Flow over the same lookup, insert, delete and a read of
 * every row.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface CachedGroupInfoDao {
    GroupInfo getGroupInfo(String groups, String language);

    Flow<GroupInfo> observeGroupInfo(String groups, String language);

    void insertGroupInfo(GroupInfo groupInfo);

    void deleteGroupInfo(GroupInfo groupInfo);

    List<GroupInfo> getAll();
}
