package com.samsung.android.game.gamehome.app.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.domain.usecase.video.LoadYouTubeVideosUseCase
import com.samsung.android.game.gamehome.domain.usecase.video.MarkUpWatchingVideoUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class YouTubeListViewModel(
    application: Application,
    private val loadVideosUseCase: LoadYouTubeVideosUseCase,
    private val markUpWatchingVideoUseCase: MarkUpWatchingVideoUseCase
) : AndroidViewModel(application) {
    val isLoading = MutableLiveData(false)
    val isLoaded = MutableLiveData(false)
    /**
     * Linked sets keep videos in arrival order and store a repeated id only once.
     */
    private val videoIds = linkedSetOf<String>()
    private val playedVideoIds = linkedSetOf<String>()
    private val viewedVideoIds = linkedSetOf<String>()
    val playVideoEvent = MutableLiveData<Unit>()

    fun loadYouTubeContents(gamePackageName: String, playPackageName: String) {
        // Skips the call while a load is running or once ids are stored; an empty result leaves
        // the ids empty, so a later call loads again.
        if(videoIds.isNotEmpty() || isLoading.value == true) {
            return
        }
        // Set before launching so a second call arriving before the coroutine starts is already
        // turned away.
        isLoading.value = true
        viewModelScope.launch {
            loadVideosUseCase(gamePackageName, playPackageName)
                .catch {
                    isLoaded.value = true
                }.map { videos ->
                    videoIds.addAll(videos.map { it.videoId })
                    videos
                }.onEach { videos ->
                    // Remember which videos the user has already watched
                    videos.filter { it.isViewed }
                        .forEach { viewedVideoIds.add(it.videoId) }
                }.collect {
                    // Runs after every emitted list, not only the first.
                    isLoading.value = false
                }
        }
    }

    fun notifyPlayVideo(gamepackageName: String, playPackageName: String) {
        viewModelScope.launch {
            markUpWatchingVideoUseCase(gamepackageName, playPackageName)
        }
    }
}
