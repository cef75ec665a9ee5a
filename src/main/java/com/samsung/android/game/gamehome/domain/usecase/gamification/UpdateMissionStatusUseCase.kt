package com.samsung.android.game.gamehome.domain.usecase.gamification

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class UpdateMissionStatusUseCase(
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: SettingRepository,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    suspend operator fun invoke(
        missionId: String,
        appServiceType: String,
        status: String,
        currentCount: Int,
        targetCount: Int
    ) = withContext(Dispatchers.IO) {
        gameLauncherServiceRepository.updateMissionStatus(
            missionId,
            appServiceType,
            status,
            currentCount,
            targetCount
        )
            .asFlow()
            .filter {
                // Only completed results pass; earlier emissions from the LiveData never reach the
                // error or success handling below.
                it.isCompleted
            }
            // A signed-out account aborts the update before anything is collected
            .onStart {
                val deviceAccountId = samsungAccountSettingProvider.getAccountId()
                // An empty account id is treated as signed out.
                if (deviceAccountId.isEmpty()) {
                    throw AccountSignOutStatusException()
                }
            }
            .transform {
                return@transform if (it.isError) {
                    // An error result with no attached exception still fails, as a plain
                    // Exception, so the caller always sees the failure.
                    throw it.exception ?: Exception()
                } else {
                    // The mission update time is saved only after a completed, non-error result.
                    settingRepository.saveMissionUpdateTime(System.currentTimeMillis())
                    emit((it.data as UpdateMissionResponse?)?.egg)
                }
            }
            .collect()
    }
}
