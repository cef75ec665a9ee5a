package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.firstResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import model.Resource
import model.ResourceError

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

import app.flow.switching.SettingsRepositoryOps

class RegisterUserTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SamsungAccountSettingProvider
) : UseCase<Boolean, Resource<*>>() {
    /**
     * Passes value to registerUser and emits its first result once; any exception from the call
     * becomes a ResourceError instead of reaching the collector. Runs on Dispatchers.IO.
     */
    override fun createFlow(value: Boolean): Flow<Resource<*>> {
        return flow {
            emit(gameLauncherServiceRepository.registerUser(value).firstResult())
        }.catch {
            emit(ResourceError(it))
        }.flowOn(Dispatchers.IO)
    }
}
