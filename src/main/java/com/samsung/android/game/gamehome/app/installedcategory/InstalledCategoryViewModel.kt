package com.samsung.android.game.gamehome.app.installedcategory

import logging.Logger
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.domain.usecase.GameLaunchUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.PlayTimeUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import repository.GameLauncherSettingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InstalledCategoryViewModel(
    application: Application, private val appUseCase: AppUseCase,
    private val gameLauncherSettingRepository: GameLauncherSettingRepository,
    private val bigData: BigDataTracker,
    private val launchGameUseCase: GameLaunchUseCase,
    private val playTimeUseCase: PlayTimeUseCase
) : AndroidViewModel(application) {

    var gameList: List<Any> = emptyList()
    var gameCount = 0
    var filterText = ""

    fun setSortingType(sortingType: Int) {
        viewModelScope.launch {
            // the sorting type is written straight into the repository's store
            (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).dataStore
                .putInt("pref_key_category_sorting_type", sortingType)
        }
    }

    /**
     * gameCount changes only while the returned flow is collected; the lists pass through
     * unchanged.
     */
    fun observeGameList(gameListFlow: Flow<List<Any>>): Flow<List<Any>> =
        gameListFlow.onEach { games ->
            gameCount = games.size
        }

    fun updatePlayTime() {
        viewModelScope.launch {
            // Any failure of the update is dropped without logging, unlike launchGame.
            runCatching {
                playTimeUseCase.update()
            }
        }
    }

    fun launchGame(packageName: String?) {
        viewModelScope.launch {
            runCatching {
                // A null package name is passed on as is, with null for the second argument.
                launchGameUseCase.launch(packageName, null)
            }.onFailure {
                Logger.logError(it)
            }
        }
    }
}
