/*
 * Keeps a locally cached notice list, refreshed from the NoticeResponse returned by
 * remoteDataSource.logout. An empty cache or a stale first notice triggers a fetch. Fetched
 * notices take their read state from matching stored ones, then each is stamped and the whole list
 * is saved.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse

internal class NoticeResource(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager
) : GameLauncherErrorHandler<List<Notice>, NoticeResponse, List<Notice>>() {

    override suspend fun fetchRemote(): NoticeResponse {
        return remoteDataSource.logout()
    }

    override fun loadLocal() = localDataSource.observeNotices()

    override suspend fun saveCallResult(data: List<Notice>) {
        data.forEach { notice -> cacheTimeManager.applyTimestamp(notice) }
        localDataSource.saveNotices(data)
    }

    override suspend fun shouldFetch(data: List<Notice>): Boolean {
        // Only data[0] is checked for staleness, which relies on every notice being stamped in the
        // same saveCallResult pass; the empty check comes first, so data[0] is never read on an
        // empty list.
        return data.isEmpty() || cacheTimeManager.isStale("notice", data[0])
    }

    // Keeps the read state of notices already stored locally
    override suspend fun processResponse(data: NoticeResponse): List<Notice> {
        return data.let {
            it.noticeList.forEach { notice ->
                localDataSource.getNotice(notice.id)?.let { localData ->
                    when {
                        localData.isReadState -> notice.setStateAsRead()
                        localData.isUnreadState -> notice.setStateAsUnread()
                    }
                }
            }
            it.noticeList
        }
    }
}
