/*
 * Forwards each load-more key into a send channel, where the collecting flow receives it as a new
 * page request.
 */
package com.samsung.android.game.gamehome.domain.usecase.video

import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.channels.SendChannel

internal class ChannelLoadMoreCallback(
    private val channel: SendChannel<String>
) : GetYouTubeContentsUseCase.LoadMoreCallback {

    override fun onLoadMore(nextKey: String) {
        AppLogger.d("DHLTEST", "DHLTEST trySend $nextKey")
        // trySend never suspends, so this can be called from plain, non-coroutine code.
        channel.trySend(nextKey)
    }
}
