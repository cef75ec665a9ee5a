/*
 * Shows a paged list of recently played games and lets the screen launch or remove an entry. A
 * single-slot trigger flow feeds flatMapLatest, which starts a fresh paged query from the use case
 * on each emission and exposes it as LiveData. The init block emits the first trigger, and
 * removeItemBlock emits another after a deletion, so the list reloads. The launch and remove
 * blocks are suspend functions that the caller runs, for example under launchContext.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentContinuousGamesUseCase
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import androidx.navigation.NavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import logging.AppLogger
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import app.flow.switching.SettingsRepositoryOps

@HiltViewModel
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ContinuousPlayViewModel @Inject constructor(
    application: Application,
    val continuousPlayUseCase: GetRecentContinuousGamesUseCase,
    val settingRepository: SettingsRepositoryOps,
    gameLaunchTask: LaunchGameTask,
    val instantPlayItemsUseCase: LaunchInstantGameTask,
    val instantPlayUseCase: DeleteInstantHistoryTask
) : AndroidViewModel(application) {
    /**
     * replay = 1 keeps the last Unit for a collector that subscribes later, such as the list below
     * once the LiveData is observed. The extra slot with DROP_OLDEST means tryEmit never fails,
     * and repeated reload requests merge into one.
     */
    private val playTrigger = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Emits once so the list starts loading on creation
        playTrigger.tryEmit(Unit)
    }

    /**
     * Each trigger cancels the previous paged flow and starts a new one. cachedIn keeps the loaded
     * pages in viewModelScope so a new observer reuses them, and asLiveData starts collecting only
     * while the LiveData is observed.
     */
    val continuousPlayItemList = playTrigger
        .flatMapLatest { continuousPlayUseCase.getRecentGamesPaged() }
        .cachedIn(viewModelScope)
        .asLiveData(viewModelScope.coroutineContext)

    /** The list the screen shows. */
    val pagingData: LiveData<PagingData<RecentModel>> get() = continuousPlayItemList

    /** The context of the launch and remove coroutines: a failure is logged and dropped. */
    val launchContext = CoroutineExceptionHandler { _, e -> AppLogger.error("continuous play: $e") }

    /** Launches the game; playAction runs after a launch, otherwise onFailed. */
    suspend fun launchInstantGameBlock(
        model: LaunchInstantGameModel,
        navController: NavController,
        playAction: () -> Any?,
        onFailed: () -> Any?
    ) {
        // Takes only the first emission. If that value is not a Result, the cast throws inside
        // runCatching and onFailed runs. A cancellation is rethrown so the coroutine still stops
        // instead of reporting a failed launch.
        runCatching { (instantPlayItemsUseCase(model).first() as Result<*>).getOrThrow() }
            .onSuccess { playAction() }
            .onFailure { if (it is CancellationException) throw it; onFailed() }
    }

    /** Removes the game from the instant history, then reloads the list. */
    suspend fun removeItemBlock(recentModel: RecentModel) {
        // Waits for the delete's first emission so the reload below queries after the removal.
        instantPlayUseCase(listOf(recentModel.itemId)).first()
        // Cannot fail because of the buffer policy. It restarts the paged query through
        // flatMapLatest.
        playTrigger.tryEmit(Unit)
    }

    suspend fun ip2PlayedBlock() = settingRepository.setIp2GamePlayed()
}
