package com.samsung.android.game.gamehome.app_domain.usecase.main

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.logger.entity.TestConfigHolder
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * UseCase for fetching the main content data for the home screen.
 *
 * This class retrieves the curated content from the GameLauncher service
 * and turns its slots into the cards shown in the main UI.
 *
 * ### Notes:
 * - This [UseCase] subclass executes operations off the main thread via [FlowOn(Dispatchers.IO)]
 *   to avoid blocking the UI.
 *
 * @property context Used for network availability checks.
 * @property gameLauncherServiceRepository Provides access to GameLauncher service.
 * @property gameItemRepository Used to fetch the recent game data.
 * @property samsungAccountSettingProvider Provides account setting values for the request.
 */
class GetMainContentsDataTask(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val settingRepository: SettingsRepositoryOps,
    private val testConfigManager: TestConfigHolder
) : UseCase<Unit, List<MainCardInfo>>() {

    override fun createFlow(param: Unit): Flow<List<MainCardInfo>> = flow {
        val recentGame = getRecentGameOrNull()
        val userAge = samsungAccountSettingProvider.getUserAge()

        // With no recent game the list is empty. The cached groups are allowed while offline (the
        // opposite of the connectivity check).
        val result = gameLauncherServiceRepository.fetchGameGroups(
            listOfNotNull(recentGame),
            userAge,
            !isNetworkAvailable()
        ).collectSuccess()

        // Only the exact string "Y" is saved as true. Any other value, including null, is saved as
        // false.
        settingRepository.saveCloudYn(result.cloudYn == "Y")

        // The test and segment IDs are refreshed on every fetch, before the cards are built.
        testConfigManager.updateTestConfig(
            testId = result.testId,
            segmentId = result.segmentId
        )

        // Slots the factory can't turn into a card are dropped. The other cards keep the slot
        // order.
        val cards = result.slotList.mapNotNull { slot ->
            CardInfoFactory.create(
                slot,
                result.categoryList
            )
        }

        // Emits once per collection.
        emit(cards)
    }.flowOn(Dispatchers.IO)

    /**
     * Retrieves the most recently played game from the repository, if available.
     */
    internal suspend fun getRecentGameOrNull(): MainRequestBody.RecentGame? {
        // Any failure reading the game becomes null, so the request is sent with an empty
        // recent-games list instead of failing.
        return try {
            gameItemRepository.fetchFavoriteGames()?.let {
                MainRequestBody.RecentGame(
                    packageName = it.packageName.orEmpty(),
                    installTime = it.installTime,
                    title = it.gameName.orEmpty()
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks for active internet connectivity.
     */
    fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(context)
}
