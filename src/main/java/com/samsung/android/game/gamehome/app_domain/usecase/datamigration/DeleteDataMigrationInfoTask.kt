/*
 * Makes one repository call with a package name and token, writes its Boolean result to the
 * settings debug log and the app log, and returns that result as a single-value Flow that runs on
 * the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteDataMigrationInfoTask(
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps
) : UseCase<Any?, Boolean>() {

    /**
     * Throws ClassCastException if param is not a Param, so callers must pass one.
     */
    override fun createFlow(param: Any?): Flow<Boolean> {
        return doTask(param as Param)
    }

    fun doTask(param: Param): Flow<Boolean> {
        // Nothing runs until the flow is collected, and flowOn moves the call and both log writes
        // onto the IO dispatcher.
        return flow {
            val isSuccess = serviceRepository.fetchGames(param.packageName, param.token)
            settingRepository.saveDebugLog("delete api result $isSuccess")
            AppLogger2.d("[DM] delete api result is $isSuccess")
            emit(isSuccess)
        }.flowOn(Dispatchers.IO)
    }

    fun deleteMigrationInfo(packageName: String, token: String): Flow<Boolean> {
        return invoke(Param(packageName, token))
    }

    data class Param(val packageName: String, val token: String)
}
