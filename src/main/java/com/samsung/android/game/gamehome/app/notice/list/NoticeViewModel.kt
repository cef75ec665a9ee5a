/*
 * Holds the notice list for the list screen and derives its display state. notices mirrors the
 * repository's successful emissions. refreshState tracks the current refresh, and uiState combines
 * the two through toUiState. Each distinct change in online status triggers refresh. Read-state
 * updates run in applicationScope.
 */
package com.samsung.android.game.gamehome.app.notice.list

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateNoticeStatusUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.Forest
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource
import com.samsung.android.game.gamehome.utility.extension.successFlow
import ui.state.NoticeUiState
import ui.state.RefreshState

class NoticeViewModel(
    application: Application,
    private val noticeRepository: GameLauncherUseCase,
    private val updateReadStateUseCase: UpdateNoticeStatusUseCase,
    connectivityProvider: NetworkStatusSource,
    private val applicationScope: CoroutineScope,
) : ViewModel() {

    /**
     * An error from the observed flow is logged and ends the flow, and the state keeps its last
     * list, which is empty if nothing arrived.
     */
    val notices: StateFlow<List<Notice>> =
        noticeRepository.gameLauncherServiceRepository.observeNotices().successFlow()
            .catch { error ->
                Forest.error("observe notices error = $error")
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = listOf(),
            )

    /**
     * Starts as refreshing, so before any refresh finishes an empty list shows loading rather than
     * no data.
     */
    private val refreshState = MutableStateFlow(RefreshState(isRefreshing = true))

    val uiState by lazy {
        combine(notices, refreshState, ::toUiState)
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels a refresh that is still running when the status changes again.
            // refresh rethrows that cancellation instead of storing it as an error.
            connectivityProvider.onlineStatus.asFlow().distinctUntilChanged().collectLatest {
                Forest.debug("isOnline = $it")
                refresh()
            }
        }
    }

    // A refresh error is only shown while there are no notices to display.
    private fun toUiState(
        notices: List<Notice>,
        state: RefreshState,
    ): NoticeUiState {
        val isRefreshing = state.isRefreshing
        val error = state.error.takeIf { notices.isEmpty() }
        val showDataInProgress =
            notices.isEmpty() && isRefreshing && error == null

        // Example: an empty list that is not refreshing, with hasCompletedOnce set and no error,
        // gives isNoData. The same state with a NetworkNoConnectivityException gives
        // isNetworkError instead. With notices present, the error is dropped and no error flag is
        // set.
        val showDataIsNull =
            notices.isEmpty() && state.hasCompletedOnce && isRefreshing.not() && error == null

        val showNetworkError = error is NetworkNoConnectivityException
        val showOtherError =
            error != null && error !is NetworkNoConnectivityException

        return NoticeUiState(
            items = notices,
            isLoading = showDataInProgress,
            isNoData = showDataIsNull,
            isNetworkError = showNetworkError,
            isUnknownError = showOtherError,
        )
    }

    suspend fun refresh() {
        // Keeps hasCompletedOnce from earlier runs while clearing the old error.
        refreshState.value = refreshState.value.copy(isRefreshing = true, error = null)
        try {
            noticeRepository.gameLauncherServiceRepository.refreshNotices()
            refreshState.value = RefreshState(hasCompletedOnce = true)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Forest.debug("refresh error = $e")
            refreshState.value = refreshState.value.copy(isRefreshing = false, error = e)
        }
    }

    // Called when the list screen closes: every notice loaded is marked read (none loaded: nothing to mark).
    fun markAllAsRead() {
        if (notices.value.isNotEmpty()) updateReadState(notices.value)
    }

    fun updateReadState(notices: List<Notice>) {
        // Launched in applicationScope, so the update can still run after viewModelScope is
        // cancelled.
        applicationScope.launch {
            updateReadStateUseCase(notices.map { it.id })
        }
    }
}
