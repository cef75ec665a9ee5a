/*
 * Backs the installed-category screen: it saves the chosen sorting type, keeps a count of the
 * games in a list flow, and starts play-time updates and game launches. Each action starts its own
 * coroutine on viewModelScope, so callers return at once and the work is cancelled with the
 * ViewModel. Play-time failures are dropped silently, while launch failures are logged.
 */
package com.samsung.android.game.gamehome.app.installedcategory

import logging.Logger
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import category.CategoryGenre
import kotlinx.coroutines.flow.collect
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import repository.GameLauncherSettingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InstalledCategoryViewModel(
    application: Application, val appUseCase: AppUseCase,
    val settingRepository: GameLauncherSettingRepository,
    private val bigData: BigData,
    private val launchGameUseCase: LaunchGameTask,
    private val playTimeUseCase: UpdateAccountPlayTimeTask
) : AndroidViewModel(application) {

    var gameList: List<CategoryGenre> = emptyList()
    var gameCount = 0
    var filterText = ""

    fun setSortingType(sortingType: Int) {
        viewModelScope.launch {
            // the sorting type is written straight into the repository's store
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .putInt("pref_key_category_sorting_type", sortingType)
        }
    }

    /**
     * onEach is lazy, so gameCount changes only while the returned flow is being collected; an
     * emission of 5 games sets it to 5 before the list goes downstream.
     */
    fun observeGameList(gameListFlow: Flow<List<Any>>): Flow<List<Any>> =
        gameListFlow.onEach { games ->
            gameCount = games.size
        }

    fun updatePlayTime() {
        viewModelScope.launch {
            // The flow is cold, so collect() is what runs the task; runCatching swallows any error
            // without logging it.
            runCatching {
                playTimeUseCase(Unit).collect()
            }
        }
    }

    fun launchGame(packageName: String?) {
        viewModelScope.launch {
            runCatching {
                // A null package name fails here and is logged like any other failure.
                launchGameUseCase.launchGame(requireNotNull(packageName), null).collect()
            }.onFailure {
                Logger.logError(it)
            }
        }
    }
}
