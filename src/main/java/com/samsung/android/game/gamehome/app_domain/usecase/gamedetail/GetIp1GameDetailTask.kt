/*
 * Builds the domain detail model for an IP1 game from two repository calls keyed by the same
 * contentId: one for the detail and one for the player's play time. createFlow casts its input and
 * passes it to doTask. doTask's flow runs both fetches, merges them with toGameDetail and emits a
 * single value on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import com.samsung.android.game.gamehome.app_domain.model.detail.Ip1GameDetail as GameDetail3
import com.samsung.android.game.gamehome.app_domain.model.detail.toGameDetail
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.Ip1Game1DetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetIp1GameDetailTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) : UseCase<Any?, GameDetail3>() {

    /**
     * first() suspends until successFlow yields a value and throws if the flow ends empty, and
     * that failure ends the whole task.
     */
    suspend fun fetchDetail(contentId: String) =
        gameLauncherServiceRepository.deleteComment(contentId)
            .successFlow().first()

    internal suspend fun fetchEachPlayTime(contentId: String): GameDetail3.EachPlayTime {
        val eachGamePlayTimeResponse: EachGamePlayTimeResponse =
            gameLauncherServiceRepository.observeTagGames(contentId)
                .successFlow().first()

        // Only playTime and lastPlayTime of the response are kept, passed in that order.
        return GameDetail3.EachPlayTime(
            eachGamePlayTimeResponse.playTime,
            eachGamePlayTimeResponse.lastPlayTime
        )
    }

    // Loads the detail first, then the play time, and emits the combined model.
    fun doTask(contentId: String): Flow<GameDetail3> = flow {
        // Each async is awaited before the next one starts, so the two requests never overlap. If
        // either fetch throws, coroutineScope rethrows it from the flow and nothing is emitted.
        val result = coroutineScope {
            val detailResponse: Ip1Game1DetailResponse.Detail =
                async { fetchDetail(contentId) }.await()
            val eachGamePlayTimeResponse: GameDetail3.EachPlayTime =
                async { fetchEachPlayTime(contentId) }.await()
            detailResponse.toGameDetail(eachGamePlayTimeResponse)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * input must be the contentId as a String; null or any other type fails the cast before any
     * request is made.
     */
    override fun createFlow(input: Any?): Flow<GameDetail3> {
        return doTask(input as String)
    }
}
