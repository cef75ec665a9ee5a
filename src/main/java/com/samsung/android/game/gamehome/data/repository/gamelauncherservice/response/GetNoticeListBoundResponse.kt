/*
 * Keeps the notice list cached locally and refreshes it from the remote source, keeping each
 * notice's read or unread state across refreshes. The stored list goes to shouldFetch.
 * processResponse unwraps a fetched NoticeResponse to its noticeList and copies states from stored
 * notices with the same id. saveCallResult then stamps each notice and replaces the stored list.
 * The request type NoticeResponse differs from the result type, a mutable list of Notice.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetNoticeListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) :
    GameLauncherNetworkBoundResource<MutableList<Notice>, NoticeResponse>(
        appExecutors
    ) {
    override fun loadFromDb(): LiveData<MutableList<Notice>> {
        return localDataSource.noticeList
    }

    override fun shouldFetch(data: MutableList<Notice>?): Boolean {
        // The cache time of the first notice stands for the whole list.
        return if (data != null && data.isNotEmpty()) {
            cacheTimeManager.shouldFetch("notice", data[0])
        } else {
            // A null or empty list gives nothing to judge and always fetches, which also keeps
            // data[0] from being read on an empty list.
            true
        }
    }

    override fun createCall(): LiveData<ApiResponse<NoticeResponse>> {
        return remoteDataSource.getNotice()
    }

    override fun processResponse(response: ApiSuccessResponse<NoticeResponse>): MutableList<Notice> {
        // Carry the locally stored read state over to the fetched notices.
        for (notice in response.body.noticeList) {
            // There is one local lookup per fetched notice. A notice that is new on the server has
            // no local match and keeps the state it arrived with.
            val localNotice = localDataSource.getNoticeById(notice.id)
            // A stored notice in neither the read nor the unread state leaves the fetched notice's
            // state untouched.
            if (localNotice != null && localNotice.isReadState()) {
                notice.setStateAsRead()
            } else if (localNotice != null && localNotice.isUnreadState()) {
                notice.setStateAsUnread()
            }
        }
        return response.body.noticeList
    }

    override fun saveCallResult(item: MutableList<Notice>) {
        for (notice in item) {
            cacheTimeManager.setTimeStampAsNew(notice)
        }
        // Clearing before inserting drops stored notices that the server no longer returns, so the
        // local list follows the last response.
        localDataSource.clearAndInsertNoticeList(item)
    }
}
