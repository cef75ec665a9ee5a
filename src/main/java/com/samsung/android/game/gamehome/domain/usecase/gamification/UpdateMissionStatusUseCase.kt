/*
 * Sends a mission's progress to the game launcher service on the IO dispatcher and runs the
 * repository flow to completion. The flow checks the signed-in account first, skips loading
 * states, rethrows any error to the caller, and on success records the update time before emitting
 * the reward.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class UpdateMissionStatusUseCase(
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: GameLauncherSettings,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    /**
     * Suspends until the repository flow finishes; any exception raised in onStart or transform
     * reaches the caller of invoke.
     */
    suspend operator fun invoke(
        missionId: String,
        appServiceType: String,
        status: String,
        currentCount: Int,
        targetCount: Int
    ) = withContext(Dispatchers.IO) {
        gameLauncherServiceRepository.updateMission(
            missionId,
            status,
            appServiceType,
            currentCount,
            targetCount
        )
            .filter {
                // Only completed results pass; loading emissions from the repository never reach the
                // error or success handling below.
                it !is LoadState.Loading
            }
            // A signed-out account aborts the update before anything is collected
            .onStart {
                // An empty guid counts as signed out, so the repository flow is never collected.
                val deviceAccountId = samsungAccountSettingProvider.guid
                if (deviceAccountId.isEmpty()) {
                    throw AccountSignOutStatusException()
                }
            }
            .transform {
                return@transform if (it is LoadState.Error) {
                    // A missing exception is replaced by a plain Exception, so an error state
                    // always ends the call by throwing.
                    throw it.exception ?: Exception()
                } else {
                    // The stored time is wall-clock epoch milliseconds and changes only when a
                    // non-error state arrives.
                    settingRepository.setGamificationUpdateTime(System.currentTimeMillis())
                    // Any state other than Loading or Error is cast as Success; null data gives a
                    // null egg instead of failing.
                    emit(((it as LoadState.Success).data as UpdateMissionResponse?)?.egg)
                }
            }
            .collect()
    }
}
