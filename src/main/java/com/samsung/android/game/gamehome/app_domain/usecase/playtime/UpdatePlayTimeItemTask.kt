/*
 * Measures how long each tracked game item was in the foreground since the last run and records
 * it. updatePlayTime reads the stored check time and either skips the window or hands it to
 * measurePlayTime. measurePlayTime replays UsageStatsManager events in time order through
 * per-package foreground states, closes sessions into UsageItem records and passes per-game totals
 * to insertPlayTimeItemList. Foreground states and the check time are stored between runs, so a
 * session still open when one run ends continues in the next. At the end, game items whose last
 * play time moved get it written as their order id.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.Manifest
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.PackageForegroundStateRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.LogUtil
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import app.usage.UsageEventItem
import app.util8.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class UpdatePlayTimeItemTask(
    private val context: Context,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val playTimeItemRepository: PlaytimeRepository,
    private val saSettingRepository: AccountSettingService,
    private val usageItemRepository: UsageRepository,
    private val foregroundStateRepository: PackageForegroundStateRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val contextProvider: SystemServiceProvider
) : UseCase<Unit, Unit>() {
    /**
     * Supplies the guid under which the play time rows are written.
     */
    private val usageStatsSource = PlayTimeGuidResolver(context, saSettingRepository)

    /**
     * The flow emits Unit once the update finishes on the IO dispatcher (the use case's flow stays
     * open, so that value marks the end for its caller).
     */
    override fun createFlow(param: Unit): Flow<Unit> =
        flow<Unit> { updatePlayTime(); emit(Unit) }.flowOn(Dispatchers.IO)

    private suspend fun updatePlayTime() {
        // A missing UsageStatsManager ends the flow with IllegalStateException before anything is
        // read or stored.
        val usageStatsManager: UsageStatsManager =
            contextProvider.getUsageStatsManager()
                ?: throw IllegalStateException()

        val guid = usageStatsSource.resolveGuidForNonChild()

        // Only non-pending items of item type zero are tracked. The map is keyed by package name,
        // so with duplicate names the last item wins, and events are filtered against these keys.
        val playTimeMap = buildPlayTimeUpdatableGameItemMap()

        val endTime = System.currentTimeMillis()
        // the current time is the default when no check time is stored yet
        val lastCheckedTime = settingRepository.getLastCheckTime(endTime).first()

        // A stored check time up to one day ahead of now means the clock was set back. The run
        // then stops without measuring, storing or reordering, so the window resumes once the
        // clock passes the stored time. Example: a check time 10,000 ms ahead gives 10,000, which
        // is inside 1..86,400,000, so the run returns.
        if (lastCheckedTime - endTime in 1..ONE_DAY_MS) {
            LogUtil.error("clock rolled back ${lastCheckedTime - endTime} ms, skip until it catches up")
            return
        }

        // A check time still ahead at this point is more than one day ahead, and it is treated
        // like a failed precondition. Equal times give 0 and fall through to the checks.
        val skipCondition = (lastCheckedTime - endTime > 0) || checkUpdatePlayTimeSkipCondition()

        if (!skipCondition) {
            measurePlayTime(guid, usageStatsManager, playTimeMap, lastCheckedTime, endTime)
        } else {
            // Skipping discards the window: the foreground state is refreshed and the check time
            // jumps to now, so these events are never measured later, even after the conditions
            // pass.
            foregroundStateRepository.refresh()
            settingRepository.saveLastCheckTime(endTime)
        }

        LogUtil.info(
            "update playTime from ${formatTime(lastCheckedTime)}" +
                " to ${formatTime(endTime)} skipCondition $skipCondition"
        )

        // Runs on both paths, but only the measuring path marks items as updated.
        applyUpdatedLastPlayTime(playTimeMap)
    }

    private suspend fun applyUpdatedLastPlayTime(playTimeMap: Map<String, GameItem>) {
        val updatedItemList = playTimeMap.values.filter {
            it.isUpdated
        }

        updatedItemList.forEach {
            // Each updated game gets its last play time written as its order id.
            gameItemRepository.updateOrderId(it.lastPlayTime, it.packageName)
        }
    }

    private suspend fun buildPlayTimeUpdatableGameItemMap(): Map<String, GameItem> {
        return gameItemRepository.getAllItems()
            .filter {
                it.isItemTypeZero()
            }
            .filterNot {
                it.isPendingItem()
            }
            .associateBy {
                it.packageName
            }
    }

    private suspend fun checkUpdatePlayTimeSkipCondition(): Boolean {
        // Returns true, meaning skip, at the first unmet condition, and false only when all of
        // them pass.
        if (!isTncAgreed()) {
            LogUtil.error("TNC not agreed")
            return true
        }

        val context = context

        // An unset AUTO_TIME or AUTO_TIME_ZONE reads as 1, so only an explicit 0 makes the run
        // skip.
        val isTimeAutomatic = Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AUTO_TIME, 1
        ) == 1
        val isTimeZoneAutomatic = Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AUTO_TIME_ZONE, 1
        ) == 1
        if (isTimeAutomatic.not() || isTimeZoneAutomatic.not()) {
            LogUtil.error("is not autoTime")
            return true
        }

        val appOpsManager = contextProvider.getAppOpsManager()
        val uid = Process.myUid()
        // When Utils reports the app op as denied, the PACKAGE_USAGE_STATS grant decides;
        // otherwise Utils.isUsageStatsAllowed decides.
        val isUsageStatsPermitted = if (Utils.isUsageStatsDenied(appOpsManager, uid)) {
            context.checkSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            Utils.isUsageStatsAllowed(appOpsManager, uid)
        }
        if (!isUsageStatsPermitted) {
            LogUtil.error("Permission is not granted")
            return true
        }

        val isFirstMBAPolicyShown = settingRepository.isFirstTimeCheckMbaUsagePermission()
        // A true result from isFirstTimeCheckMbaUsagePermission also skips the run.
        if (isFirstMBAPolicyShown) {
            LogUtil.error("Mba policy not showed")
            return true
        }
        return false
    }

    /**
     * Any one of a child user, LDU mode, RDU mode or a getPpReadVersion above 0 counts as agreed.
     */
    private suspend fun isTncAgreed(): Boolean =
        saSettingRepository.getChildrenUser() || settingRepository.isLduMode() || settingRepository.isRduMode() ||
            (settingRepository.getPpReadVersion() > 0)

    private suspend fun measurePlayTime(
        guid: String,
        usageStatsManager: UsageStatsManager,
        playTimeMap: Map<String, GameItem>,
        beginTime: Long,
        endTime: Long
    ) {
        val usageEvents = usageStatsManager.queryEvents(beginTime, endTime)
        // One Event instance is reused, since getNextEvent overwrites it on every call, so its
        // values are copied into a UsageEventItem before the next read.
        val usageEvent = UsageEvents.Event()

        val usageEventItemList = mutableListOf<UsageEventItem>()

        while (usageEvents.getNextEvent(usageEvent)) {
            // Events of the "android" package are kept for their device-wide types, while events
            // of packages that are not tracked games are dropped.
            if (usageEvent.packageName != "android" &&

                playTimeMap.containsKey(usageEvent.packageName).not()
            ) {
                continue
            }

            LogUtil.debug("eventType ${usageEvent.eventType}")

            when (usageEvent.eventType) {
                UsageEvents.Event.MOVE_TO_FOREGROUND,
                UsageEvents.Event.ACTIVITY_RESUMED,
                UsageEvents.Event.MOVE_TO_BACKGROUND,
                UsageEvents.Event.ACTIVITY_PAUSED,
                UsageEvents.Event.ACTIVITY_STOPPED,
                UsageEvents.Event.KEYGUARD_SHOWN,
                UsageEvents.Event.DEVICE_SHUTDOWN,
                UsageEvents.Event.DEVICE_STARTUP,
                USER_UNLOCKED_EVENT -> {
                    // Events stamped more than 60,000 ms after endTime are ignored.
                    if (usageEvent.timeStamp > endTime + 60_000) {
                        LogUtil.error(
                            "skip event with future timeStamp ${usageEvent.timeStamp}" +
                                " curTime $endTime packageName ${usageEvent.packageName}"
                        )
                        continue
                    }

                    val timeStamp = formatTime(usageEvent.timeStamp)
                    val className = usageEvent.className.orEmpty()
                    LogUtil.info(
                        "usage ${usageEvent.packageName}" +
                            " eventType ${usageEvent.eventType} activity $className" +
                            " timeStamp $timeStamp"
                    )
                    val event = UsageEventItem(
                        timeStamp = usageEvent.timeStamp, packageName = usageEvent.packageName,
                        activityName = className, eventType = usageEvent.eventType
                    )
                    usageEventItemList.add(event)

                    val gameItem = playTimeMap[usageEvent.packageName]
                    // A true result from updateLastPlayTime marks the item for
                    // applyUpdatedLastPlayTime. Events of "android" find no item unless a game has
                    // that package name.
                    if (gameItem?.updateLastPlayTime(event.timeStamp) == true) {
                        gameItem.isUpdated = true
                    }
                }

                else -> {
                }
            }
        }

        usageEventItemList.sortedBy { it.timeStamp }.forEach { event ->
            val gameItem = playTimeMap[event.packageName]
            if (gameItem?.updateLastPlayTime(event.timeStamp) == true) {
                gameItem.isUpdated = true
            }
        }

        // For a window longer than seven days, the stored foreground state is refreshed before it
        // is read below.
        if (endTime - beginTime > SEVEN_DAYS_MS) {
            LogUtil.error("events older than the retention are gone, reset the stored foreground state")
            foregroundStateRepository.refresh()
        }

        val perAppState = foregroundStateRepository.getForegroundStates().associateBy {
            it.packageName
        }.toMutableMap()

        val completedUsageItems = mutableListOf<UsageItem>()
        val pausedSessionBeginTimeMap = mutableMapOf<String, Long>()

        perAppState.values
            .filter {
                // States whose session start lies more than 60,000 ms past endTime are cleared, so
                // they can neither open nor close a session.
                it.sessionStartTime > endTime + 60_000
            }
            .forEach { state ->
                LogUtil.error("reset foreground state with future start time ${state.packageName} ${state.sessionStartTime}")
                state.activeActivities.clear()
                state.sessionStartTime = 0L
            }

        // Sessions are rebuilt from the events in timestamp order; the logic below depends on that
        // order.
        usageEventItemList.sortedBy { it.timeStamp }.forEach { event ->
            val packageName = event.packageName
            val activityName = event.activityName
            val eventType = event.eventType
            val timeStamp = event.timeStamp

            if (packageName == "android") {
                // Only keyguard, shutdown, startup and unlock events of "android" act. They close
                // every session: a paused one at its pause time and an open one at the event time.
                // Then all states are reset.
                if (eventType != UsageEvents.Event.KEYGUARD_SHOWN &&
                    eventType != UsageEvents.Event.DEVICE_SHUTDOWN &&
                    eventType != UsageEvents.Event.DEVICE_STARTUP &&
                    eventType != USER_UNLOCKED_EVENT
                ) {
                    return@forEach
                }

                LogUtil.info("UpdatePlayTime all session end with system event")
                perAppState.values.forEach { state ->
                    val pausedAt = pausedSessionBeginTimeMap.remove(state.packageName)
                    if (pausedAt != null) {
                        completedUsageItems.addCompletedSession(state, pausedAt)
                    } else if (state.hasActivities) {
                        completedUsageItems.addCompletedSession(state, timeStamp)
                    }
                    state.activeActivities.clear()
                    state.sessionStartTime = 0L
                }
                return@forEach
            }

            val state = perAppState.getOrPut(packageName) {
                // A package first seen in this window starts with no activities and start time 0.
                PackageForegroundState(packageName, LinkedHashSet(), 0L)
            }
            val activeActivities = state.activeActivities

            when (eventType) {
                UsageEvents.Event.ACTIVITY_RESUMED,
                UsageEvents.Event.MOVE_TO_FOREGROUND -> {
                    val wasForeground = state.hasActivities
                    val wasEmpty = activeActivities.add(activityName)
                    // A session starts only when an activity comes up for a package that had none;
                    // further activities of a package already in front change nothing.
                    if (wasEmpty && !wasForeground && state.hasActivities) {
                        val pausedAt = pausedSessionBeginTimeMap.remove(packageName)
                        // A resume within 1,000 ms of the last pause continues the paused session.
                        // Example: a pause at 10,000 and a resume at 10,800 keep the old start. A
                        // resume at 15,000 instead first records start..10,000, then starts anew
                        // at 15,000.
                        if (pausedAt != null && (timeStamp - pausedAt) <= 1_000) {
                            LogUtil.info("UpdatePlayTime session merged $packageName gap ${timeStamp - pausedAt}")
                        } else {
                            if (pausedAt != null) {
                                completedUsageItems.addCompletedSession(state, pausedAt)
                            }
                            LogUtil.info(
                                "UpdatePlayTime session start $packageName time ${formatTime(timeStamp)}" +
                                    " activity $activityName"
                            )
                            state.sessionStartTime = timeStamp
                        }
                    }
                }

                UsageEvents.Event.ACTIVITY_PAUSED,
                UsageEvents.Event.MOVE_TO_BACKGROUND,
                UsageEvents.Event.ACTIVITY_STOPPED -> {
                    val wasForeground = state.hasActivities
                    // Foreground time ends only when the last active activity is removed.
                    if (activeActivities.remove(activityName) && wasForeground && !state.hasActivities) {
                        val begin = state.sessionStartTime
                        // A valid session is not recorded yet; its pause time is held so that a
                        // quick resume can merge with it.
                        if (begin > 0 && timeStamp > begin) {
                            val beginTimeStr = formatTime(begin)
                            val endTimeStr = formatTime(timeStamp)

                            LogUtil.info(
                                "UpdatePlayTime session pause $packageName activity $activityName begin $beginTimeStr end $endTimeStr"
                            )
                            pausedSessionBeginTimeMap[packageName] = timeStamp
                        } else {
                            // A state with no start time, or with a pause not after its start, is
                            // reset without a record.
                            activeActivities.clear()
                            state.sessionStartTime = 0L
                        }
                    }
                }
            }
        }

        // Pauses never followed by a resume close their sessions at the pause time.
        for ((packageName, beginTimeStamp) in pausedSessionBeginTimeMap) {
            val state = perAppState[packageName] ?: continue
            completedUsageItems.addCompletedSession(state, beginTimeStamp)
            state.activeActivities.clear()
            state.sessionStartTime = 0L
        }

        perAppState.values
            .filter {
                // Sessions still open at endTime are recorded up to endTime, and their start moves
                // to endTime, so the next run counts only from there. Example: a start of 1,000
                // with endTime 5,000 records 1,000..5,000 and keeps the state open from 5,000.
                it.hasActivities && it.sessionStartTime > 0
            }
            .forEach { state ->
                completedUsageItems.addCompletedSession(state, endTime)

                // A start up to 60,000 ms past endTime stays unchanged, and addCompletedSession
                // records nothing for it.
                state.sessionStartTime = maxOf(state.sessionStartTime, endTime)
            }

        val recordedForegroundState = perAppState.values.toList()

        // Totals count only tracked games, since stored states may hold other packages; all
        // sessions still go to the usage store.
        val usageItems = completedUsageItems.filter {
            playTimeMap.containsKey(it.packageName)
        }

        val totalUsageTimeMap = usageItems.groupBy {
            it.packageName
        }.mapValues { (_, items) ->
            items.sumOf { it.endTime - it.beginTime }
        }

        for (usageItem in completedUsageItems) {
            val gameItem = playTimeMap[usageItem.packageName] ?: continue
            if (gameItem.updateLastPlayTime(usageItem.endTime) == true) {
                gameItem.isUpdated = true
            }
        }

        // NonCancellable lets the writes finish once started, even if the collector is cancelled.
        withContext(NonCancellable) {
            insertPlayTimeItemList(
                guid, endTime, totalUsageTimeMap, completedUsageItems, recordedForegroundState, beginTime
            )
        }
    }

    /**
     * Records one measured window: this device's play time rows of the account get the window's
     * play time per package, the sessions go to the usage store, the foreground states are kept
     * for the next run, and the check time moves to endTime.
     */
    private suspend fun insertPlayTimeItemList(
        guid: String,
        endTime: Long,
        totalUsageTimeMap: Map<String, Long>,
        usageItems: List<UsageItem>,
        foregroundStates: List<PackageForegroundState>,
        beginTime: Long,
    ) {
        val deviceId = DeviceIdHelper.getHashedDeviceId(context)
        // updatePlaytime(guid, deviceId) reads this device's rows of the account.
        val rows = playTimeItemRepository.updatePlaytime(guid, deviceId).associateBy { it.packageName }
        // Packages with zero total time leave their rows untouched. The others get the time added,
        // the latest session end as last play time, and needsSync set.
        val changed = totalUsageTimeMap.filterValues { it > 0 }.map { (packageName, time) ->
            (rows[packageName] ?: PlayTimeItem(guid, deviceId, packageName)).apply {
                totalPlayTime += time
                usageItems.filter { it.packageName == packageName }.maxOfOrNull { it.endTime }?.let { updateLastPlayTime(it) }
                needsSync = true
            }
        }
        // insertAll stores (inserts or replaces) the rows, a game's first one too.
        if (changed.isNotEmpty()) playTimeItemRepository.insertAll(changed)
        if (usageItems.isNotEmpty()) usageItemRepository.insertAll(usageItems)
        foregroundStateRepository.updateForegroundStates(foregroundStates)
        // The check time is saved last, so it only advances after the writes before it have
        // returned.
        settingRepository.saveLastCheckTime(endTime)
        LogUtil.info("recorded ${changed.size} games, ${usageItems.size} sessions from ${formatTime(beginTime)}")
    }

    /**
     * A new formatter is created on each call, in the default time zone, so no SimpleDateFormat
     * instance is shared.
     */
    private fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))

    private fun MutableList<UsageItem>.addCompletedSession(
        state: PackageForegroundState,
        endOfSessionTime: Long
    ) {
        val sessionStartTime = state.sessionStartTime
        // Nothing is recorded without a start time, or for an end not after the start: a start of
        // 5,000 with an end of 5,000 adds nothing.
        if (sessionStartTime <= 0L || endOfSessionTime <= sessionStartTime) return
        add(UsageItem(state.packageName, sessionStartTime, endOfSessionTime))
    }

    companion object {
        /**
         * Upper bound of the clock-rollback window checked in updatePlayTime.
         */
        private const val ONE_DAY_MS = 86_400_000L
        /**
         * Window length above which measurePlayTime refreshes the stored foreground state.
         */
        private const val SEVEN_DAYS_MS = 604_800_000L

        // UsageEvents.Event.USER_UNLOCKED, hidden from the public SDK
        private const val USER_UNLOCKED_EVENT = 28

        private val running = AtomicBoolean(false)
    }
}
