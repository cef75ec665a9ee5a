package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import game.stats.Ip1GameDetail
import game.stats.PlayTimeInfo
import game.stats.VideoUrls
import repository.GameLauncherServiceRepository

class FetchIp1GameDetailUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    /**
     * Detail and play time are fetched concurrently in this scope. If either fails, the other is
     * cancelled and the exception propagates.
     */
    suspend operator fun invoke(packageName: String): Ip1GameDetail = coroutineScope {
        val deferredIp1GameDetail = async {
            gameLauncherServiceRepository.fetchIp1GameDetail(
                packageName
            )
        }
        val deferredPlayTime = async {
            fetchEachPlayTime(packageName)
        }
        // Both results are needed before building, so nothing is returned on partial success.
        val ip1GameDetail = deferredIp1GameDetail.await()
        val playTime = deferredPlayTime.await()

        // Rebuilds the detail under the display field names. Video URLs go in as portrait first
        // and landscape second. Play time comes from the separately fetched pair.
        Ip1GameDetail(
            gameType = ip1GameDetail.gameType,
            gameGenre = ip1GameDetail.gameGenre,
            contentId = ip1GameDetail.contentId,
            iapSupport = ip1GameDetail.iapSupport,
            isFree = ip1GameDetail.isFree,
            applicationDescription = ip1GameDetail.description,
            gradeAge = ip1GameDetail.restrictedAge,
            gradeDescription = ip1GameDetail.gameGradeDescription,
            gradeImageUrl = ip1GameDetail.gameGradeImageUrl,
            iconImageUrl = ip1GameDetail.iconUrl,
            link = ip1GameDetail.link,
            screenShotImageList = ip1GameDetail.screenShotImageUrls,
            title = ip1GameDetail.title,
            sellerName = ip1GameDetail.sellerName,
            sellerPrivacyPolicyUrl = ip1GameDetail.sellerPrivatePolicy,
            ip1GameVideoUrls = VideoUrls(
                first = ip1GameDetail.videoUrls.portrait,
                second = ip1GameDetail.videoUrls.landscape
            ),
            playTimeInfo = PlayTimeInfo(playTime.first, playTime.second)
        )
    }

    private suspend fun fetchEachPlayTime(packageName: String): PlayTimeInfo {
        return gameLauncherServiceRepository.fetchEachPlayTime(packageName)
    }
}
