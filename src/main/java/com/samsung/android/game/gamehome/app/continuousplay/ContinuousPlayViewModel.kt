package com.samsung.android.game.gamehome.app.continuousplay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mygames.action.CoroutineErrorHandler
import holder.EmptyFlowHolder
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import app.games.list.RecentGamesPagingUseCase
import app.flow.switching.SettingsRepositoryOps

@HiltViewModel
class ContinuousPlayViewModel @Inject constructor(
    application: Application,
    val continuousPlayUseCase: RecentGamesPagingUseCase,
    val settingRepository: SettingsRepositoryOps,
    gameLaunchTask: GameLaunchTask,
    val instantPlayItemsUseCase: LaunchInstantGameTask,
    val instantPlayUseCase: DeleteInstantHistoryTask
) : AndroidViewModel(application) {
    /**
     * replay = 1 hands the last trigger to a collector that subscribes later, so the list still
     * loads. DROP_OLDEST means tryEmit never suspends or fails, and quick repeated triggers
     * collapse into one.
     */
    private val playTrigger = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Emits once so the list starts loading on creation
        playTrigger.tryEmit(Unit)
    }

    /**
     * flatMapLatest cancels the previous use-case flow when a new trigger arrives, so only the
     * newest load feeds the list. cachedIn keeps the paged data for the ViewModel's lifetime
     * across re-observation.
     */
    val continuousPlayItemList = playTrigger
        .flatMapLatest { continuousPlayUseCase() }
        .flatMapLatest { items -> flowOf(PagingData.from(items)) }
        .onCompletion { }
        .cachedIn(viewModelScope)
        .asLiveData(viewModelScope.coroutineContext)

    val placeholder = CoroutineErrorHandler(EmptyFlowHolder, 1)
}
