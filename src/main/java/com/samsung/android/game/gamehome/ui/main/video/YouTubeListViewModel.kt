/*
 * Holds the state for the video list: the package and game ids, a single content-loading task, and
 * sets of video ids that feed the shown, viewed and newly viewed counts. Because these are sets,
 * adding the same id twice leaves each count unchanged. The host must assign packageName before
 * the first call to observeYouTubeContents. Otherwise no task is created, and requestMoreItems
 * does nothing.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.domain.interactor.GetYoutubeContentsTask
import com.samsung.android.game.gamehome.domain.interactor.MarkUpWatchingVideoTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.domain.subclass.youtube.YoutubeContents
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.utility.resource.Resource

class YouTubeListViewModel(application: Application) : AndroidViewModel(application) {
    var packageName: String? = null
    var gameId: String? = null

    private var navigator: YouTubeListNavigator? = null

    private var getYoutubeContentsTask: GetYoutubeContentsTask? = null

    /**
     * Each count is the size of its set. For example, showing A, A and B gives a shown count of 2.
     */
    private val shownVideoSet: MutableSet<String> = mutableSetOf()
    private val viewedVideoSet: MutableSet<String> = mutableSetOf()
    /**
     * This set is filled only by playVideo, while viewedVideoSet can also grow through
     * addViewedVideoCount.
     */
    private val newViewedVideoSet: MutableSet<String> = mutableSetOf()

    fun getShownVideoCount(): Int {
        return shownVideoSet.size
    }

    fun getViewedVideoCount(): Int {
        return viewedVideoSet.size
    }

    fun getNewViewedVideoCount(): Int {
        return newViewedVideoSet.size
    }

    fun observeYouTubeContents(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<YoutubeContents>>
    ) {
        // The task is built once, from the ids present at the first call. Later changes to
        // packageName or gameId have no effect on it.
        if (getYoutubeContentsTask == null) {
            packageName?.let {
                GetYoutubeContentsTask(
                    GetYoutubeContentsTask.EventParam(
                        it,
                        gameId
                    )
                )
            }?.let { getYoutubeContentsTask = it }
        }

        // Each call adds an observer to the same task, so later calls do not start a new load.
        getYoutubeContentsTask?.asLiveData()?.observe(lifecycleOwner, observer)
    }

    fun addViewedVideoCount(videoId: String) {
        viewedVideoSet.add(videoId)
    }

    fun requestMoreItems() {
        getYoutubeContentsTask?.retry()
    }

    /**
     * The task is released and the navigator dropped so the model keeps no reference to the
     * activity.
     */
    override fun onCleared() {
        getYoutubeContentsTask?.release()
        navigator = null
        super.onCleared()
    }

    fun setNavigator(navigator: YouTubeListNavigator) {
        this.navigator = navigator
    }

    fun showVideo(videoId: String) {
        shownVideoSet.add(videoId)
    }

    fun playVideo(video: YoutubeVideo, position : Int) {
        val videoId = video.videoId

        // The video is recorded in both sets before navigating. Playing A twice and then B gives a
        // new viewed count of 2.
        viewedVideoSet.add(videoId)
        newViewedVideoSet.add(videoId)

        // With no package name, marking the video is skipped, but playback still goes ahead.
        packageName?.let {
            MarkUpWatchingVideoTask(
                MarkUpWatchingVideoTask.EventParam(
                    it,
                    videoId
                )
            ).observeResultOnce {
                GLog.d("Mark youtube Item success? : ${it.isSuccess()}")
            }
        }

        navigator?.onPlayYoutube(video, position)
    }
}
