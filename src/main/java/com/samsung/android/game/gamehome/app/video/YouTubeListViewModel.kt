/*
 * Loads a game's YouTube videos through a use case flow and appends each emitted page to a running
 * list. After each page it publishes a copy of that list to the screen through playVideoEvent. The
 * loading flags and the set of known ids keep the first load from starting twice. The viewed and
 * played id sets record what the user has seen, and notifyPlayVideo records a play locally before
 * reporting it through a second use case.
 */
package com.samsung.android.game.gamehome.app.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.domain.usecase.video.GetYouTubeContentsUseCase
import com.samsung.android.game.gamehome.domain.usecase.video.MarkUpWatchingVideoUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class YouTubeListViewModel(
    application: Application,
    private val loadVideosUseCase: GetYouTubeContentsUseCase,
    private val markUpWatchingVideoUseCase: MarkUpWatchingVideoUseCase
) : AndroidViewModel(application) {
    val isLoading = MutableLiveData(false)
    val isLoaded = MutableLiveData(false)
    /**
     * Filled only from loaded pages; once it holds any id, loadYouTubeContents returns early, so
     * the first load runs at most once per view model.
     */
    private val videoIds = linkedSetOf<String>()
    val playedVideoIds = linkedSetOf<String>()
    val viewedVideoIds = linkedSetOf<String>()
    /**
     * Every video loaded so far, page after page; playVideoEvent hands the list to the screen.
     */
    val videos = mutableListOf<YoutubeVideo>()
    val playVideoEvent = MutableLiveData<List<YoutubeVideo>>()

    fun loadYouTubeContents(gamePackageName: String, playPackageName: String) {
        // Skip when a page has already arrived or a load is still running.
        if(videoIds.isNotEmpty() || isLoading.value == true) {
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            loadVideosUseCase(gamePackageName, playPackageName)
                .catch {
                    // A failed load clears the spinner and marks loading as finished; isLoaded is
                    // set nowhere else.
                    isLoaded.value = true
                    isLoading.value = false
                }.map { videos ->
                    videoIds.addAll(videos.map { it.videoId })
                    videos
                }.onEach { videos ->
                    // Remember which videos the user has already watched
                    videos.filter { it.isViewed }
                        .forEach { viewedVideoIds.add(it.videoId) }
                }.collect {
                    videos.addAll(it)
                    // toList hands observers a snapshot, not the list that later pages keep
                    // appending to.
                    playVideoEvent.value = videos.toList()
                    isLoading.value = false
                }
        }
    }

    /**
     * Asks for the next page while no first load runs; false once the last page is in.
     */
    fun loadMore() = isLoading.value != true && loadVideosUseCase.loadMore()

    fun notifyPlayVideo(gamepackageName: String, playPackageName: String) {
        // The second argument is what gets stored as the video id, in both sets.
        playedVideoIds.add(playPackageName)
        viewedVideoIds.add(playPackageName)
        viewModelScope.launch {
            markUpWatchingVideoUseCase(gamepackageName, playPackageName)
        }
    }
}
