/*
 * Adds play time to known games, taken either from one direct event or from the system usage-event
 * log between the last saved update time and now. Each time the game list LiveData emits, doTask
 * checks the preconditions and the event type, then on a background thread turns events into
 * resume, pause and stop transitions. It pairs those transitions into PlayLogEntity intervals,
 * sums them per game, and saves the changed games, the intervals and the new update time. The
 * GameEntity objects in the package map are changed in place and carry state between toUsageItems,
 * applyUsageItems and the final isUpdated filter.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.Manifest
import android.app.usage.UsageEvents
import android.content.Context
import android.os.Process

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.db.entity.PlayLogEntity
import com.samsung.android.game.gamehome.data.type.EventType
import com.samsung.android.game.gamehome.data.type.PlayState
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.feature.FeatureFlag
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.needToShowMbaPolicy
import com.samsung.android.game.gamehome.utility.DimenUtils
import com.samsung.android.game.gamehome.utility.PermissionUtils
import com.samsung.android.game.gamehome.utility.TabletUtil
import com.samsung.android.game.gamehome.utility.extension.isOpAllowed
import com.samsung.android.game.gamehome.utility.extension.isOpAllowedFallback
import com.samsung.android.game.gamehome.utility.resource.MbaPolicyNotShowedException
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NotUseAutoTimeException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.TncNotAgreedException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository

import org.koin.core.component.inject

import java.util.concurrent.TimeUnit

/**
 * Posts success with Unit, or an error holding the first failed precondition or a
 * WrongParamException; nothing is written to storage on either error.
 */
class UpdatePlayTimeTask(param: EventParam) : UseCase<Resource<Unit>, EventParam>(param) {

    private val context: Context by inject()
    private val gameRepository: GameRepository by inject()
    private val usageRepository: UsageRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val dataProviderService: SystemServiceProvider by inject()
    private val features: AdConfig by inject()

    override fun doTask(eventValue: EventParam): LiveData<Resource<Unit>> {
        return createSwitchMap(gameRepository.getAllGames()) { _, eventParam ->
            val eventType = eventParam.eventType
            val packageName = eventParam.packageName

            // Checks stop at the first failure; the error is posted before any repository read or
            // write.
            checkPreconditions()?.let {
                postResult(Resource.error(it)); return@execute
            }

            // Rejects event types that do not fit the current play-time mode, as decided by
            // isEventAllowed.
            if (!isEventAllowed(eventType)) {
                postResult(Resource.error(WrongParamException())); return@execute
            }

            runInBackground {
                // Games are keyed by package name, and associateBy keeps the last entity for a
                // repeated name; events for packages missing from this map are dropped later.
                var gameItemMap = gameRepository.getGames().associateBy { it.packageName }
                val playLogEventBuilder = BigDataLogger.PlayLogFactory.create()
                val currentTime = now()
                val lastUpdateTime = gameLauncherSettings.lastUpdateTime(currentTime)
                // A direct event gives one item stamped with the current time, with its state from
                // toPlayState; every other event type reads the system log for the window from
                // lastUpdateTime to currentTime.
                val usageEventItemList = if (eventType.isDirect()) {
                    listOf(
                        UsageEventItem(
                            packageName,
                            toPlayState(eventType),
                            currentTime
                        )
                    )
                } else {
                    queryUsageEvents(lastUpdateTime, currentTime, gameItemMap)
                }

                val usageItemList = toUsageItems(usageEventItemList, gameItemMap)

                applyUsageItems(usageItemList, gameItemMap, playLogEventBuilder)
                // Keeps only entities marked by updateGameItem or addPlayTime, so a game that got
                // an event but no added time is still saved with its new state and timestamp.
                gameItemMap = gameItemMap.filter { it.value.isUpdated }
                Logger.debug(
                    "from ${DimenUtils.formatTime(lastUpdateTime)} to ${
                        DimenUtils.formatTime(currentTime)
                    } packages ${gameItemMap.map { it.value.packageName }}"
                )
                // The update time is saved after the writes and on both paths, so a direct event
                // also moves the start of the next log query forward to now.
                gameRepository.updateGames(gameItemMap.values.toList())
                usageRepository.insertUsage(usageItemList)
                gameLauncherSettings.saveLastUpdateTime(currentTime)
                postResult(Resource.success(Unit))
                // The play log is sent only after the result is posted.
                sendPlayLog(playLogEventBuilder)
            }
        }
    }

    fun sendPlayLog(playLogEventBuilder: BigDataLogger.PlayLogEventBuilder) {
        // Skips sending when no time was added in this run.
        if (playLogEventBuilder.totalTime > 0) {
            onIoThread { playLogEventBuilder.send() }
        }
    }

    fun applyUsageItems(
        usageItemList: List<PlayLogEntity>,
        gameItemMap: Map<String, GameEntity>,
        playLogEventBuilder: BigDataLogger.PlayLogEventBuilder
    ) {
        // Groups intervals by package and adds one sum per game; for example, 30000 ms and 45000
        // ms intervals for one package give a single addPlayTime call with 75000.
        val usageDurationMap = usageItemList.groupBy { it.packageName }
        usageDurationMap.forEach {
            gameItemMap[it.key]?.let { gameItem ->
                addPlayTime(
                    gameItem,
                    it.value.sumOf { item -> item.duration },
                    playLogEventBuilder
                )
            }
        }
    }

    fun addPlayTime(
        gameItem: GameEntity,
        time: Long,
        playLogEventBuilder: BigDataLogger.PlayLogEventBuilder
    ) {
        val packageName = gameItem.packageName
        // playTime grows by the raw duration; only the log entry is converted, and toSeconds
        // truncates, so 1999 ms is logged as 1.
        gameItem.playTime += time
        gameItem.isUpdated = true
        playLogEventBuilder.add(
            packageName,
            (null),
            (null),
            TimeUnit.MILLISECONDS.toSeconds(time),
            gameItem.category
        )
    }

    fun toPlayState(eventType: EventType): PlayState {
        return when (eventType) {
            // Any other event type maps to NONE, which toUsageItems stores as state without
            // closing an interval.
            EventType.WEB_RESUME, EventType.GOS_RESUME -> PlayState.RESUME
            EventType.WEB_PAUSE, EventType.GOS_PAUSE -> PlayState.PAUSE
            else -> PlayState.NONE
        }
    }

    fun queryUsageEvents(
        from: Long,
        to: Long,
        gameItemMap: Map<String, GameEntity>
    ): List<UsageEventItem> {
        val usageItems = mutableListOf<UsageEventItem>()
        // Without the manager the result is empty, so no time is added, but doTask still saves the
        // new update time.
        val usageStatsManager = dataProviderService.usageStatsManager ?: run {
            Logger.error("Failed to get System Service ")
            return emptyList()
        }

        // One Event object is reused; getNextEvent fills it again on each call.
        val event = UsageEvents.Event()
        val usageEvents = usageStatsManager.queryEvents(from, to)

        while (usageEvents.getNextEvent(event)) {
            val packageName: String = event.packageName

            // Keeps only tracked event types for packages present in gameItemMap.
            if (isTrackedEvent(packageName, event.eventType, gameItemMap)) {
                val time = DimenUtils.formatTime(event.timeStamp)

                Logger.debug("usage ${event.packageName} eventType ${event.eventType} timeStamp $time")

                val playState = PlayState.fromUsageEventType(event.eventType)
                val usageItem = UsageEventItem(packageName, playState, event.timeStamp)

                usageItems.add(usageItem)
            }
        }

        return usageItems
    }

    /**
     * Runs a per-game state machine in event order. For example, a game in RESUME at 1000 that
     * gets PAUSE at 5000 yields an interval from 1000 to 5000 and is then left in NONE at 5000.
     * Intervals of zero or negative length are skipped.
     */
    fun toUsageItems(
        usageEventItemList: List<UsageEventItem>,
        gameItemMap: Map<String, GameEntity>,
    ): List<PlayLogEntity> {
        val usageItemList = mutableListOf<PlayLogEntity>()

        usageEventItemList.forEach {
            val packageName = it.packageName
            val playState = it.eventType
            val timeStamp = it.timeStamp
            // Unknown packages are skipped before updateGameItem, so their state is never touched.
            val gameItem = gameItemMap[packageName] ?: return@forEach

            when (playState) {
                PlayState.RESUME -> {
                    // A repeated RESUME only logs; updateGameItem then moves the start time to the
                    // newer stamp, and the earlier open span is lost.
                    if (gameItem.playState == PlayState.RESUME) {
                        Logger.error("${packageName} item already has resume time")
                    }
                }

                PlayState.PAUSE -> {
                    // A PAUSE closes an interval after either RESUME or STOP, measured from the
                    // stored timestamp.
                    if (gameItem.playState == PlayState.RESUME || gameItem.playState == PlayState.STOP) {
                        val diff = timeStamp - gameItem.timestamp
                        Logger.debug("usage pause diff $diff $packageName")
                        if (diff > 0) {
                            val item = PlayLogEntity(packageName, gameItem.timestamp, timeStamp)
                            usageItemList.add(item)
                        }
                    }
                }

                PlayState.STOP -> {
                    // STOP closes an interval only after RESUME; the STOP state itself is kept, so
                    // a later PAUSE can measure from the stop time.
                    if (gameItem.playState == PlayState.RESUME) {
                        val diff = timeStamp - gameItem.timestamp
                        Logger.debug("usage stop diff $diff $packageName")
                        if (diff > 0) {
                            val item = PlayLogEntity(packageName, gameItem.timestamp, timeStamp)
                            usageItemList.add(item)
                        }
                    }
                }

                else -> {}
            }

            // Every handled event updates the timestamp and state, whether or not an interval was
            // emitted.
            updateGameItem(gameItem, timeStamp, playState)
        }

        return usageItemList
    }

    private fun updateGameItem(gameItem: GameEntity, time: Long, playState: PlayState) {
        gameItem.timestamp = time
        gameItem.isUpdated = true
        // PAUSE is stored as NONE, so a second PAUSE in a row emits no further interval.
        gameItem.playState = if (playState == PlayState.PAUSE) PlayState.NONE else playState
    }

    /**
     * The order sets which exception is reported when several checks fail at once.
     */
    fun checkPreconditions(): Exception? = when {
        !isTncAgreed() -> TncNotAgreedException().also { Logger.error("TNC not agreed") }
        !isAutoTimeEnabled(context) -> NotUseAutoTimeException().also { Logger.error("is not autoTime") }
        !hasUsageStatsPermission() -> NoPermissionException().also { Logger.error("Permission is not granted") }
        isMbaPolicyPending() -> MbaPolicyNotShowedException().also { Logger.error("Mba policy not showed") }
        else -> null
    }

    fun isEventAllowed(eventType: EventType): Boolean {
        val isLegacy = isLegacyPlayTime()
        // Legacy mode accepts only events that are not timed; the new mode rejects events that are
        // legacy-timed. An event with neither flag passes in both modes.
        return (isLegacy && !eventType.isTimed) || (!isLegacy && !eventType.isLegacyTimed)
    }

    fun isTrackedEvent(packageName: String, eventType: Int, gameItemMap: Map<String, GameEntity>): Boolean {
        return PlayState.isTrackedType(eventType) && gameItemMap.containsKey(packageName)
    }

    fun hasUsageStatsPermission(): Boolean {
        val appOpsManager = dataProviderService.appOpsManager
        val uid = Process.myUid()
        // When the app op is allowed, the runtime permission grant is checked as well; otherwise
        // the fallback op check alone decides.
        return if (appOpsManager.isOpAllowed(uid, "com.samsung.android.game.gamehome")) {
            PermissionUtils.isGranted(context, Manifest.permission.PACKAGE_USAGE_STATS)
        } else {
            appOpsManager.isOpAllowedFallback(uid, "com.samsung.android.game.gamehome")
        }
    }

    fun isLegacyPlayTime(): Boolean {
        // Legacy mode applies when the setting is 0 or the feature flag is off.
        return gameLauncherSettings.playTimeMode == 0 ||
            !features.isEnabled(FeatureFlag.LABS_NEW_PLAY_TIME)
    }

    fun isAutoTimeEnabled(context: Context) = TabletUtil.GameShortcutChecker.isAutoTimeEnabled(context)
    private fun isTncAgreed(): Boolean = gameLauncherSettings.isTncAgreed
    private fun isMbaPolicyPending(): Boolean = gameLauncherSettings.needToShowMbaPolicy()
    fun now(): Long = System.currentTimeMillis()

    data class EventParam(val eventType: EventType = EventType.FRONT_UPDATE, val packageName: String = "")
    data class UsageEventItem(val packageName: String, val eventType: PlayState, val timeStamp: Long)

    companion object {
        // foreground and background use the log-query path; create passes a caller-chosen event
        // type and package.
        fun foreground(): UpdatePlayTimeTask = UpdatePlayTimeTask(EventParam(EventType.FRONT_UPDATE))
        fun background(): UpdatePlayTimeTask = UpdatePlayTimeTask(EventParam(EventType.BACKGROUND_UPDATE))
        fun create(eventType: EventType, packageName: String): UpdatePlayTimeTask = UpdatePlayTimeTask(EventParam(eventType, packageName))
    }
}
