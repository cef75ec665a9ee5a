/*
 * Builds a share card for one game by combining its play details with its server stats into a
 * ShareContentItem. It stores that item and posts it once the app icon and the top background are
 * ready. The two drawable loads run side by side, and each callback sets its own State property.
 * That property's observable delegate copies the value into currentState, whose own delegate
 * pushes the combined MultiState into _multiState. A one-shot observer on that LiveData then turns
 * Success or Error into the task's Resource result.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem
import com.samsung.android.game.gamehome.data.repository.sharecontentitem.ShareContentItemRepository
import com.samsung.android.game.gamehome.usecase.combineLatestResultOnceWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeResultStateOnce
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.state.MultiState
import com.samsung.android.game.gamehome.utility.state.State
import kotlin.properties.Delegates

/**
 * How many of the most recent history days feed the today, yesterday and two-days-ago play times.
 */
private const val SHARE_HISTORY_ITEM_COUNT = 3

class GetShareContentItemTask @JvmOverloads constructor(
    val context: Context,
    private val iconMaskingRes: Int = 0
) : UseCase<@JvmSuppressWildcards Resource<ShareContentItem>, String>() {
    companion object {
        private const val MAX_SHARE_CONTENT_ITEM_STORE_SIZE = 100
        /**
         * When the user percentile equals one of these values, no gradient is loaded and the
         * background step is marked done at once.
         */
        private val rankArray = arrayOf(10, 20, 30)
    }

    private val shareContentItemRepository: ShareContentItemRepository by lazy {
        getKoin().get<ShareContentItemRepository>()
    }

    /**
     * Every assignment is folded into currentState, which in turn republishes the combined state.
     */
    private var getAppIconState: State<Any> by Delegates.observable(State.Init()) { _, _, newValue ->
        currentState = currentState.copy(getAppIconState = newValue)
    }

    private var getAppBackgroundState: State<Any> by Delegates.observable(State.Init()) { _, _, newValue ->
        currentState = currentState.copy(getAppBackgroundState = newValue)
    }

    /**
     * Holds both drawable states together; each replacement recomputes getMultiState and sets it
     * on _multiState, so that value only changes when one of the two State properties above is
     * assigned.
     */
    private var currentState: GetDrawableState<Any, Any> by Delegates.observable(GetDrawableState(State.Init(), State.Init())) { _, _, newValue ->
        _multiState.value = newValue.getMultiState()
    }

    private val _multiState = MutableLiveData<MultiState<Any, Any>>()
    private val multiState: LiveData<MultiState<Any, Any>>
        get() = _multiState

    override fun doTask(packageName: String): LiveData<Resource<ShareContentItem>> {
        // Loading is posted first so observers see progress while both lookups run.
        liveData.postValue(Resource.loading())
        // The list task's result arrives as data.first and the detail task's result as
        // data.second.
        GetGameDetailInfoByPackageNameListTask(listOf(packageName)).combineLatestResultOnceWith(
            GetDetailGameInfoTask(
                GetDetailGameInfoTask.EventParam(
                    packageName = packageName,
                    gameId = null,
                    storeType = null,
                    forceUpdate = true
                )
            )
        ).observeResultOnce(
            Observer {
                // Null emissions are skipped, and results that are neither success nor error fall
                // through the when without posting anything.
                if (it == null) return@Observer
                when {
                    it.isSuccess() -> {
                        // Missing stats fall back to -1 for the percentile and to -1L for the
                        // average play time.
                        val statsUserPercentile =
                            it.data?.second?.statsInfo?.userPercentile ?: -1
                        val galaxyPlayTimeAsMillisecond = it.data?.second?.statsInfo?.getGalaxyPlayTimeByRatingAsMillisecond(
                            "average"
                        ) ?: -1L
                        // Only the first entry is used, and it must carry a gameItem; otherwise
                        // the run block posts NO_ITEMS.
                        it.data?.first?.firstOrNull()?.takeIf { info -> info.gameItem != null }?.let { playGameInformation ->
                            val gameItem = playGameInformation.gameItem!!
                            val historyVisibleRows = playGameInformation.historyDayItemList.takeLast(SHARE_HISTORY_ITEM_COUNT)
                            // The last history row is treated as today. For example, two rows with
                            // play times 40 and 15 give Triple(0, 40, 15), so today is 15,
                            // yesterday is 40 and two days ago is 0; an empty history gives all
                            // zeros.
                            val pTimes = when (historyVisibleRows.size) {
                                1 -> Triple(0L, 0L, historyVisibleRows[0].playTime)
                                2 -> Triple(0L, historyVisibleRows[0].playTime, historyVisibleRows[1].playTime)
                                3 -> Triple(historyVisibleRows[0].playTime, historyVisibleRows[1].playTime, historyVisibleRows[2].playTime)
                                else -> {
                                    Triple(0L, 0L, 0L)
                                }
                            }
                            // Moment of sharing, stored as the item's time.
                            val curDayDate = System.currentTimeMillis()
                            val shareContentItem = ShareContentItem(
                                // The app's GameItem keeps no longest streak or played-day count:
                                // those two stay at their "none" defaults.
                                packageName = gameItem.packageName,
                                time = curDayDate,
                                gameName = gameItem.gameName,
                                installedDate = gameItem.installTime,
                                totalPlayTime = gameItem.totalPlayTime,
                                topPercentage = statsUserPercentile,
                                lastPlayedDate = gameItem.lastPlayTime,
                                playDayCombo = gameItem.playDayCombo,
                                dailyPlayTimeToday = pTimes.third,
                                dailyPlayTimeYesterday = pTimes.second,
                                dailyPlayTime2daysAgo = pTimes.first,
                                averageGalaxyGamerDailyPlayTime = galaxyPlayTimeAsMillisecond
                            )

                            // Storage runs on the IO thread and does not wait for the image loads.
                            // When more than 100 items are stored, the first item getList returns
                            // is deleted before the new item is inserted.
                            onIoThread {
                                shareContentItemRepository.apply {
                                    val list = getList()
                                    if (list.size > MAX_SHARE_CONTENT_ITEM_STORE_SIZE) {
                                        delete(list.first())
                                    }
                                    insert(shareContentItem)
                                }
                            }

                            // The drawable is attached to the same shareContentItem object that is
                            // posted later, so the posted item carries it once the icon state is
                            // Success.
                            ImageLoader.loadAppIconWithMaskAsDrawable(
                                context,
                                packageName,
                                iconMaskingRes
                            ) { appIconWithMaskDrawable ->
                                shareContentItem.appIconDrawableWithMask = appIconWithMaskDrawable
                                getAppIconState = State.Success(Any())
                            }
                            if (rankArray.contains(statsUserPercentile)) {
                                getAppBackgroundState = State.Success(Any())
                            } else {
                                // For any other percentile, including the -1 fallback, the icon's
                                // gradient supplies the top background.
                                ImageLoader.loadAppIconAsGradientInfo(
                                    context,
                                    packageName
                                ) { topBackground ->
                                    shareContentItem.topBackgroundDrawable = topBackground.drawable
                                    getAppBackgroundState = State.Success(Any())
                                }
                            }
                            // Success posts the finished item and Error posts UNKNOWN; Loading and
                            // Init only log while waiting for a later state.
                            multiState.observeResultStateOnce(
                                Observer {
                                    when {
                                        it is MultiState.Success<*, *> -> {
                                            GLog.d("Success")
                                            liveData.postValue(Resource.success(shareContentItem))
                                        }
                                        it is MultiState.Loading -> {
                                            GLog.d("Loading")
                                        }
                                        it is MultiState.Init -> {
                                            GLog.d("Init")
                                        }
                                        it is MultiState.Error -> {
                                            GLog.d("Error")
                                            liveData.postValue(Resource.error(ErrorType.UNKNOWN))
                                        }
                                    }
                                }
                            )
                        } ?: run {
                            liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
                        }
                    }
                    // A failed lookup is reported as NO_ITEMS, the same as a missing game item.
                    it.isError() -> liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
                }
            }
        )

        return liveData
    }
}
