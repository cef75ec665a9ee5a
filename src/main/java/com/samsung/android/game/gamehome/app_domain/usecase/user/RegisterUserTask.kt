package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.RegisterUserResponse

import app.flow.switching.SettingsRepositoryOps

class RegisterUserTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SamsungAccountSettingProvider
) : UseCase<Boolean, LoadState<RegisterUserResponse>>() {
    /**
     * Registers the user with the current terms and privacy notice accepted and value as the
     * personal-information processing consent, and emits the first non-loading result once; any
     * exception from the call becomes a LoadState.Error instead of reaching the collector. Runs on
     * Dispatchers.IO.
     */
    override fun createFlow(value: Boolean): Flow<LoadState<RegisterUserResponse>> {
        return flow {
            val urlInfo = gameLauncherServiceRepository.getTncAndPpUrl(null).awaitFirstNonLoading()
            if (urlInfo is LoadState.Error) {
                emit(urlInfo)
                return@flow
            }
            val info = (urlInfo as LoadState.Success).data
            emit(
                gameLauncherServiceRepository.updateUserProfile(
                    saSettingProvider.getUserBirthday()?.yyyyMMdd, // dob
                    true, // isTncAgreed
                    info.tncVersion,
                    info.tncCounty,
                    true, // isPpAgreed
                    info.ppVersion,
                    info.ppCountry,
                    value // piProcess
                ).awaitFirstNonLoading()
            )
        }.catch {
            emit(LoadState.Error(it))
        }.flowOn(Dispatchers.IO)
    }
}
