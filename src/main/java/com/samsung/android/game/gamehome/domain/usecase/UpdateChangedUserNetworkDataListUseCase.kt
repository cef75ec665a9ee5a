/*
 * Waits for the first completed user-change response from the game launcher service and throws its
 * exception, or a bare Exception, if it failed. A response whose latest event time is newer than
 * the stored last update time marks user data as changed and stores that time, all on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class UpdateChangedUserNetworkDataListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
) {
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) {
        val resource = gameLauncherServiceRepository.getUserChangeResponse().asFlow()
            .filter { it.isCompleted }
            .first()
        if (!resource.isSuccess) {
            throw resource.exception ?: Exception()
        }
        // A missing payload or missing event time ends the call without touching settings.
        val timeInMillis = resource.data?.eventLatestUpdateTime ?: return@withContext
        // Equal or older times return early, so a stored 500 against a response time of 500 sets
        // no flag.
        if (timeInMillis <= settingRepository.getLastUpdateTime()) {
            return@withContext
        }
        settingRepository.markUserDataChanged(true)
        settingRepository.updateLastUpdateTime(timeInMillis)
    }
}
