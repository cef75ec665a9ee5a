/*
 * Sends an egg update through the game launcher service repository, waits for its first finished
 * result, and on success stores the current time in settings and returns the response; on error it
 * rethrows the error.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UpdateEggStatusUseCase (
    private val gameLauncherServiceRepo: GameLauncherServiceRepository,
    private val settingRepo: GameLauncherSettings){
    /**
     * Runs on the IO dispatcher and suspends until the update finishes.
     */
    suspend operator fun invoke(eggId: String,key:String) = withContext(Dispatchers.IO) {
        // Only successful or error results get through, and first() suspends until one arrives,
        // then stops collecting the repository flow.
        gameLauncherServiceRepo.updateEgg(eggId,key).filter { it is LoadState.Success || it is LoadState.Error }.map { it ->
            when {
                // An error result ends the call by throwing its exception, so the stored update
                // time stays unchanged.
                it is LoadState.Error -> throw it.exception
                else -> {
                    settingRepo.setGamificationUpdateTime(System.currentTimeMillis())
                   return@map (it as LoadState.Success).data as UpdateEggResponse
                }
            }
        }.first()
    }

}
