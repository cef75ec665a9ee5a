/*
 * Loads the detail of one instant game, selected by the assisted gameId, and exposes it as a
 * StateFlow plus LiveData views of it. Each value written to trigger starts a load through
 * mapLatest, which cancels any load still running. The result becomes the state, which is shared
 * while observed and kept five seconds after the last observer leaves. A failed load keeps detail
 * that was already loaded. The view model also launches the game and records the ip2 played
 * setting, and its factory passes the game id into the assisted constructor.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.FetchIp1GameDetailUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import logging.AppLog
import com.samsung.android.game.gamehome.app.instantdetail.model.toInstantDetailInfo
import com.samsung.android.game.gamehome.app.instantdetail.model.InstantDetailInfo
import app.flow.switching.SettingsRepositoryOps
import app.player2.InstantDetailUiState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import app.di.ActionGlobalToAgeDialog
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class InstantDetailViewModel @dagger.assisted.AssistedInject constructor(
    application: Application,
    private val gameDetailUseCase: FetchIp1GameDetailUseCase,
    private val settingRepository: SettingsRepositoryOps,
    gameLaunchTask: LaunchGameTask,
    private val instantUseCase: LaunchInstantGameTask,
    private val gmpUseCase: GetLocationInfoUseCase,
    @dagger.assisted.Assisted private val gameId: String,
) : AndroidViewModel(application) {

    /**
     * Lazy is required here: an eager initializer would run before trigger below is assigned. The
     * LiveData properties further down read state during construction, so the flow is built while
     * the view model is created.
     */
    private val stateFlow by lazy {
        this.buildInstantState()
    }

    val state: StateFlow<InstantDetailUiState> get() = stateFlow

    /**
     * The initial 0 starts the first load, whose state carries revision 0.
     */
    val trigger: MutableStateFlow<Int> = MutableStateFlow(0)

    suspend fun loadDetailInfo(attempt: Int): InstantDetailUiState {
        val id = gameId
        return try {
            val details = gameDetailUseCase(id)
            // Only the first location value is taken, so later location changes do not reload the
            // detail.
            val location = gmpUseCase().first()
            val instantInfo = details.toInstantDetailInfo(location)

            AppLog.info("InstantDetailViewModel id:$id / $instantInfo")

            InstantDetailUiState(
                detailInfo = instantInfo,
                isLoading = false,
                revision = attempt,
            )
        } catch (e: CancellationException) {
            // Rethrown so that mapLatest and viewModelScope cancellation stop the load instead of
            // turning it into an error state.
            throw e
        } catch (e: Exception) {
            AppLog.error("fetch instant detail error " + e.localizedMessage)
            // If no detail has been loaded yet, the result is an error state flagged as a network
            // error for a no-connectivity exception. Otherwise the current state is returned
            // unchanged with its old revision, so the StateFlow emits nothing new.
            val current = state.value
            if (current.detailInfo == null) {
                InstantDetailUiState(
                    isLoading = false,
                    isNetworkError = e is NetworkNoConnectivityException,
                    revision = attempt,
                )
            } else {
                current
            }
        }
    }

    // The screen's observed values, read from the state.
    val detailInfo: LiveData<InstantDetailInfo> = state.mapNotNull { it.detailInfo }.asLiveData()
    /**
     * True only after a load has finished without producing any detail.
     */
    val errorState: LiveData<Boolean> = state.map { !it.isLoading && it.detailInfo == null }.asLiveData()
    val noNetworkState: LiveData<Boolean> = state.map { it.isNetworkError }.asLiveData()

    /** A new load attempt; the state keeps the loaded detail if it fails. */
    fun refreshDetailInfo() {
        // Incrementing gives the StateFlow a distinct value; writing the same number again would
        // not emit and would start no load.
        trigger.value = trigger.value + 1
    }

    /**
     * onLaunched runs once the launch task has finished without an error; an age-restricted game
     * opens the age dialog (as InstantGameUtil.launchInstantGame does).
     */
    fun launchGame(navController: NavController, model: LaunchInstantGameModel, onLaunched: () -> Unit) {
        viewModelScope.launch {
            // The task's flow stays open (a shared event flow): its first value marks the launch.
            runCatching { instantUseCase(model).first() }
                .onSuccess { onLaunched() }
                .onFailure {
                    AppLog.error("launchGame: $it")
                    if (it is NeedToShowAdultPopupException) navController.navigate(ActionGlobalToAgeDialog(it.intent))
                }
        }
    }

    fun setIp2Played() {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { settingRepository.setIp2GamePlayed() }
    }

    /** Each value of trigger is a load attempt; the state holds the last attempt's result. */
    private fun buildInstantState(): StateFlow<InstantDetailUiState> =
        trigger.mapLatest { loadDetailInfo(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), InstantDetailUiState())

    /** Builds the view model for the game id the screen was opened with. */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(gameId: String): InstantDetailViewModel
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(assistedFactory: AssistedFactory, gameId: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // modelClass is ignored; the factory always returns InstantDetailViewModel cast to
                // the requested type.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(gameId) as T
            }
    }
}
