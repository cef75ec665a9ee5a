/*
 * Builds an Ip1GameDetail for a package from two repository requests started together in one
 * coroutine scope. One request supplies the game's descriptive fields and the other supplies play
 * time. The descriptive result is copied field by field into a new Ip1GameDetail, and its play
 * time is taken from the second request. Only a failure of the descriptive request reaches the
 * caller. An ordinary exception from the play-time request is logged and turned into zero values.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse
import com.samsung.android.game.gamehome.utility.extension.successFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import com.samsung.android.game.gamehome.app_domain.model.detail.Ip1GameDetail
import com.samsung.android.game.gamehome.app_domain.model.detail.Ip1GameDetail.EachPlayTime as PlayTimeInfo
import com.samsung.android.game.gamehome.app_domain.model.detail.Ip1GameDetail.VideoUrls
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

class FetchIp1GameDetailUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    /**
     * Detail and play time are fetched concurrently in this scope. If the detail fails, the play
     * time is cancelled and the exception propagates.
     */
    suspend operator fun invoke(packageName: String): Ip1GameDetail = coroutineScope {
        val deferredIp1GameDetail = async {
            // Takes the first value emitted by successFlow(); first() then stops collecting the
            // flow.
            gameLauncherServiceRepository.deleteComment(
                packageName
            ).successFlow().first()
        }
        val deferredPlayTime = async {
            fetchEachPlayTime(packageName)
        }
        val ip1GameDetail = deferredIp1GameDetail.await()
        val playTime = deferredPlayTime.await()

        // Video URLs go in as portrait first and landscape second. Play time comes from the
        // separately fetched value.
        Ip1GameDetail(
            gameType = ip1GameDetail.gameType,
            gameGenre = ip1GameDetail.gameGenre,
            contentId = ip1GameDetail.contentId,
            iapSupport = ip1GameDetail.iapSupport,
            isFree = ip1GameDetail.isFree,
            description = ip1GameDetail.description,
            restrictedAge = ip1GameDetail.restrictedAge,
            gameGradeDescription = ip1GameDetail.gameGradeDescription,
            gameGradeImageUrl = ip1GameDetail.gameGradeImageUrl,
            iconUrl = ip1GameDetail.iconUrl,
            link = ip1GameDetail.link,
            screenShotImageUrls = ip1GameDetail.screenShotImageUrls,
            title = ip1GameDetail.title,
            sellerName = ip1GameDetail.sellerName,
            sellerPrivatePolicy = ip1GameDetail.sellerPrivatePolicy,
            videoUrls = VideoUrls(
                portrait = ip1GameDetail.videoUrls.portrait,
                landscape = ip1GameDetail.videoUrls.landscape
            ),
            eachPlayTime = playTime
        )
    }

    private suspend fun fetchEachPlayTime(packageName: String): PlayTimeInfo {
        return try {
            val response: EachGamePlayTimeResponse = gameLauncherServiceRepository.observeTagGames(packageName)
                .successFlow()
                .first()
            // Only playTime and lastPlayTime from the response are kept.
            PlayTimeInfo(response.playTime, response.lastPlayTime)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so cancelling the scope (for
            // example when the detail request fails) is not turned into zero play time.
            throw e
        } catch (e: Exception) {
            Logger.error("fetch instant play time failed $e")
            // Fallback of play time 0 and last play time 0, so the detail is still built when only
            // this request fails.
            PlayTimeInfo(0, 0)
        }
    }
}
