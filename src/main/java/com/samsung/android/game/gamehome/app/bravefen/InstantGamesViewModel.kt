package com.samsung.android.game.gamehome.app.bravefen

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.cachedIn
import androidx.paging.map
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.more.MoreInstantGameModel
import androidx.paging.PagingData
import app.morecontent.MoreInstantGamesResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.di.ActionGlobalToAgeDialog
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import app.logging.Forest
import app.morecontent.MoreContentUseCase
import app.flow.switching.SettingsRepositoryOps

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class InstantGamesViewModel @dagger.assisted.AssistedInject constructor(
    application: Application,
    @dagger.assisted.Assisted category: String,
    morePageUseCase: MoreContentUseCase,
    private val settingRepository: SettingsRepositoryOps,
    private val gamesUseCase: LaunchGameTask,
    private val instantUseCase: LaunchInstantGameTask
) : AndroidViewModel(application) {

    // Single upstream shared by the paged list and the special games
    private val moreContent = morePageUseCase(category).map { it as MoreInstantGamesResult }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * flatMapLatest drops the previous paging stream whenever new content arrives. cachedIn keeps
     * loaded pages for the lifetime of viewModelScope.
     */
    val pagedGames = moreContent
        .flatMapLatest { content ->
            // The paging source of this content type pages MoreInstantGameModel items.
            @Suppress("UNCHECKED_CAST")
            (content.pagingDataFlow as Flow<PagingData<MoreInstantGameModel>>)
                .map { pagingData -> pagingData.map { it.toInstantGameInfo() } }
        }
        .cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

    /** The games the screen lists: the one paged list of this content. */
    val specialGames: LiveData<PagingData<InstantGameInfo>> get() = pagedGames

    /**
     * Swallows every exception from launchGame, so a failed launch is silent.
     */
    val errorHandler = CoroutineExceptionHandler { _, _ -> }

    init {
        // Runs once per ViewModel instance, when the screen's ViewModel is created.
        // The visit is stored as its time (markInstantPlaysVisited stands nowhere; the store's own
        // timestamp member keeps it).
        viewModelScope.launch { settingRepository.saveTimestamp("pref_key_instant_plays_visited") }
    }

    fun launchGame(packageName: String) {
        viewModelScope.launch(errorHandler) {
            gamesUseCase.launchGame(packageName)
        }
    }

    fun launchInstantGame(
        model: LaunchInstantGameModel,
        navController: NavController,
        onIp2Game: () -> Any?,
        onFinished: () -> Unit
    ) {
        // After a launch the callback acts for IP2 games, then onFinished runs. A failed launch is
        // caught here (as the first commit's use case took the NavController for): an age-restricted
        // game opens the age dialog, anything else is logged.
        viewModelScope.launch {
            runCatching { (instantUseCase(model).first() as Result<*>).getOrThrow() }
                .onSuccess {
                    onIp2Game.invoke()
                    onFinished()
                }
                .onFailure {
                    if (it is NeedToShowAdultPopupException) navController.navigate(ActionGlobalToAgeDialog(it.intent))
                    else Forest.error("launchInstantGame: $it")
                }
        }
    }

    /** Records that an IP2 game was played (InstantGameIp2Callback). */
    fun setIP2Played() = viewModelScope.launch { settingRepository.setIp2GamePlayed() }

    /** Builds the view model for the content id (the screen's rcuId) chosen at run time. */
    @dagger.assisted.AssistedFactory
    interface AssistedViewModelFactory {
        fun create(category: String): InstantGamesViewModel
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(assistedFactory: AssistedViewModelFactory, category: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(category) as T
            }
    }
}
