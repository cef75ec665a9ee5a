package com.samsung.android.game.gamehome.app.recent

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.e_2
import com.samsung.android.game.gamehome.domain.usecase.GameLaunchUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase
import com.samsung.android.game.gamehome.domain.usecase.instant.InstantGameUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.PlayTimeUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.InstantGameLauncher
import game.InstantGameItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import repository.GameLauncherSettingRepository

internal class RecentGamesViewModel(
    application: Application,
    private val samsungAccountSettingProvider: AccountSettingProvider,
    private val settingRepository: GameLauncherSettingRepository,
    performanceModeUseCase: PerformanceModeUseCase,
    private val gameLaunchUseCase: GameLaunchUseCase,
    private val playTimeUseCase: PlayTimeUseCase,
    private val instantGameUseCase: InstantGameUseCase
) : AndroidViewModel(application) {

    /**
     * Shows the instant-games switch, true until a value is stored. It reads the same key that
     * onSwitchChanged writes.
     */
    val showInstantInRecent = (settingRepository as GameLauncherSettingRepositoryImpl).dataStore
        .observe("pref_key_show_instant_in_recent", true)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Launches given this handler log their failure instead of crashing the app. Only the message
     * text is logged.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> Logger.error("Exception occurred on RecentGamesViewModel::launchScope. ${e.localizedMessage}") }

    /**
     * Upstream failures are logged and end the stream without a new value, so the LiveData keeps
     * the last list it had. Lists pass unchanged below SDK 35. The display point is read again for
     * each emitted list.
     */
    val recentGameItemList = performanceModeUseCase.getRecentGames()
        .map { if(Build.VERSION.SDK_INT < 35) it else it.androidL() }
        .map { it.expandRequiredResourceBySystemTypes(accountDisplayPoint = samsungAccountSettingProvider.getDisplayPoint()) }
        .map { it.expandPlayTime() }
        .catch { e -> Logger.error("getRecentGames error ${e.localizedMessage}") }
        .asLiveData(viewModelScope.coroutineContext)

    fun launchGame(gameId: String, launchOptions: Bundle) {
        viewModelScope.launch(exceptionHandler) { gameLaunchUseCase(gameId, launchOptions) }
    }

    /**
     * The callbacks are passed straight to InstantGameLauncher, which decides when each runs.
     */
    fun launchInstantGame(gameItem: InstantGameItem, navController: e_2, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch(exceptionHandler) { InstantGameLauncher.launchInstantGame(gameItem, instantGameUseCase, navController, onSuccess, onError) }
    }

    fun onSwitchChanged(enabled: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            (settingRepository as GameLauncherSettingRepositoryImpl).dataStore
                .put("pref_key_show_instant_in_recent", enabled)
        }
    }

    fun setIP2Played() {
        viewModelScope.launch(exceptionHandler) { (settingRepository as GameLauncherSettingRepositoryImpl).setIP2Played() }
    }

    fun updatePlayTime() {
        viewModelScope.launch(exceptionHandler) { playTimeUseCase.updatePlayTime() }
    }
}
