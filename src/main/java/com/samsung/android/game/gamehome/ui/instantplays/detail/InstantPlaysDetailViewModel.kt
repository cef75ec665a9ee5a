/*
 * Holds the instant game a screen hands in and builds its detail rows from four pieces that arrive
 * independently: the detail, the user's best score, the local play time and the first video. Each
 * source stores its piece in a field and calls publishRows, which publishes nothing until the
 * detail is present and then rebuilds the whole list. setInstantGame starts the detail, video and
 * play-time requests. Task results reach the rows only after observeDetailInfo has been called
 * with a lifecycle owner. User actions go through the optional navigator, which is dropped when
 * the model is cleared.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.interactor.AddInstantGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameItemByPackageNameTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameDetailTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserScoreListTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.detail.DetailLogger
import com.samsung.android.game.gamehome.ui.detail.model.PlayTime
import com.samsung.android.game.gamehome.ui.detail.model.RoundedBottomPaddingItem
import com.samsung.android.game.gamehome.ui.instantplays.detail.model.InstantPlaysVideo
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The instant game detail screen (InstantPlaysDetailActivity, InstantPlaysDetailFragment) over the game the activity
 * hands in: the rows of its detail (GET /game/instant/{id}/detail) — the basic row, the user's best score in the game,
 * its play time on this device, its first YouTube video, its own video, its info — closed by the rounded bottom (no
 * daily play-time row: nothing in the built data layer keeps an instant game's days), and the screen's actions through
 * the activity, its navigator. An instant game is stored as a game item under its content id.
 */
class InstantPlaysDetailViewModel(
    application: Application,
    private val settingProvider: GameLauncherSettingProvider
) : AndroidViewModel(application), KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    private var navigator: InstantPlaysDetailNavigator? = null

    private val mutableInstantGame = MutableLiveData<InstantGame>()
    val instantGame: LiveData<InstantGame> = mutableInstantGame

    /**
     * An empty string before a game is set; used to pick the user's score for this game.
     */
    val contentId: String
        get() = mutableInstantGame.value?.id.orEmpty()

    var logger: DetailLogger? = null
        private set

    private val getInstantGameDetailTask = GetInstantGameDetailTask()
    private val getUserScoreListTask = GetUserScoreListTask(Unit)
    /**
     * Private, and observed only through observeDetailInfo.
     */
    private val detailRows = MutableLiveData<Resource<List<Any>>>()

    /**
     * These fields keep the latest piece from each source; null means not yet arrived or nothing
     * to show, and that row is then left out.
     */
    private var detail: InstantGameDetail? = null
    private var bestScore: UserScoresResponse.Score? = null
    private var playTime: PlayTime? = null
    private var youtubeVideo: YoutubeVideo? = null

    override fun onCleared() {
        super.onCleared()
        getInstantGameDetailTask.release()
        getUserScoreListTask.release()
        navigator = null
    }

    fun setInstantGame(instantGame: InstantGame) {
        mutableInstantGame.value = instantGame
        // A new logger is made for each game that is set.
        logger = DetailLogger(instantGame.id)
        // The result comes back through the task's LiveData, which is observed only in
        // observeDetailInfo.
        getInstantGameDetailTask.sendEvent(instantGame.id)
        // Collected in viewModelScope, so it stops when the model is cleared; loading and error
        // states leave the video row out.
        viewModelScope.launch {
            gameLauncherServiceRepository.getInstantGameVideoContents(instantGame.id).collect { state ->
                if (state is LoadState.Success) {
                    // Only the first video is kept; an empty list gives no video row.
                    youtubeVideo = state.data.videoList.firstOrNull()
                    publishRows()
                }
            }
        }
        GetGameItemByPackageNameTask(instantGame.id).observeResultOnce { resource ->
            playTime = resource.data?.takeIf { it.hasPlayTime() }?.let {
                PlayTime(it.packageName, it.totalPlayTime, it.lastPlayTime)
            }
            publishRows()
        }
    }

    fun setNavigator(navigator: InstantPlaysDetailNavigator?) {
        this.navigator = navigator
    }

    fun observeDetailInfo(owner: LifecycleOwner, observer: Observer<Resource<List<Any>>>) {
        detailRows.observe(owner, observer)
        getInstantGameDetailTask.asLiveData().observe(owner) { resource ->
            when {
                // Loading and missing data replace the rows, the latter with the task's own error.
                resource.isLoading() -> detailRows.value = Resource.loading()
                resource.data == null -> detailRows.value = Resource.error(resource.error)
                else -> {
                    detail = resource.data
                    publishRows()
                }
            }
        }
        getUserScoreListTask.asLiveData().observe(owner) { resource ->
            bestScore = resource.data?.firstOrNull { it.contentId == contentId }
            publishRows()
        }
    }

    /**
     * For example, a detail with meta, a best score, no play time, no YouTube video and hasVideo
     * false gives [detail, score, meta, bottom padding].
     */
    private fun publishRows() {
        // Returning before the detail arrives means no list without the basic row is ever shown;
        // pieces stored earlier join the list once it arrives.
        val detail = detail ?: return
        val rows = mutableListOf<Any>(detail)
        bestScore?.let { rows.add(it) }
        playTime?.let { rows.add(it) }
        youtubeVideo?.let { rows.add(it) }
        if (detail.hasVideo) {
            // The screen's own video row uses the resized landscape video and its thumbnail.
            rows.add(InstantPlaysVideo(detail.resizedVideoLandscapeUrl, detail.videoLandscapeThumbnailUrl))
        }
        detail.meta?.let { rows.add(it) }
        rows.add(RoundedBottomPaddingItem())
        detailRows.value = Resource.success(rows)
    }

    fun startGame(anchorView: View) {
        // Does nothing until a game is set and a navigator is attached.
        mutableInstantGame.value?.let { navigator?.onStartGame(it, anchorView) }
    }

    fun startShare() {
        mutableInstantGame.value?.let {
            // The game's name is formatted into the share message, and its link goes with it.
            val message = getApplication<Application>().getString(R.string.detail_share_message, it.name)
            navigator?.onStartShare(message, it.link)
        }
    }

    /** Adds the game to the library; the home-screen shortcut is asked for too while the home icons are not hidden. */
    fun addShortcut() {
        // Does nothing before a game is set.
        mutableInstantGame.value?.let { game ->
            AddInstantGameItemTask(game, true).observeResultOnce { resource ->
                navigator?.showAddShortcutToLibraryResult(game, resource.isSuccess(), !settingProvider.isGameIconsHidden())
            }
        }
    }

    fun playVideo(video: YoutubeVideo) {
        navigator?.onPlayYoutube(video)
    }

    fun viewMoreVideos() {
        // Opens more videos for the current game only, and does nothing before one is set.
        mutableInstantGame.value?.let { navigator?.onStartMoreYoutube(it) }
    }
}
