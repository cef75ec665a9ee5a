/*
 * Records the user's acceptance of the terms and privacy policy as a cold Flow<Boolean> that runs
 * on the IO dispatcher. A child user is marked as registered straight away. Everyone else has the
 * current terms and privacy-policy info loaded, and that info goes to the server with the birth
 * year and the three consent flags. Only when the server validates it are the read versions and
 * the registration flag stored, and the result is emitted. Exceptions are logged and rethrown to
 * the collector.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetTncAndPpAcceptanceUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: AccountSettingService
) {
    operator fun invoke(
        marketingAgreed: Boolean = false,
        locationInfoAgreed: Boolean = false,
        personalAdAgreed: Boolean = false
    ): Flow<Boolean> {
        // Nothing runs until the flow is collected, and flowOn moves this whole block onto
        // Dispatchers.IO.
        return flow {
            // Child users skip the server call entirely, so no read versions are stored for them
            // and the consent arguments are ignored.
            if (saSettingProvider.isChildUser()) {
                settingRepository.setAccountUserRegistered(true)
                emit(true)
                return@flow
            }

            // This suspends until the load state is no longer loading; any outcome other than
            // Success, such as an error state, falls to the else branch and emits false.
            val tncAndPpUrlInfoLoadState = gameLauncherServiceRepository.getTncAndPpUrl(null).awaitFirstNonLoading()
            if (tncAndPpUrlInfoLoadState is LoadState.Success) {
                tncAndPpUrlInfoLoadState.data.let { tncAndPpUrlInfo ->
                    val finalYear = saSettingProvider.getBirthYear()
                    val isSuccess = gameLauncherServiceRepository.validateUserProfile(
                        finalYear, // dob
                        marketingAgreed, // isOptInForMKTNotice
                        tncAndPpUrlInfo.tncVersion, // tcVersion
                        tncAndPpUrlInfo.tncCounty, // tcCounty
                        locationInfoAgreed, // isSignForLocInfo
                        tncAndPpUrlInfo.ppVersion, // ppVersion
                        tncAndPpUrlInfo.ppCountry, // ppCountry
                        personalAdAgreed // isPersonalAd
                    )
                    if (isSuccess) {
                        settingRepository.setTncReadVersion(tncAndPpUrlInfo.tncVersion.toInt(), true)
                        settingRepository.setPpReadVersion(tncAndPpUrlInfo.ppVersion.toInt(), true)
                        settingRepository.setAccountUserRegistered(true)
                    }
                    emit(isSuccess)
                }
            } else {
                AppLogger2.log("getTncAndPpUrl failed")
                emit(false)
            }
        }.catch {
            // Only upstream exceptions arrive here; rethrowing keeps the failure visible to the
            // collector instead of turning it into a false result.
            AppLogger2.log(it.message.toString())
            throw it
        }.flowOn(Dispatchers.IO)
    }
}
