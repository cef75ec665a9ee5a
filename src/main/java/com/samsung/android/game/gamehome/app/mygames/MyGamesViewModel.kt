package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.mygames.action.CoroutineErrorHandler
import app.mygames.action.DelegatingFlow
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import com.samsung.android.game.gamehome.app_domain.usecase.GameItemArrangeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask
import com.samsung.android.game.gamehome.app_domain.usecase.InstantHistorySyncUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.RemoveGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemPropertyUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemSortingUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.SecureSettingDataSource
import com.samsung.android.game.gamehome.util.PlayGameHelper
import com.samsung.android.game.gamehome.utility.extension.toChannelFlow
import com.samsung.android.game.gamehome.feature.FeatureProvider
import game.flow.GameItemFlowUseCase
import gameinfo.GameItemInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.model.playlog.HomeMyGameInfo
import app.flow.switching.SettingsRepositoryOps
import app.flow.switching.SwitchedStateCollector
import app.support.MappedFlow

class MyGamesViewModel(
    application: Application,
    val context: Context,
    val accountSettingProvider: SamsungAccountSettingProvider,
    bigDataLogger: BigDataLogger,
    recentGamesUseCase: GameHomeUseCases,
    val gameLaunchTask: GameLaunchTask,
    gameItemFlowUseCase: GameItemFlowUseCase,
    val gameHomeUseCases: GameHomeUseCases,
    val gameItemListUseCase: UpdateGameItemSortingUseCase,
    val arrangeUseCase: GameItemArrangeUseCase,
    appUseCase: AppUseCase,
    val addGameUseCase: GameItemArrangeUseCase,
    val muteUseCase: AppUseCase,
    val playtimeUseCase: GameItemArrangeUseCase,
    instantHistorySyncUseCase: InstantHistorySyncUseCase,
    val gameMuteUseCase: SetAllGameVolumeTask,
    val settingRepository: SettingsRepositoryOps,
    val gameItemRepositoryUseCase: RemoveGameItemUseCase,
    val instantUseCase: LaunchInstantGameTask,
    val featureProvider: FeatureProvider,
    val playtimeCategoryUseCase: UpdateAccountPlayTimeTask,
    val utilities: PlayGameHelper,
    val gameItemCountUseCase: UpdateGameItemPropertyUseCase,
    val packageUninstalledTask: UpdatePackageUninstalledTask,
    val instantHistoryUseCase: DeleteInstantHistoryTask,
    val applicationScope: CoroutineScope,
) : AndroidViewModel(application) {

    val loadingState = MutableLiveData<Boolean>()

    /**
     * Capped at 20 items. Errors become an empty list, so observers still receive a value.
     */
    val recentGames = MappedFlow(recentGamesUseCase.getRecentGames(20), this, 1)
        .catch { emit(emptyList()) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Also capped at 20 items, with errors replaced by an empty list.
     */
    val instantHistories = DelegatingFlow(gameItemFlowUseCase.getInstantHistories(20).toChannelFlow(), 0)
        .catch { emit(emptyList()) }
        .asLiveData(viewModelScope.coroutineContext)

    val selectedPackageNames = mutableSetOf<String>()

    /**
     * Loaded once, on IO, when the ViewModel is built. postValue is needed off the main thread.
     * Until it finishes, libraryGames.value is null.
     */
    private val _libraryGames = MutableLiveData<List<HomeMyGameInfo>>().also { liveData ->
        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(gameItemListUseCase.getLibraryGames())
        }
    }
    val libraryGames: LiveData<List<HomeMyGameInfo>> = _libraryGames

    init {
        // Runs alongside the library load above. Neither waits for the other.
        viewModelScope.launch {
            playtimeCategoryUseCase()
        }
    }

    // Observes the game mute secure setting
    val muteStateLiveData = (settingRepository as GameLauncherSettingRepositoryImpl).let { repository ->
        val contentResolver = repository.context.contentResolver
        // The setting is observed through the repository's own context. That is why
        // settingRepository is cast to GameLauncherSettingRepositoryImpl; any other implementation
        // throws ClassCastException here during construction.
        val muteSettingFlow = SecureSettingDataSource.observe(contentResolver, "pref_setting_game_mute_on")
        SwitchedStateCollector(muteSettingFlow, repository, 1).asLiveData(viewModelScope.coroutineContext)
    }

    val ip2PlayedState = CoroutineErrorHandler(CoroutineExceptionHandler.Key, 0)

    fun launchInstantGame(
        navController: NavController,
        gameItemInfo: GameItemInfo,
        animationStateListener: () -> Unit,
        instantGameInfoChangedListener: (GameItemInfo) -> Unit,
    ) {
        viewModelScope.launch {
            instantUseCase(
                gameItemInfo,
                navController,
                animationStateListener,
                instantGameInfoChangedListener,
            )
        }
    }

    fun onGameMuteClicked() {
        // Uses applicationScope, so the toggle still completes if the screen closes and the
        // ViewModel is cleared.
        applicationScope.launch {
            muteUseCase()
        }
    }

    /**
     * onCompletionListener runs only if removal returns normally. It is skipped on an exception or
     * cancellation.
     */
    fun removeGames(
        packageNameList: List<String>,
        onCompletionListener: () -> Unit,
    ): Job = viewModelScope.launch {
        gameItemRepositoryUseCase(packageNameList)
        onCompletionListener()
    }

    /**
     * Because selectedPackageNames is a set, a repeated add or removing an absent name changes
     * nothing.
     */
    fun updateGameSelection(packageName: String, selected: Boolean) {
        if (selected) {
            selectedPackageNames.add(packageName)
        } else {
            selectedPackageNames.remove(packageName)
        }
        // The item is changed in place and no new list is posted, so observers are not notified.
        // If the list is not loaded yet or lacks the package, only the set changes.
        libraryGames.value
            ?.firstOrNull { it.packageName == packageName }
            ?.selected = selected
    }

    var instantGameInfo: HomeMyGameInfo? = null

    var isSelectionMode = false

    var selectedCount: Int? = null

    /**
     * Null until the first mute value arrives. MyGamesMuteBinder treats null as "first value".
     */
    var muteState: Boolean? = null

    var isLoaded = false

    var isRefreshPending = false

    fun setIP2Played(): Job = viewModelScope.launch {
        utilities.setIP2Played(featureProvider)
    }

    override fun onCleared() {
        super.onCleared()
        // Called once the ViewModel's own scope is being cancelled.
        gameMuteUseCase.gosRepository.release()
    }
}
