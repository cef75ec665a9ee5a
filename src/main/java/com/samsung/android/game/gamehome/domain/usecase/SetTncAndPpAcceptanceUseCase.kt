/*
 * Records the user's terms and privacy-policy consent and emits one Boolean result. If the account
 * is already agreed, only the local agreed flag is set. Otherwise the current versions and
 * countries are fetched and sent with the user's choices, and on success they are stored locally.
 * Exceptions are logged and rethrown, and the body runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetTncAndPpAcceptanceUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val saSettingProvider: SamsungAccountSettingProvider
) {
    suspend operator fun invoke(isTncAgreed: Boolean = false, isMarketingAgreed: Boolean = false, isPpAgreed: Boolean = false): Flow<Boolean> {
        return flow {
            if (!saSettingProvider.isAccountAgreed()) {
                // Getting tncCounty and ppCountry from server and return if failed.
                val tncAndPpUrlResponse = gameLauncherServiceRepository.getTncPpUrl().asFlow().filter { !it.isLoading() }.first()
                if (!tncAndPpUrlResponse.isSuccessful()) {
                    AppLogger.log("getTncAndPpUrl failed")
                    emit(false)
                    return@flow
                }

                // A successful response can still carry no data; that case also emits false
                // without calling the server update.
                val tncAndPp = tncAndPpUrlResponse.data() as TncPpUrlResponse?
                if (tncAndPp == null) {
                    emit(false)
                    return@flow
                }
                val emitResult = gameLauncherServiceRepository.updateTncAndPpAcceptance(
                    saSettingProvider.getUserId(),
                    isTncAgreed,
                    tncAndPp.tncVersion,
                    tncAndPp.tncCounty,
                    isMarketingAgreed,
                    tncAndPp.ppVersion,
                    tncAndPp.ppCountry, isPpAgreed
                )
                // Local versions and the agreed flag are written only after the server accepts the
                // update, so a false result leaves local settings untouched.
                if (emitResult) {
                    // toInt throws if the version is not numeric; the catch below logs that and
                    // rethrows it to the collector.
                    settingRepository.setTncVersion(true, tncAndPp.tncVersion.toInt())
                    settingRepository.setPpVersion(true, tncAndPp.ppVersion.toInt())
                    settingRepository.setTncAndPpAgreed(true)
                }
                emit(emitResult)
            } else {
                // An already agreed account needs no server call; only the local flag is set.
                settingRepository.setTncAndPpAgreed(true)
                emit(true)
            }
        }.catch {
            // Logs the message and rethrows, so collectors still see the failure rather than a
            // false value.
            AppLogger.log(it.message.toString())
            throw it
        }.flowOn(Dispatchers.IO)
    }
}
