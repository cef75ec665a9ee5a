/*
 * Builds the recently played games list for a set of package names and publishes it through the
 * inherited liveData as Resource states. doTask first filters stored game items on an IO thread.
 * It then sends package, game id and play minutes to the game launcher service from the UI thread,
 * and pads the answer with empty entries for names the service did not return. Finally it merges
 * personalization promotion text and YouTube videos into the same GameInfo objects. Observers get
 * loading first, then either an error or a success posted before videos arrive and posted again
 * once every video request has finished.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.utility.GalaxyStorePromotionTextUtil
import com.samsung.android.game.gamehome.domain.utility.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

/**
 * Get information about recently played games
 * - GameInfo that corresponds to each packageName in [packageNameList]
 * - GameInfo is combined with personalization promotion information and YouTube content information
 * @param packageNameList List of package names to look up
 */
class GetRecentGameContentsTask @JvmOverloads constructor(
    packageNameList: List<String>? = null
) : UseCase<@JvmSuppressWildcards Resource<List<GameInfo>>, List<String>?>(packageNameList) {

    /**
     * Resolved from Koin on first access, so the lookup happens inside doTask rather than at
     * construction.
     */
    private val gameLauncherServiceRepository by lazy {
        getKoin().get<GameLauncherServiceRepository>()
    }

    /**
     * Also resolved lazily from Koin; first read on the IO thread in doTask.
     */
    private val gameItemRepository by lazy {
        getKoin().get<GameItemRepository>()
    }

    /**
     * 1) Get play time from game db
     * 2) Get GameInfo list through network with packageName, gameId and play time
     * 3) Combine personalization promotion info with the acquired GameInfo
     * 4) Combine YoutubeContents with the acquired GameInfo
     */
    override fun doTask(eventValue: List<String>?): LiveData<Resource<List<GameInfo>>> {
        // Set with value rather than postValue, so doTask must be called on the main thread;
        // observers see loading before any result.
        liveData.value = Resource.loading()

        // Null or empty input ends the task at once with NO_ITEMS, and no thread switch or network
        // call is made.
        if (eventValue.isNullOrEmpty()) {
            liveData.value = Resource.error(ErrorType.NO_ITEMS)
            return liveData
        }

        // The repository read runs off the main thread, so results from here on are delivered with
        // postValue.
        onIoThread {
            /* 1) Get info from game_item db */
            val gameItemList = gameItemRepository.getList().filter { item ->
                eventValue.contains(item.packageName)
            }

            // No stored item matches any requested name, e.g. requested [a, b] with neither in the
            // game db, so the network step is skipped.
            if (gameItemList.isEmpty()) {
                liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
            } else {
                // change milliSecond to Minute
                gameItemList.forEach {
                    // The guard reads todayPlayTime while the value changed is totalPlayTime.
                    // Integer division turns e.g. 150000 ms into 2 minutes, and a negative
                    // todayPlayTime sets totalPlayTime to 0. The new value is assigned onto the
                    // items returned by getList.
                    if (it.todayPlayTime >= 0) {
                        it.totalPlayTime = it.totalPlayTime / 60000
                    } else {
                        it.totalPlayTime = 0
                    }
                }

                // Each entry is package name, game id and minutes as Int, the shape
                // getRecentGameContents takes.
                val pkgWithPlaytime = gameItemList.map {
                    Triple(it.packageName, it.gameId, it.totalPlayTime.toInt())
                }

                // The returned LiveData is observed here because LiveData allows observe only on
                // the main thread.
                onUiThread {
                    /* 2) Get GameInfo list through network by selected items */
                    gameLauncherServiceRepository.getRecentGameContents(pkgWithPlaytime).asStatusLiveData()
                        .observeResultOnce(
                            Observer { result ->
                                when (result?.status ?: Status.ERROR) {
                                    Status.SUCCESS -> {
                                        // Copies the service answer into a mutable list so
                                        // placeholders can be appended; null data leaves it empty
                                        // and every requested name becomes a placeholder.
                                        val gameInfoList = arrayListOf<GameInfo>()
                                        result?.data?.let { list ->
                                            list.forEach { item ->
                                                gameInfoList.add(item)
                                            }
                                        }

                                        // The result holds only the items that were found,
                                        // so an empty object is added for each missing package name
                                        val listForNullRecommendation = mutableListOf<GameInfo>()
                                        val addedPackageList = gameInfoList.map {
                                            it.packageName
                                        }
                                        // Placeholders follow the found items, in request order:
                                        // request [a, b, c] with answer [a, c] yields [a, c, empty
                                        // b]. A name repeated in eventValue and missing from the
                                        // answer gets one placeholder per occurrence, since
                                        // addedPackageList is not updated.
                                        eventValue.forEach {
                                            if (!addedPackageList.contains(it)) {
                                                listForNullRecommendation.add(
                                                    GameInfo.createEmptyObject(it)
                                                )
                                            }
                                        }

                                        gameInfoList.addAll(listForNullRecommendation)

                                        /* 3) Combine Personalization Promotion Info */
                                        combinePersonalizationPromotion(gameInfoList)

                                        /* 4) Combine Youtube list by packageName */
                                        combineYoutubeContents(gameInfoList)
                                    }
                                    // Loading from the network step is forwarded, so observers
                                    // keep seeing loading.
                                    Status.LOADING -> {
                                        liveData.postValue(Resource.loading())
                                    }
                                    // Also reached when result is null; a missing error falls back
                                    // to NETWORK_UNKNOWN.
                                    Status.ERROR -> {
                                        liveData.postValue(
                                            Resource.error(
                                                result?.error
                                                    ?: NetworkErrorType.NETWORK_UNKNOWN
                                            )
                                        )
                                    }
                                }
                            }
                        )
                }
            }
        }

        return liveData
    }

    /**
     * Adds personalization text to each GameInfo in place, using the first marketing entry with
     * the same package name. Items with no match keep their promotionInfo unchanged, including
     * null.
     */
    private fun combinePersonalizationPromotion(gameInfoList: List<GameInfo>) {
        val personalPromotionList =
            GalaxyStorePromotionTextUtil.getPersonalizationMarketingTextList()

        gameInfoList.forEach { item ->
            val found = personalPromotionList.find { it.packageName == item.packageName }
            found?.let {
                // An item without a promotion gets one with an empty description to hold the
                // personalization fields; an existing promotion keeps its other fields.
                val promotionInfo = item.promotionInfo ?: Promotion(description = "")
                item.promotionInfo = promotionInfo
                with(item.promotionInfo!!) {
                    isPersonPromotion = true
                    person_hunId = found.hunId
                    person_title = found.title
                    person_description = found.description
                    person_link = found.link
                    person_linkType = found.linkType
                    person_startTime = found.startTime
                }
            }
        }
    }

    /**
     * Posts gameInfoList as success at once, then requests YouTube contents for each item and
     * posts the same list again after every request has reached SUCCESS or ERROR. Both posts carry
     * the same list object, whose items get videoList assigned in place, so holders of the first
     * post see the videos appear.
     */
    private fun combineYoutubeContents(gameInfoList: List<GameInfo>) {
        // Post data first (videoList is empty at this moment)
        // Data will be updated when loading youtube data is complete
        GLog.d("Post data without youtube first")
        liveData.postValue(Resource.success(gameInfoList))

        // Counts outstanding requests; LOADING does not decrement it. LiveData observers run on
        // the main thread, so these counters are not changed concurrently.
        var numberOfRequest = gameInfoList.size
        var needPost = true
        gameInfoList.forEach { info ->
            gameLauncherServiceRepository.getYoutubeRecommendContents(
                info.packageName, info.gameId
            ).asStatusLiveData().observeResultOnce(
                Observer { result ->
                    when (result?.status ?: Status.ERROR) {
                        Status.SUCCESS -> {
                            // A SUCCESS with null data still counts as finished but sets no
                            // videos. Videos go to the first item with the matching package name.
                            result?.data?.let { response ->
                                gameInfoList.find {
                                    it.packageName == info.packageName
                                }?.videoList = response.videoList
                            }
                            numberOfRequest--
                        }
                        Status.LOADING -> {
                            GLog.d("loading")
                        }
                        Status.ERROR -> {
                            GLog.e("GetYoutubeList failed : ${result?.error}")
                            numberOfRequest--
                        }
                    }

                    // With three items, the third SUCCESS or ERROR callback brings the count to 0
                    // and triggers the second post; needPost keeps any later callback from posting
                    // it again.
                    if (numberOfRequest == 0 && needPost) {
                        needPost = false
                        GLog.d("Combine youtube data is complete. Post data")
                        liveData.postValue(Resource.success(gameInfoList))
                    }
                }
            )
        }
    }
}
