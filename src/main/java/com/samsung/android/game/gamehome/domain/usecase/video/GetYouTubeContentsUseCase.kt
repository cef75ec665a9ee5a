/*
 * Builds a paged flow of YouTube video lists for a game. A callback-backed stream of page keys
 * drives the repository fetches, and loadMore() pushes the next key into that stream. The flow and
 * loadMore share nextKey and loadMoreCallback. loadMore only sends a key while invoke's flow is
 * being collected.
 */
package com.samsung.android.game.gamehome.domain.usecase.video

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class GetYouTubeContentsUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    private var loadMoreCallback: LoadMoreCallback? = null
    /**
     * Starts at the first-page key and is replaced by each response's nextKey; an empty value
     * makes loadMore return false.
     */
    private var nextKey = RECOMMEND_KEY

    operator fun invoke(packageName: String, gameId: String): Flow<List<YoutubeVideo>> {
        // Emits the first page key, then every key requested through loadMore() while collected.
        return callbackFlow {
            // Wrapping this producer scope lets keys sent through loadMore arrive as new upstream
            // emissions.
            loadMoreCallback = ChannelLoadMoreCallback(this)
            trySend(RECOMMEND_KEY)
            // Clearing the callback on close means later loadMore calls send nothing until the
            // flow is collected again.
            awaitClose { loadMoreCallback = null }
        }.flatMapLatest {
            // flatMapLatest cancels a page request still in flight when a newer key arrives.
            gameLauncherServiceRepository.getYoutubeMoreContents(packageName, gameId, it).successFlow()
        }.map {
            // A successful but null body counts as no displayable data and fails the flow.
            it ?: throw NetworkNoDisplayDataException()
        }.onEach {
            // Stores the key for the following page before this page is passed on.
            nextKey = it.nextKey
        }.flatMapLatest { videoListResponse ->
            // The first page is preceded by the recommended videos, sorted by click count.
            if (videoListResponse.requestKey == RECOMMEND_KEY) {
                // Only the first page fetches recommendations, which come before that page's own
                // videos.
                val response = gameLauncherServiceRepository.getYoutubeRecommendContents(packageName, gameId).successFlow()
                response.map { it ?: throw NetworkNoDisplayDataException() }.map {
                    it.videoList.sortedWith(ClickCountComparator()) + videoListResponse.videoList
                }
            } else {
                flowOf(videoListResponse.videoList)
            }
        }.flowOn(Dispatchers.IO)
    }

    fun loadMore(): Boolean {
        if (nextKey.isEmpty()) {
            return false
        }

        // With no active collector nothing is sent, yet true is still returned.
        loadMoreCallback?.let {
            AppLogger.d("DHLTEST", "DHLTEST loadMore $nextKey")
            it.onLoadMore(nextKey)
        }

        return true
    }

    fun interface LoadMoreCallback {
        fun onLoadMore(nextKey: String)
    }

    companion object {
        private const val RECOMMEND_KEY = "top"
    }
}
