/*
 * Computes play-log statistics for registered games and posts them as a Resource wrapping a
 * play-event builder. doTask recomputes whenever the repository's package-name list LiveData
 * emits. It first runs the skip checks and posts an error if any fails. Otherwise, on an IO
 * thread, it reads the last check time and gathers UsageItem entries, either from
 * UsageStatsManager events or from the single event this task was built with. It then derives the
 * begin time for day-item queries and passes everything to UpdatePlayLogDataWorker, which fills
 * the builder that is posted. The calc-type setting and the LABS_NEW_PLAY_TIME feature decide
 * which event source is used.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.Manifest
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UpdatePlayLogDataWorker
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UpdatePlayLogDataWorker.Companion.EVENT_PAUSE
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UpdatePlayLogDataWorker.Companion.EVENT_RESUME
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UsageItem
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isFirstTimeCheckMbaUsagePermission
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.extension.isAccessGranted
import com.samsung.android.game.gamehome.utility.extension.needToCheckPermission
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.math.min

import org.koin.core.component.inject

/**
 * With the default eventType of -1 the event-based source yields no items, and packageName is only
 * read when building that single event item.
 */
class UpdatePlayLogDataTask(eventType: Int = -1, val packageName: String = "") :
    UseCase<@JvmSuppressWildcards Resource<BigData.PlayLogEventBuilder>, Int>(eventType) {
    private val appContext: Context by inject()
    private val gameItemRepository: GameItemRepository by inject()
    private val historyItemRepository: HistoryItemRepository by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()
    private val systemServiceProvider: SystemServiceProvider by inject()
    private val featureProvider: FeatureProvider by inject()

    /**
     * The package list emitted by the repository is ignored; each emission only triggers a fresh
     * run using the eventType passed to the constructor.
     */
    override fun doTask(eventValue: Int): LiveData<Resource<BigData.PlayLogEventBuilder>> {
        return createSwitchMap(gameItemRepository.getPackageNameItemListAsLiveData())
        { _, eventTypeParam ->

            (checkCalcLogicSkipCondition(eventTypeParam)).let {
                // Posting the error and returning here means no IO work runs and the worker never
                // sees this event.
                if (it != ErrorType.NONE) {
                    liveData.postValue(Resource.error(it))
                    return@createSwitchMap
                }
            }


            onIoThread {
                val playLogEventBuilder = BigData.createPlayEventBuilder()
                val curTime = getCurrentTime()
                val lastCheckTime = settingProvider.getPlayLogDataLastCheckTime(curTime)
                val usageItemList: List<UsageItem> = getUsageItemList(
                    queryStartTime = lastCheckTime,
                    curTime = curTime,
                    eventType = eventTypeParam
                )
                // Needs the already gathered usage list, because in usage-stat mode the earliest
                // item timestamp feeds the begin time.
                val dayItemQueryBeginTime = getDayItemQueryBeginTime(lastCheckTime, usageItemList)

                doCalcPlayLogData(
                    gameItemRepository,
                    historyItemRepository,
                    settingProvider,
                    dayItemQueryBeginTime,
                    usageItemList,
                    lastCheckTime,
                    curTime,
                    playLogEventBuilder
                )
                // The builder is posted after doCalcPlayLogData has filled it in place.
                postResult(
                    Resource.success(playLogEventBuilder)
                )
            }
        }
    }

    /**
     * Checks run in a fixed order: terms agreement applies to every event, web game events then
     * bypass all remaining checks, and the permission, policy and event-type checks apply only in
     * usage-stat mode.
     */
    internal fun checkCalcLogicSkipCondition(eventType: Int): ErrorType {

        if (!isTncAgreed()) {
            GLog.e("TNC not agreed")
            return ErrorType.TNC_NOT_AGREED
        }

        if (UpdatePlayLogDataWorker.isWebGameEventType(eventType)) {
            return ErrorType.NONE
        }

        if (isCalcUsageStatType()) {
            if (!isUsageStatsAccessPermissionGranted()) {
                GLog.e("Permission is not granted")
                return ErrorType.NO_PERMISSION
            }

            if (isNotShowedMbaPolicy()) {
                GLog.e("Mba policy not showed")
                return ErrorType.MBA_POLICY_NOT_SHOWED
            }

            // In usage-stat mode the items come from querying UsageStatsManager, so a single
            // resume or pause trigger carries nothing the query does not already supply.
            if (eventType == EVENT_RESUME || eventType == EVENT_PAUSE) {
                GLog.d("skip, useless event to calc usage type")
                return ErrorType.WRONG_PARAM
            }
        }

        return ErrorType.NONE
    }

    internal fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    internal fun isTncAgreed(): Boolean {
        return !settingProvider.needToShowWelcomePage()
    }

    internal fun isNotShowedMbaPolicy(): Boolean {
        return settingProvider.isFirstTimeCheckMbaUsagePermission()
    }

    internal fun isCalcUsageStatType(): Boolean {
        // True when the stored calc type is 0 or when the feature is unsupported, so an
        // unsupported feature forces usage-stat mode whatever the setting says.
        return settingProvider.getPlayLogCalcType() == 0 || !featureProvider.isSupported(FeatureKey.LABS_NEW_PLAY_TIME)
    }

    internal fun isUsageStatsAccessPermissionGranted(): Boolean {
        val appOpsManager = systemServiceProvider.appOpsManager
        val myUid = android.os.Process.myUid()
        // When needToCheckPermission reports true, the runtime PACKAGE_USAGE_STATS grant decides;
        // otherwise the app-ops access state for this uid decides.
        return if (appOpsManager.needToCheckPermission(myUid, "com.samsung.android.game.gamehome")) {
            PermissionUtil.hasPermission(appContext, Manifest.permission.PACKAGE_USAGE_STATS)
        } else {
            appOpsManager.isAccessGranted(myUid, "com.samsung.android.game.gamehome")
        }
    }

    internal fun getUsageItemList(queryStartTime: Long, curTime: Long, eventType: Int): List<UsageItem> {
        // Web game events and the non-stat mode both build at most one item from the passed event;
        // only usage-stat mode queries the time window from lastCheckTime to curTime.
        return if (UpdatePlayLogDataWorker.isWebGameEventType(eventType) || !isCalcUsageStatType()) {
            getUsageItemListFromGosEvent(eventType, curTime)
        } else {
            getUsageItemListFromUsageStat(queryStartTime, curTime)
        }
    }

    internal fun getUsageItemListFromUsageStat(queryStartTime: Long, curTime: Long): List<UsageItem> {
        // A missing service yields an empty list rather than an error, so the worker still runs
        // with no items.
        val usageStatsManager = systemServiceProvider.usageStatsManager ?: run {
            GLog.e("Failed to get System Service ")
            return emptyList()
        }
        val queriedUsageEvents = queryEvents(usageStatsManager, queryStartTime, curTime)

        val gameItemList = gameItemRepository.getList()
        // Keyed by package name so each event's package can be checked in constant time; only the
        // keys are read here.
        val itemMap = gameItemList.associateBy { it.packageName }
        // query all usageEvents from registered gameItems
        val usageItemList = ArrayList<UsageItem>()
        // One Event object is reused: getNextEvent overwrites its fields on each call, so the
        // values are copied into a new UsageItem before the next iteration.
        val queryUsageEvent = UsageEvents.Event()
        while (queriedUsageEvents.getNextEvent(queryUsageEvent)) {
            if (isUsefulEvent(queryUsageEvent.packageName, queryUsageEvent.eventType, itemMap)) {
                GLog.i("usage ${queryUsageEvent.packageName} eventType ${queryUsageEvent.eventType}")
                usageItemList.add(
                    UsageItem(
                        queryUsageEvent.packageName, queryUsageEvent.eventType, queryUsageEvent.timeStamp
                    )
                )
            }
        }
        return usageItemList
    }

    internal fun queryEvents(usageStatsManager: UsageStatsManager, queryStartTime: Long, curTime: Long) =
        usageStatsManager.queryEvents(queryStartTime, curTime)

    private fun isUsefulEvent(packageName: String, eventType: Int, gameItemMap: Map<String, GameItem>): Boolean {
        return isTransitionUsageEvent(eventType) && gameItemMap.containsKey(packageName)
    }

    /**
     * ACTIVITY_STOPPED is kept alongside resume and pause, so stop transitions also reach the
     * worker.
     */
    private fun isTransitionUsageEvent(eventType: Int) =
        eventType == EVENT_RESUME || eventType == EVENT_PAUSE || eventType == UsageEvents.Event.ACTIVITY_STOPPED

    private fun getUsageItemListFromGosEvent(eventType: Int, curTime: Long): List<UsageItem> {
        // -1 is the constructor default and means no triggering event, so nothing is reported.
        return when (eventType) {
            -1 -> emptyList()
            else -> listOf(UsageItem(packageName, eventType, curTime))
        }
    }

    /**
     * In usage-stat mode the start is the earliest usage timestamp, or 0 when there are no items.
     * Otherwise it is the earliest foregroundTimeStamp among games that have one, falling back to
     * lastCheckTime. Example: lastCheckTime 1,000,000,000 and earliest timestamp 900,000,000 give
     * 900,000,000 - 172,800,000 = 727,200,000.
     */
    private fun getDayItemQueryBeginTime(lastCheckTime: Long, usageItemList: List<UsageItem>): Long {
        val startTime: Long =
            if (isCalcUsageStatType()) {
                usageItemList.minBy { it.timeStamp }?.timeStamp ?: 0L
            } else {
                gameItemRepository.getList().filter { it.hasForegroundTimeStamp() }
                    .minBy { it.foregroundTimeStamp }?.foregroundTimeStamp ?: lastCheckTime
            }
        // two days before the earlier of lastCheckTime and startTime
        return min(lastCheckTime, startTime) - 172800000L
    }

    /**
     * A new worker is created on each call with the computed begin time; it writes its results
     * into playLogEventBuilder, which the caller posts afterwards.
     */
    internal fun doCalcPlayLogData(
        gameItemRepository: GameItemRepository,
        historyItemRepository: HistoryItemRepository,
        settingProvider: GameLauncherSettingProvider,
        dayItemQueryBeginTime: Long,
        usageItemList: List<UsageItem>,
        lastCheckTime: Long,
        curTime: Long,
        playLogEventBuilder: BigData.PlayLogEventBuilder
    ) {
        UpdatePlayLogDataWorker(
            gameItemRepository,
            historyItemRepository,
            settingProvider,
            dayItemQueryBeginTime
        )
            .doCalcPlayLogData(
                usageItemList,
                lastCheckTime,
                curTime,
                playLogEventBuilder
            )
    }
}
