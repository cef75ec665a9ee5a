/*
 * Pages through a game's YouTube "more" videos and merges every page into one YoutubeContents
 * object. That object is emitted as a success value after each load. pageKey carries the server's
 * next key from one doTask call to the next, so each new event fetches the following page. When
 * the answered request was the "top" page, recommended videos are fetched first and placed ahead
 * of the page's videos. retry resends the constructor parameters, so it re-runs doTask with
 * whatever pageKey currently holds.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.subclass.youtube.YoutubeContents
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status as ResourceStatus
import org.koin.core.component.inject

class GetYoutubeContentsTask(initValue: EventParam) :
    UseCase<Resource<YoutubeContents>, GetYoutubeContentsTask.EventParam>(initValue) {
    private val eventParam: EventParam = initValue
    private val youtubeRepository: GameLauncherServiceRepository by inject()
    /**
     * Changes only on a successful response, so a doTask after an error asks for the same page
     * again.
     */
    private var pageKey: String = YOUTUBE_MORE_MORE_CONTENTS_PAGING_KEY_TOP
    /**
     * The same instance grows across pages and is emitted each time, so observers always see the
     * full accumulated list.
     */
    private val contents = YoutubeContents(initValue.sourcePackageName)

    override fun doTask(eventValue: EventParam): LiveData<Resource<YoutubeContents>> {
        liveData.value = Resource.loading()
        // Package name and game id come from the event, but the page key comes from the field,
        // never from the event.
        UseCaseRunner.run(youtubeRepository.getYoutubeMoreContents(eventValue.packageName, eventValue.gameId, pageKey).asStatusLiveData()) {
            onContentsLoaded(it)
        }
        return liveData
    }

    fun retry() {
        sendEvent(eventParam)
    }

    private fun onContentsLoaded(resource: Resource<YoutubeMoreResponse?>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                liveData.value = Resource.loading()
            }
            ResourceStatus.ERROR -> {
                liveData.value = Resource.error(resource.error)
            }
            ResourceStatus.SUCCESS -> {
                // A success with null data falls through to the NetworkNoDisplayDataException
                // below.
                resource.data?.let { response ->
                    // next page key 갱신.
                    pageKey = response.nextKey
                    contents.totalNumber = response.totalNumber
                    // Recommended videos are appended before the page's videos. appendMoreContents
                    // then filters against them, so a video present in both lists appears once, at
                    // its recommended position.
                    if (response.requestKey == YOUTUBE_MORE_MORE_CONTENTS_PAGING_KEY_TOP) {
                        fetchRecommendContents {
                            appendRecommendContents(it)
                            appendMoreContents(response)
                            liveData.value = Resource.success(contents)
                        }
                    } else {
                        appendMoreContents(response)
                        liveData.value = Resource.success(contents)
                    }
                    // Skips the no-data error emission below.
                    return
                }
                liveData.value = Resource.error(NetworkNoDisplayDataException())
            }
        }
    }

    private fun fetchRecommendContents(onLoaded: (YoutubeRecommendResponse?) -> Unit) {
        val packageName = eventParam.packageName
        val gameId = eventParam.gameId
        UseCaseRunner.run(youtubeRepository.getYoutubeRecommendContents(packageName, gameId).asStatusLiveData()) {
            onRecommendLoaded(onLoaded, it)
        }
    }

    /**
     * A recommend error is turned into null, so the first page still shows with only its own
     * videos. A loading status is only logged and does not call onLoaded.
     */
    private fun onRecommendLoaded(
        onLoaded: (YoutubeRecommendResponse?) -> Unit,
        resource: Resource<YoutubeRecommendResponse?>
    ) {
        when (resource.status) {
            ResourceStatus.LOADING -> Logger.debug("loading")
            ResourceStatus.ERROR -> {
                Logger.error("GetYoutubeRecommendContents failed : ${resource.error}")
                onLoaded(null)
            }
            ResourceStatus.SUCCESS -> onLoaded(resource.data)
        }
    }

    /**
     * Example: existing ids [a, b] and response [b, c] add only c.
     */
    private fun appendMoreContents(response: YoutubeMoreResponse) {
        // 기존 영상과 중복되지 않도록 필터링 한다.
        val existVideoIdSet = contents.videos.map { it.videoId }
        val dataList: List<YoutubeVideo> = response.videoList.filter { !existVideoIdSet.contains(it.videoId) }
        contents.videos += dataList
        // An empty next key marks the last page. The server total is then replaced by the real
        // collected count, for example 50 reported but 47 unique gives 47.
        if (response.nextKey.isEmpty()) {
            // last page
            contents.totalNumber = contents.videos.size
        }
    }

    /**
     * Appends recommended videos in ascending clickCount order. A null response or null list adds
     * nothing.
     */
    private fun appendRecommendContents(response: YoutubeRecommendResponse?) {
        response?.videoList?.sortedBy { it.clickCount }?.let {
            contents.videos += it
        }
    }

    companion object {
        private const val YOUTUBE_MORE_MORE_CONTENTS_PAGING_KEY_TOP = "top"
    }

    /**
     * sourcePackageName always returns packageName; the constructor passes it to YoutubeContents.
     */
    data class EventParam(val packageName: String, val gameId: String?) {
        val sourcePackageName: String
            get() {
                return packageName
            }
    }
}
