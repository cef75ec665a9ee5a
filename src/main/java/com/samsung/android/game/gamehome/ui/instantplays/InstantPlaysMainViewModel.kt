package com.samsung.android.game.gamehome.ui.instantplays

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.interactor.AddInstantGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameTagListTask
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The instant plays main screen (InstantPlaysMainActivity, InstantPlaysMainFragment): the instant games of the selected
 * tag, a page at a time, as the rows the fragment lays out — a subheader, the featured (first) game, the tags, the other
 * games in the grid, and a loading row while more pages follow (a closing subheader after the last page). A tag id that
 * the tag list holds is asked by tag, any other id (a category such as "RCU_GTG_PSNL_GAME") as a recommendation id.
 */
class InstantPlaysMainViewModel(
    application: Application,
    private val settingProvider: GameLauncherSettingProvider,
    private val featureProvider: FeatureProvider
) : AndroidViewModel(application), KoinComponent {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()
    private val getInstantGameTagListTask = GetInstantGameTagListTask()

    var navigator: InstantPlaysMainNavigator? = null
    var isFromOutside = false
    var scrollToCategory = false
    var selectedTagId = ""
    /** The device's memory in bytes; 0 on a device low on memory, which plays no videos. */
    var totalMemory = 0L

    private val mutableDataList = MutableLiveData<Resource<List<Any>>>()
    val dataList: LiveData<Resource<List<Any>>> = mutableDataList

    private var tags: List<InstantGameTagListResponse.Tag> = listOf()
    private val games = mutableListOf<InstantGame>()
    private var page = 0
    private var isEndOfList = true
    private var loadJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        getInstantGameTagListTask.release()
        navigator = null
    }

    fun needToShowWelcomePage(): Boolean = settingProvider.needToShowWelcomePage()

    fun isAvailableVideoPlay(): Boolean =
        totalMemory > 0 && settingProvider.isVideoAutoPlayEnabled && featureProvider.isSupported(FeatureKey.INSTANT_PLAYS_VIDEO)

    /** The tags first (they tell a tag from a category), then the selected tag's games. */
    fun requestInstantMainData(owner: LifecycleOwner) {
        getInstantGameTagListTask.asLiveData().observe(owner) { resource ->
            if (resource.hasResult()) {
                tags = resource.data.orEmpty()
                requestInstantPlaysList(owner, selectedTagId)
            }
        }
        getInstantGameTagListTask.sendEvent(Unit)
    }

    fun requestInstantPlaysList(owner: LifecycleOwner, tag: String) {
        games.clear()
        page = 0
        isEndOfList = true
        load(tag, 0)
    }

    /** The next page, while one follows and none is loading. */
    fun requestMoreInstantPlays() {
        if (!isEndOfList && loadJob?.isActive != true) {
            load(selectedTagId, page + 1)
        }
    }

    private fun load(tag: String, pageToLoad: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            pageOf(tag, pageToLoad).collect { state ->
                when (state) {
                    is LoadState.Loading -> Unit
                    is LoadState.Success -> {
                        page = pageToLoad
                        isEndOfList = state.data.isEndOfList()
                        games.addAll(state.data.instantGameList)
                        publish()
                    }
                    is LoadState.Error -> mutableDataList.value =
                        Resource.error(state.exception as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
                }
            }
        }
    }

    private fun pageOf(tag: String, pageToLoad: Int): Flow<LoadState<InstantGameListResponse>> =
        if (tags.any { it.id == tag }) {
            gameLauncherServiceRepository.getInstantGameListByTag(tag, pageToLoad)
        } else {
            gameLauncherServiceRepository.getInstantGameListByRecommendationId(tag, pageToLoad)
        }

    private fun publish() {
        val featured = games.firstOrNull()
        if (featured == null) {
            mutableDataList.value = Resource.error(ErrorType.NO_ITEMS)
            return
        }
        val rows = mutableListOf<Any>(BasicListSubheader.createBottomSubheader(), featured, InstantPlaysTags(tags))
        rows.addAll(games.drop(1))
        rows.add(if (isEndOfList) BasicListSubheader.createBottomSubheader() else MoreItem())
        mutableDataList.value = Resource.success(rows)
    }

    fun launchGame(instantGame: InstantGame, isFeatured: Boolean, anchorView: View) {
        navigator?.launchGame(instantGame, isFeatured, anchorView)
    }

    fun goToDetail(instantGame: InstantGame) {
        navigator?.goToDetail(instantGame)
    }

    /** Adds the game to the library; the home-screen shortcut is asked for too while the home icons are not hidden. */
    fun addShortcut(instantGame: InstantGame) {
        AddInstantGameItemTask(instantGame, true).observeResultOnce { resource ->
            navigator?.showAddShortcutToLibraryResult(
                instantGame = instantGame,
                isSuccess = resource.isSuccess(),
                isAddToHome = !settingProvider.isGameIconsHidden()
            )
        }
    }
}
