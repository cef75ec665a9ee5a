package com.samsung.android.game.gamehome.domain.usecase.gamification

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UpdateEggStatusUseCase (
    private val gameLauncherServiceRepo: GameLauncherServiceRepository,
    private val settingRepo: SettingRepository){
    /**
     * Runs on the IO dispatcher so the settings write stays off the caller's thread.
     */
    suspend operator fun invoke(eggId: String,key:String) = withContext(Dispatchers.IO) {
        // Only results passing isSuccess() get through, and first() suspends until one arrives,
        // then stops collecting the LiveData.
        gameLauncherServiceRepo.getUpdateEggStatus(eggId,key).asFlow().filter { it.isSuccess() }.map { it ->
            when {
                it.isError() -> throw it.getError() ?: Exception()
                else -> {
                    // The update time is saved only for a result that reached this branch, before
                    // its data is returned.
                    settingRepo.saveEggUpdateTime(System.currentTimeMillis())
                   return@map it.getData() as UpdateEggResponse
                }
            }
        }.first()
    }

}
