package com.samsung.android.game.gamehome.app.bravefen

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.cachedIn
import androidx.paging.map
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.gametype.LaunchInstantGameModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.morecontent.MoreContentUseCase
import app.flow.switching.SettingsRepositoryOps

class BraveFenViewModel @dagger.assisted.AssistedInject constructor(
    application: Application,
    @dagger.assisted.Assisted category: String,
    morePageUseCase: MoreContentUseCase,
    private val settingRepository: SettingsRepositoryOps,
    private val gamesUseCase: LaunchGameTask,
    private val instantUseCase: LaunchInstantGameTask
) : AndroidViewModel(application) {

    // Single upstream shared by the paged list and the special games
    private val moreContent = morePageUseCase(category).successFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * flatMapLatest drops the previous paging stream whenever new content arrives. cachedIn keeps
     * loaded pages for the lifetime of viewModelScope.
     */
    val pagedGames = moreContent
        .flatMapLatest { content -> content.games.map { pagingData -> pagingData.map { it.toInstantGameInfo() } } }
        .cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

    val specialGames = moreContent
        .flatMapLatest { content -> content.specialGames }.asLiveData()

    /**
     * Swallows every exception from launchGame, so a failed launch is silent.
     */
    val errorHandler = CoroutineExceptionHandler { _, _ -> }

    init {
        // Runs once per ViewModel instance, when the screen's ViewModel is created.
        viewModelScope.launch { settingRepository.markInstantPlaysVisited() }
    }

    fun launchGame(packageName: String) {
        viewModelScope.launch(errorHandler) {
            gamesUseCase.launchGame(packageName)
        }
    }

    fun launchInstantGame(
        model: LaunchInstantGameModel,
        navController: NavController,
        onIp2Game: BraveFenIp2Callback,
        onFinished: () -> Unit
    ) {
        // Unlike launchGame, this coroutine has no errorHandler attached.
        viewModelScope.launch {
            instantUseCase(model, navController, onIp2Game, onFinished)
        }
    }

    /** Builds the view model for the content id (the screen's rcuId) chosen at run time. */
    @dagger.assisted.AssistedFactory
    interface AssistedViewModelFactory {
        fun create(category: String): BraveFenViewModel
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
