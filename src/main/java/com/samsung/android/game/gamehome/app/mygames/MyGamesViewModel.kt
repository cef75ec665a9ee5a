package com.samsung.android.game.gamehome.app.mygames

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.di.ActionGlobalToAgeDialog
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.mygames.model.fromGameEntity
import com.samsung.android.game.gamehome.app.mygames.model.fromGameRecordEntity
import com.samsung.android.game.gamehome.app.mygames.model.fromRecentModel
import com.samsung.android.game.gamehome.app.mygames.model.toGameListItem
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.usecase.GetMyGamesUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetPinnedGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeLibraryItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetGameItemToTopUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetPinToGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetUnPinToGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.RemoveGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemPropertyUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemSortingUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.GetInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.PlayGameHelper
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Collections

/** The graph's case for this view model passes these 26 arguments in this order. */
class MyGamesViewModel(
    application: Application,
    val context: Context,
    val accountSettingProvider: SamsungAccountSettingProvider,
    val bigData: BigData,
    recentGamesUseCase: GetRecentGamesUseCase,
    val updateInstantHistoryTask: UpdateInstantHistoryTask,
    instantHistoryTask: GetInstantHistoryTask,
    val myGamesUseCase: GetMyGamesUseCase,
    val gameItemListUseCase: UpdateGameItemSortingUseCase,
    val setGameItemToTopUseCase: SetGameItemToTopUseCase,
    val pinnedGameItemUseCase: GetPinnedGameItemUseCase,
    val setPinUseCase: SetPinToGameItemUseCase,
    val setUnPinUseCase: SetUnPinToGameItemUseCase,
    val rearrangeLibraryItemUseCase: RearrangeLibraryItemUseCase,
    val gameLaunchTask: LaunchGameTask,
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
    val recentGames = recentGamesUseCase(20).map { games -> games.map { it.fromRecentModel() } }
        .catch { emit(emptyList()) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Also capped at 20 items, with errors replaced by an empty list.
     */
    val instantHistories = instantHistoryTask(20).map { items -> items.map { it.fromGameRecordEntity() } }
        .catch { emit(emptyList()) }
        .asLiveData(viewModelScope.coroutineContext)

    val selectedPackageNames: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Follows the stored library (a removal, pin or new order shows at once); each new list gets
     * the current selection back. Until the first list arrives, libraryGames.value is null.
     */
    val libraryGames: LiveData<List<HomeMyGameInfo>> = myGamesUseCase.observeMyGames()
        .map { items -> items.map { it.fromGameEntity() }.also(LibraryGamesSelectionUpdater(this)::update) }
        .catch { emit(emptyList()) }
        .asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)

    init {
        // Runs alongside the library load above. Neither waits for the other.
        viewModelScope.launch {
            // The task's flow follows the account's play time and does not complete; a signed-out
            // user fails it (AccountSignOutStatusException), which must not end the screen.
            runCatching { playtimeCategoryUseCase(Unit).collect() }
                .onFailure { AppLogger.error("account play time: $it") }
        }
    }

    // Observes the game mute secure setting: each change notification re-reads the stored flag.
    val muteStateLiveData = (settingRepository as GameLauncherSettingRepositoryImpl).let { repository ->
        // The setting is observed through the repository's own context, which is why
        // settingRepository is cast to GameLauncherSettingRepositoryImpl; any other implementation
        // throws ClassCastException here during construction.
        secureSettingChanges(repository.context, "pref_setting_game_mute_on")
            .map { repository.isGameMuteOn() }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /** Failures of the IP2-played write are logged and dropped. */
    val ip2PlayedState = CoroutineExceptionHandler { _, e -> AppLogger.error("ip2 played: $e") }

    /**
     * Launches the instant game; a launch that went out reports the game to
     * instantGameInfoChangedListener, and animationStateListener runs once the attempt is over.
     */
    fun launchInstantGame(
        navController: NavController,
        gameItemInfo: HomeMyGameInfo,
        animationStateListener: () -> Unit,
        instantGameInfoChangedListener: (HomeMyGameInfo) -> Unit,
    ) {
        viewModelScope.launch {
            runCatching { (instantUseCase(gameItemInfo.toGameListItem()).first() as Result<*>).getOrThrow() }
                .onSuccess { instantGameInfoChangedListener(gameItemInfo) }
                .onFailure {
                    // An age-restricted game asks through the age dialog first.
                    if (it is NeedToShowAdultPopupException) navController.navigate(ActionGlobalToAgeDialog(it.intent))
                    else AppLogger.error("launchInstantGame: $it")
                }
            animationStateListener()
        }
    }

    fun onGameMuteClicked() {
        // Uses applicationScope, so the toggle still completes if the screen closes and the
        // ViewModel is cleared.
        applicationScope.launch {
            // The game mute setting is toggled, then the volumes follow it.
            settingRepository.setGameMuteOn(!settingRepository.isGameMuteOn())
            gameMuteUseCase(Unit).first()
        }
    }

    /** The user confirmed turning game sounds off (GameSoundDialogFragment): the mute toggle goes through. */
    fun onSoundDialogConfirmed() = onGameMuteClicked()

    /**
     * onCompletionListener runs only if removal returns normally. It is skipped on an exception or
     * cancellation.
     */
    fun removeGames(
        packageNameList: List<String>,
        onCompletionListener: () -> Unit,
    ): Job = viewModelScope.launch {
        // The stored items of the given packages are removed.
        val items = myGamesUseCase.observeMyGames().first().filter { it.packageName in packageNameList }
        gameItemRepositoryUseCase(items)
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

    /** Refreshes the instant-play history the top area shows (each resume of the screen). */
    fun updateInstantGameHistory() {
        viewModelScope.launch {
            runCatching { updateInstantHistoryTask(Unit).collect() }
                .onFailure { AppLogger.error("updateInstantGameHistory: $it") }
        }
    }

    /** A package left the device: its library item is marked uninstalled. */
    fun packageRemoved(packageName: String) {
        applicationScope.launch {
            runCatching { packageUninstalledTask(packageName).collect() }
                .onFailure { AppLogger.error("packageRemoved: $it") }
        }
    }

    /** Stores the library order the user dragged. */
    fun rearrangeLibraryItem(items: List<GameItem>): Job = viewModelScope.launch {
        runCatching { rearrangeLibraryItemUseCase(items) }
            .onFailure { AppLogger.error("rearrangeLibraryItem: $it") }
    }

    /** A tapped library game: an instant one starts through the instant task, any other through LaunchGameTask. */
    fun playGame(context: Context, view: View, navController: NavController, info: HomeMyGameInfo) {
        if (info.gameType == GameType.IP1 || info.gameType == GameType.IP2) {
            launchInstantGame(navController, info, {}, {})
        } else {
            viewModelScope.launch {
                runCatching { gameLaunchTask.launchGame(info.packageName, view).collect() }
                    .onFailure { AppLogger.error("playGame: $it") }
            }
        }
    }

    /** The quick option's pin / unpin of a library item. */
    fun setItemPinned(isChecked: Boolean, packageName: String): Job = viewModelScope.launch {
        runCatching { setItemPinned(packageName, isChecked) }
            .onFailure { AppLogger.error("setItemPinned: $it") }
    }

    /** The library menu's sort (UpdateGameItemSortingUseCase's sort type); the list follows the stored order. */
    fun sortGames(sortType: Int): Job = viewModelScope.launch {
        runCatching { gameItemListUseCase(sortType) }
            .onFailure { AppLogger.error("sortGames: $it") }
    }

    /** The quick option's move to first. */
    fun moveItemToFirst(packageName: String): Job = viewModelScope.launch {
        runCatching { setGameItemToTopUseCase(packageName) }
            .onFailure { AppLogger.error("moveItemToFirst: $it") }
    }

    /** An instant item removed from the library: its history entry is deleted. */
    fun removeInstantGame(packageName: String): Job = viewModelScope.launch {
        removeIp1Games(instantHistoryUseCase, packageName)
    }

    fun setIP2Played(): Job = viewModelScope.launch(ip2PlayedState) {
        settingRepository.setIp2GamePlayed()
    }

    override fun onCleared() {
        super.onCleared()
        // Called once the ViewModel's own scope is being cancelled.
        gameMuteUseCase.gosRepository.release()
    }

    /** Emits once at once, then at each change of the named secure setting. */
    private fun secureSettingChanges(context: Context, name: String): Flow<Unit> = callbackFlow {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                trySend(Unit)
            }
        }
        context.contentResolver.registerContentObserver(Settings.Secure.getUriFor(name), false, observer)
        trySend(Unit)
        awaitClose { context.contentResolver.unregisterContentObserver(observer) }
    }
}
