/*
 * Sends the tnc and pp versions for the signed-in account to the game launcher service and reports
 * the outcome as one Boolean emission. With an account signed in, the flow waits for the first
 * completed tnc/pp result, passes its versions to registerUser and, on success, saves them and the
 * registered flag in SettingRepository. Without an account it only sets the flag and emits true.
 * All of this runs on the IO dispatcher, and errors are logged and rethrown to the collector.
 */
package com.samsung.android.game.gamehome.domain.usecase.user

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RegisterUserUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: SettingRepository
) {

    /**
     * The returned flow is cold, so nothing runs until it is collected, and each collection
     * repeats the whole sequence; a null forceUpdate is passed on as false.
     */
    suspend operator fun invoke(forceUpdate: Boolean? = false): Flow<Boolean> {
        return flow {
            if (saSettingProvider.isSamsungAccountSignedIn()) {
                // filter skips results that are not completed, so first() suspends until the first
                // completed result arrives and then stops collecting.
                val result = gameLauncherServiceRepository.fetchTncAndPpUrl()
                    .asFlow().filter { it.isCompleted }.first()
                if (result.isSuccess.not()) {
                    AppLogger.error("getTncAndPpUrl failed")
                    emit(false)
                    return@flow
                }
                // A successful result with null data also ends with false and leaves the settings
                // untouched.
                val tncPpUrlData = result.data ?: run {
                    emit(false)
                    return@flow
                }
                val accountId = saSettingProvider.getAccountId()
                val registerUserCompleted = gameLauncherServiceRepository.registerUser(
                    accountId,
                    true,
                    tncPpUrlData.tncVersion,
                    tncPpUrlData.tncCounty,
                    true,
                    tncPpUrlData.ppVersion,
                    tncPpUrlData.ppCountry,
                    forceUpdate ?: false
                )
                AppLogger.debug("registerUserCompleted: $registerUserCompleted")
                if (registerUserCompleted) {
                    // Store the tnc and pp versions returned by the server
                    AppLogger.debug("Update pp version from server")
                    // The versions are converted with toInt, so a non-numeric value throws here
                    // and reaches the catch below.
                    settingRepository.setTncVersion(true, tncPpUrlData.tncVersion.toInt())
                    settingRepository.setPpVersion(true, tncPpUrlData.ppVersion.toInt())
                    settingRepository.setTncPpRegistered(true)
                }
                // When registerUser returns false, false is emitted and no settings are written.
                emit(registerUserCompleted)
            } else {
                // Without a signed-in account the server call is skipped and it is marked registered directly.
                settingRepository.setTncPpRegistered(true)
                emit(true)
            }
        }.catch {
            // Rethrowing passes the failure on to the collector instead of turning it into a false
            // emission.
            AppLogger.error("Failed to Register user: $it")
            throw it
        }.flowOn(Dispatchers.IO)
    }
}
