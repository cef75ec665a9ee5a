/*
 * Turns use-case flows of recent games, instant-game history, library games and the mute setting
 * into LiveData for a home game list, and forwards user actions such as launch, remove, pin, sort,
 * rearrange, mute and select to use cases. Most actions start a coroutine in viewModelScope and
 * return at once; failures are logged, and failed removals also show a toast. Library items pass
 * through copyItem, and a shared set of selected package names is reapplied to every library
 * emission so edit-mode selection survives reloads. setEditMode writes LiveData with setValue, so
 * it must run on the main thread.
 */
package com.samsung.android.game.gamehome.app.home.mygames

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.e_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.domain.usecase.GameLaunchUseCase
import com.samsung.android.game.gamehome.domain.usecase.GameMuteUseCase
import com.samsung.android.game.gamehome.domain.usecase.GameOrderUseCase
import com.samsung.android.game.gamehome.domain.usecase.InstantHistoryUseCase
import com.samsung.android.game.gamehome.domain.usecase.Ip2UseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase
import com.samsung.android.game.gamehome.domain.usecase.RemoveGamesUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.MissionUsecase
import com.samsung.android.game.gamehome.domain.usecase.instant.InstantGameUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.PlayTimeUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.SettingsObserver
import com.samsung.android.game.gamehome.util.InstantGameLauncher
import featureprovider.FeatureProvider
import gamelist.GameListItem
import instantgame.InstantGameItem
import library.LibraryItem
import logging.Logger
import mapper.copyItem
import repository.GameLauncherSettingRepository
import toast.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Several parameters share a type: recent and library games both come from PerformanceModeUseCase;
 * sort, move-to-first, pin and rearrange use GameOrderUseCase; pinned count and unpin use
 * PerformanceInfoUseCase. Each one is used only for the call its name matches below.
 */
class HomeMyGamesViewModel(
    application: Application,
    private val context: Context,
    private val samsungAccountSettingProvider: AccountSettingProvider,
    private val bigData: BigDataTracker,
    recentGamesUseCase: PerformanceModeUseCase,
    instantHistoryUseCase: InstantHistoryUseCase,
    private val performanceModeUseCase: PerformanceModeUseCase,
    private val sortGamesUseCase: GameOrderUseCase,
    private val missionUseCase: MissionUsecase,
    private val moveToFirstUseCase: GameOrderUseCase,
    private val pinnedCountUseCase: PerformanceInfoUseCase,
    private val pinGameUseCase: GameOrderUseCase,
    private val unpinUseCase: PerformanceInfoUseCase,
    private val rearrangeGamesUseCase: GameOrderUseCase,
    private val launchGameUseCase: GameLaunchUseCase,
    private val gameMuteUseCase: GameMuteUseCase,
    private val settingRepository: GameLauncherSettingRepository,
    private val ip2UseCase: Ip2UseCase,
    private val removeGamesUseCase: RemoveGamesUseCase,
    private val instantGameUseCase: InstantGameUseCase,
    private val featureProvider: FeatureProvider,
    private val playTimeUseCase: PlayTimeUseCase,
) : AndroidViewModel(application) {

    /**
     * These three flags have no logic in this class and are not backed by LiveData, so changing
     * them notifies no observer.
     */
    var hasLoadedGames: Boolean = false
    var isProcessing = false
    var isSortPending = false

    /**
     * Kept equal to the last value passed to setEditMode, which also updates editLiveData.
     */
    var isEditMode = false
    private val _editLiveData = MutableLiveData(false)
    val editLiveData: LiveData<Boolean> get() = _editLiveData

    var selectedItem: GameListItem? = null

    private val _selectionLiveData = MutableLiveData<GameListItem?>()
    val selectionLiveData: LiveData<GameListItem?> get() = _selectionLiveData

    /**
     * Collected in the viewModelScope context only while observed; an error is logged and ends the
     * flow, so observers keep the last list they received.
     */
    val recentGames = recentGamesUseCase
        .getGames()
        .map { list -> list.map { it.copyItem() } }
        .catch { e -> Logger.error("getRecentGames error ${e.localizedMessage}") }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * toList gives observers a List snapshot of each emitted collection.
     */
    val instantHistories = instantHistoryUseCase
        .getInstantHistories()
        .map { it.toList() }
        .catch { e -> Logger.error("getInstantHistories error ${e.localizedMessage}") }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Synchronized because the library collector reads it on Dispatchers.Default while
     * setSelectedPackage writes it from the caller's thread.
     */
    private val selectedPackages: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Unlike the other LiveData, collection starts at construction and runs until viewModelScope
     * is cancelled, so it uses postValue from the background dispatcher. selectedPackages is
     * declared above, so it exists before this collector can read it.
     */
    private val _libraryGames = MutableLiveData<List<GameListItem>>().apply {
        viewModelScope.launch(Dispatchers.Default) {
            performanceModeUseCase
                .getGames()
                .map { list -> list.map { it.copyItem() } }
                .onEach { list ->
                    // Keep the selection made in edit mode across library updates
                    list.forEach { listItem ->
                        listItem.isSelectMode = selectedPackages.contains(listItem.packageName)
                    }
                }
                .catch { e -> Logger.error("libraryGames error ${e.localizedMessage}") }
                .collect { postValue(it) }
        }
    }
    /**
     * The same object as _libraryGames, so updates from rearrangeLibraryItem and
     * setSelectedPackage reach current observers.
     */
    val libraryGames: MutableLiveData<List<GameListItem>> = _libraryGames

    // Observes the game mute setting
    val muteState = (settingRepository as GameLauncherSettingRepositoryImpl).let { repository ->
        val contentResolver = repository.context.contentResolver
        SettingsObserver.observe(contentResolver, "pref_setting_game_mute_on")
            .map { repository.isGameMuteOn() }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Used only by launchGame, so a launch failure is logged instead of reaching the thread's
     * uncaught-exception handler.
     */
    private val launchExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error("launchGame error ${throwable.localizedMessage}")
    }

    suspend fun isFeatureEnabled(): Boolean = featureProvider.isEnabled()

    /**
     * Returns the Job so a caller can wait for or cancel the launch.
     */
    fun launchGame(packageName: String) = viewModelScope.launch(launchExceptionHandler) {
        launchGameUseCase.launchGame(packageName, null)
    }

    fun launchInstantGame(
        navController: e_2,
        instantGame: InstantGameItem,
        onSuccess: () -> Unit,
        onException: (Throwable) -> Unit,
    ) {
        viewModelScope.launch {
            InstantGameLauncher.launch(
                instantGame,
                instantGameUseCase,
                navController,
                onSuccess,
                onException,
            )
        }
    }

    fun onGameMuteClicked() {
        // Runs in its own scope on Dispatchers.Default rather than viewModelScope, so it is not
        // cancelled in onCleared. It reads the current value, stores the inverse, then asks the
        // mute use case to apply it.
        CoroutineScope(Dispatchers.Default).launch {
            val muteSetting = !settingRepository.isGameMuteOn()
            settingRepository.setGameMuteOn(muteSetting)
            gameMuteUseCase.updateMuteState()
        }
    }

    fun removeGames(packageNameList: List<String>, doneAction: () -> Unit = {}) = viewModelScope.launch {
        // An empty list returns early and doneAction is not called.
        if (packageNameList.isEmpty()) {
            return@launch
        }
        // doneAction runs only when removal succeeds; any thrown failure is logged and shown as a
        // toast.
        runCatching {
            removeGamesUseCase.remove(packageNameList)
        }.onSuccess {
            doneAction()
        }.onFailure { t ->
            Logger.error("remove game failed with $t")
            ToastHelper.showToast(getApplication<Application>(), R.string.remove_game_failed)
        }
    }

    /**
     * The set is updated first so later emissions keep the choice, then the flag is flipped in
     * place on the item shown now; no new value is posted, so observers are not notified.
     */
    fun setSelectedPackage(packageName: String, isSelected: Boolean) {
        if (isSelected) {
            selectedPackages.add(packageName)
        } else {
            selectedPackages.remove(packageName)
        }

        libraryGames.value?.find { it.packageName == packageName }?.isSelectMode = isSelected
    }

    fun setEditMode(isEditMode: Boolean) {
        // Only writes when the value differs, which avoids notifying observers again with the same
        // state.
        if (_editLiveData.value != isEditMode) {
            _editLiveData.value = isEditMode
        }
        this.isEditMode = isEditMode
    }

    /**
     * Set to true by rearrangeLibraryItem before the new order is published.
     */
    var isRearranging: Boolean = false

    fun addSuccessPinToTopMission() {
        viewModelScope.launch {
            // Reports success through missionUseCase with a fixed mission id.
            missionUseCase.addSuccessMission("B02")
        }
    }

    fun moveItemToFirst(packageName: String) {
        viewModelScope.launch {
            // The result is only logged; nothing is shown to the user.
            runCatching {
                moveToFirstUseCase.moveToFirst(packageName)
            }.onSuccess {
                Logger.info("moveItemToFirst DONE")
            }.onFailure {
                Logger.error("moveItemToFirst ERROR")
            }
        }
    }

    fun rearrangeLibraryItem(orderedList: List<LibraryItem>) {
        viewModelScope.launch {
            Logger.debug("rearrange libraryItem ")
            // The new order is shown at once, before it is stored. If rearrange throws, the error
            // is only logged and the shown order stays until the next library emission replaces
            // it. For example, [c, a, b] appears immediately in that order.
            runCatching {
                isRearranging = true
                val newItems = orderedList.map { it.copyItem() }
                _libraryGames.value = newItems
                rearrangeGamesUseCase.rearrange(orderedList)
            }.onSuccess {
                Logger.debug("REARRANGE INDEX SUCCESS")
            }.onFailure {
                Logger.error("REARRANGE INDEX ERROR")
            }
        }
    }

    fun removeIp2Games(packageNameList: List<String>) {
        viewModelScope.launch {
            if (packageNameList.isEmpty()) {
                return@launch
            }
            runCatching {
                // first() takes the removal flow's first emission and then stops collecting;
                // success shows nothing.
                ip2UseCase.removeGames(packageNameList).first()
            }.onFailure { t ->
                Logger.error("remove ip2game failed with $t")
                ToastHelper.showToast(getApplication<Application>(), R.string.remove_game_failed)
            }
        }
    }

    fun setIP2Played() {
        viewModelScope.launch {
            settingRepository.setIp2Played()
        }
    }

    fun setItemPinned(pinned: Boolean, packageName: String) {
        viewModelScope.launch {
            // Pinning is done by moving the game to the first position.
            if (pinned) {
                pinGameUseCase.moveToFirst(packageName)
            } else {
                unpinUseCase.unpin(packageName)
            }
            // collect {} suspends until the count flow completes, so this coroutine lives until
            // then or until viewModelScope is cancelled.
            pinnedCountUseCase
                .getPinnedCount()
                .catch { e -> Logger.error("GetPinnedCountTask result data ${e.localizedMessage}") }
                .collect {}
        }
    }

    fun sortGames(sortType: Int) {
        viewModelScope.launch {
            // sortType is passed through unchanged.
            sortGamesUseCase.sort(sortType)
        }
    }

    fun updatePlayTime() {
        viewModelScope.launch {
            playTimeUseCase.updatePlayTime()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // super runs first, then the mute controller is released when the ViewModel is cleared.
        gameMuteUseCase.muteController.release()
    }

    /**
     * More caller-held state with no logic here and no LiveData behind it.
     */
    var sortOrder: Int? = null
    var isMoving = false
    var isRemoving = false
    var isRemovingIp2 = false
    var lastMuteState: Boolean? = null
}
