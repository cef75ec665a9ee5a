/*
 * Turns a stream of recent games into display rows for a recent games screen and runs the actions
 * those rows start. Each change from getRecentGamesUseCase(-1) becomes RecentGameItem rows, first
 * with an icon and then with play time, and is exposed as LiveData tied to viewModelScope. The
 * show-instant switch is read and written through the same preference key, so a write in
 * onSwitchChanged comes back through showInstantInRecent. Every action starts its own coroutine in
 * viewModelScope and logs failures through one shared handler.
 */
package com.samsung.android.game.gamehome.app.recent

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.TimeFormatter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import repository.GameLauncherSettingRepository

internal class RecentGamesViewModel(
    application: Application,
    private val samsungAccountSettingProvider: AccountSettingProvider,
    private val settingRepository: GameLauncherSettingRepository,
    getRecentGamesUseCase: GetRecentGamesUseCase,
    private val gameLaunchUseCase: LaunchGameTask,
    private val playTimeUseCase: UpdateAccountPlayTimeTask,
    private val instantGameUseCase: LaunchInstantGameTask
) : AndroidViewModel(application) {

    /**
     * Stays true until a value has been stored under the key.
     */
    val showInstantInRecent = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
        .observeBoolean("pref_key_show_instant_in_recent", true)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * An exception that escapes any launch below is only logged here, so it does not crash the
     * app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> Logger.error("Exception occurred on RecentGamesViewModel::launchScope. ${e.localizedMessage}") }

    /**
     * Upstream failures are logged and end the stream without a new value, so the LiveData keeps
     * the last list it had.
     */
    val recentGameItemList = getRecentGamesUseCase(-1)
        .map { it.expandRequiredResourceBySystemTypes() }
        .map { it.expandPlayTime() }
        .catch { e -> Logger.error("getRecentGames error ${e.localizedMessage}") }
        .asLiveData(viewModelScope.coroutineContext)

    fun launchGame(gameId: String, launchOptions: Bundle) {
        // The collect() call with no action runs the launch flow to its end and drops every value
        // it emits.
        viewModelScope.launch(exceptionHandler) { gameLaunchUseCase.launchGame(gameId, null, launchOptions).collect() }
    }

    /**
     * The launch's one result goes to onSuccess or onError.
     */
    fun launchInstantGame(gameItem: LaunchInstantGameModel, navController: NavController, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            // first() takes the single emission and stops the flow. getOrThrow turns a failed
            // Result into an exception, so that exception reaches onFailure. A failed cast to
            // Result also reaches onFailure, because it happens inside runCatching.
            runCatching { (instantGameUseCase(gameItem).first() as Result<*>).getOrThrow() }
                .onSuccess { onSuccess() }
                .onFailure(onError)
        }
    }

    fun onSwitchChanged(enabled: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .putBoolean("pref_key_show_instant_in_recent", enabled)
        }
    }

    fun setIP2Played() {
        viewModelScope.launch(exceptionHandler) { settingRepository.setIp2GamePlayed() }
    }

    fun updatePlayTime() {
        // Runs the update flow to completion and ignores what it emits. Errors reach
        // exceptionHandler.
        viewModelScope.launch(exceptionHandler) { playTimeUseCase(Unit).collect() }
    }

    /**
     * One row per recent game: an installed game shows its package's own icon (a custom image), an
     * instant game the icon at its URL; a shell APK still needs the game's download.
     */
    private fun List<RecentModel>.expandRequiredResourceBySystemTypes(): List<RecentGameItem> {
        // The package manager is looked up once for the whole list, not once for each game.
        val packageManager = getApplication<Application>().packageManager
        return map { game ->
            val icon = if (game.isInstantPlay) 0 else runCatching { packageManager.getApplicationInfo(game.packageName, 0).icon }.getOrDefault(0)
            // The description is left empty here because expandPlayTime, which runs next in the
            // chain, fills it in.
            RecentGameItem(
                game = game,
                name = game.title,
                description = "",
                isCustomImage = icon != 0,
                imageUri = if (icon != 0) Uri.parse("android.resource://${game.packageName}/$icon") else null,
                imagePath = game.iconUrl,
                placeholder = R.drawable.game_icon_placeholder_fallback,
                isDownloadable = game.gameType == GameType.SHELL_APK
            )
        }
    }

    /** Each row's text under the name: the game's total play time (H:mm). */
    private fun List<RecentGameItem>.expandPlayTime() = map { it.copy(description = TimeFormatter.formatDuration(it.game.totalPlayTime)) }
}
