/*
 * Builds a flow of one game's detail info, enriched with the player's play time and recommended
 * videos. The signed-in account id drives a play-time lookup. Each play-time value starts a detail
 * request to the game launcher service. Each detail result is merged with the latest YouTube
 * recommendation result before it is emitted, and all upstream work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.utility.extension.awaitLiveData
import com.samsung.android.game.gamehome.utility.extension.liveDataToFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetDetailGameModelUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
) {
    operator fun invoke(packageName: String, countryCode: String? = null, languageCode: String? = null, forceRefresh: Boolean = false): Flow<GameInfo> {
        // Total play time of the package in minutes, or null when no account is signed in
        val playTimeFlow = samsungAccountSettingProvider
            .accountIdFlow
            .map { accountId ->
                if (accountId.isBlank()) {
                    // A blank account id means no signed-in user, so the detail request is sent
                    // without play time.
                    null
                } else {
                    // Sums every stored play-time record of this package for the account, and the
                    // division truncates, so a sum of 150 000 becomes 2.
                    playTimeItemRepository
                        .getPlayTimeList(accountId, packageName)
                        .sumOf { it.playTime }
                        .div(60_000)
                        .toInt()
                }
            }

        // flatMapLatest cancels the detail request for an older play time when a new value
        // arrives, and the following map turns a null or empty-object result into
        // NetworkNoDisplayDataException.
        val detailFlow = playTimeFlow
            .flatMapLatest { playTime ->
                gameLauncherServiceRepository
                    .getDetailGameInfo(packageName, countryCode, languageCode, playTime, forceRefresh)
                    .awaitLiveData()
            }
            .map { gameInfo -> gameInfo?.takeUnless { it.isEmptyObject() } ?: throw NetworkNoDisplayDataException() }

        // combine waits for one value from each side, then re-emits the latest pair whenever
        // either side emits, and a null YouTube result leaves the game with an empty video list
        // rather than null.
        return detailFlow
            .combine(
                flow = gameLauncherServiceRepository
                    .getYoutubeRecommend(packageName, countryCode)
                    .liveDataToFlow(),
            ) { gameInfo, youtubeInfo ->
                gameInfo.videoList = youtubeInfo?.videoList.orEmpty()
                gameInfo
            }
            .flowOn(Dispatchers.IO)
    }
}
