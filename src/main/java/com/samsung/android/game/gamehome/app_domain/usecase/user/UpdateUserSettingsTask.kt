/*
 * Sends the user's marketing-consent choice to the game launcher service and reports the outcome
 * as a use-case flow. createFlow unwraps the request and hands it to uploadUserSettings, which
 * runs on the IO dispatcher, emits true once the repository call has been collected, and logs and
 * rethrows any failure.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateUserSettingsTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) : UseCase<Boolean?, Boolean?>() {

    override fun createFlow(requestValue: Boolean?): Flow<Boolean?> {
        // A null request value throws NullPointerException here, before any flow is built.
        return uploadUserSettings(requestValue!!)
    }

    fun uploadUserSettings(joinMarketingAgreement: Boolean): Flow<Boolean> =
        flow {
            AppLogger2.d("[user setting] try upload user setting hidden: $joinMarketingAgreement")
            gameLauncherServiceRepository.setMarketingConsent(joinMarketingAgreement).collectSuccess()
            AppLogger2.d("[user setting] try upload user setting success")
            emit(true)
        }.catch {
            AppLogger2.e("[user setting] Failed to update user settings: $it")
            // Rethrowing keeps the failure visible to the collector instead of ending the flow
            // quietly.
            throw it
        }.flowOn(Dispatchers.IO)
}
