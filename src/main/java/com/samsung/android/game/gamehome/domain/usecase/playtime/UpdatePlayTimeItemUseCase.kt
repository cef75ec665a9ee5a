/*
 * Recomputes per-device play time for installed games from Android usage events recorded since the
 * previous run, then writes the results to play-time records, usage records and game items. invoke
 * runs on the IO dispatcher and first resolves the account guid and device id. It loads the
 * non-removed games and creates play-time records for any game that has none. Unless a skip
 * condition holds, it turns resume/pause/stop events into usage intervals and adds their lengths
 * to the records. Game items are changed in place and flagged as changed, so one map carries their
 * state from event handling through to the final save.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.Manifest
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Process
import androidx.annotation.VisibleForTesting
import com.samsung.android.game.SemGameManager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.db.app.entity.UsageEntity
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.data.type.GamePlayEventType
import com.samsung.android.game.gamehome.domain.utility.TncUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.DeviceNameUtil
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.extension.AppOpsUtil
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state between calls; every working map is built fresh inside each invocation.
 */
internal class UpdatePlayTimeItemUseCase(
    private val appContext: Context,
    private val gameItemRepository: GameItemRepository,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val saSettingRepository: SamsungAccountSettingProvider,
    private val usageItemRepository: UsageItemRepository,
    private val settingRepository: SettingRepository,
    private val systemServiceProvider: SystemServiceProvider
) {
    /**
     * Returns without doing anything when the usage stats manager is unavailable.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val usageStatsManager = systemServiceProvider.getUsageStatsManager() ?: return@withContext

        // A blank guid already throws AccountNoUserInformationException inside getGuid, so the
        // check below can only fail on a blank device id.
        val guid = getGuid()
        val deviceId = ContextUtil.getDeviceId(appContext)
        if (guid.isBlank() || deviceId.isBlank()) {
            AppLogger.warning("wrong guid $guid or deviceId $deviceId")
            throw IllegalStateException()
        }

        // Entities in this map are mutable: event handling, the pause generation and the totals
        // step all edit them, and only those flagged as changed are saved at the end.
        val gameItemMap = gameItemRepository.getAllGameItems().filterNot { it.isRemoved() }
            .associateByTo(LinkedHashMap()) { it.packageName }

        // A mutable copy is needed because both seeding and usage handling can add records to it.
        val playTimeItemMap = playTimeItemRepository.getPlayTimeItems(guid, deviceId)
            .associateBy { it.packageName }.toMutableMap()
        // Gathers only the records that must be written, so untouched records are not saved again.
        val updatedPlayTimeItemMap = LinkedHashMap<String, PlayTimeEntity>()

        addMissingPlayTimeItems(gameItemMap, playTimeItemMap, updatedPlayTimeItemMap, guid, deviceId)

        val currentTime = System.currentTimeMillis()
        // The value returned here is used as the start of the usage-event query window, and
        // currentTime is its end.
        val lastUpdateTime = settingRepository.updateLastUpdateTime(currentTime)

        // When skipped, no usage is read, but seeded records, game totals and the new last-update
        // time are still saved below.
        val skipUsage = checkUpdatePlayTimeSkipCondition()
        if (!skipUsage) {
            val usageEventItemList =
                getUsageEventItems(usageStatsManager, lastUpdateTime, currentTime, gameItemMap)

            val usageItemList = createUsageEntities(usageEventItemList, gameItemMap)

            // Receives a copy, so the list saved at the end holds only intervals built from real
            // events; generated pause intervals reach play time only.
            val pauseAddedUsageItemList = addPauseUsageEventToNotForegroundApps(
                currentTime,
                usageStatsManager,
                usageItemList.toMutableList(),
                gameItemMap
            )

            updatePlayTimeItemsFromUsage(
                pauseAddedUsageItemList,
                playTimeItemMap,
                deviceId,
                guid,
                updatedPlayTimeItemMap
            )

            usageItemRepository.saveUsageItems(usageItemList)
        }

        AppLogger.debug("update playTime from ${DateUtil.formatTime(lastUpdateTime)} to ${DateUtil.formatTime(currentTime)} skipCondition $skipUsage")

        // update game item
        playTimeItemRepository.updatePlayTimeItems(updatedPlayTimeItemMap.values.toList())
        // Must follow the save above, because it reads records back from the repository by guid to
        // sum them across devices.
        updateGameItemsTotalPlayTime(guid, deviceId, gameItemMap, updatedPlayTimeItemMap)
        gameItemRepository.updateGameItems(gameItemMap.values.filter { it.isChanged() })

        // Saved last, so an exception in any earlier step leaves the previous last-update time in
        // place.
        settingRepository.saveLastUpdateTime(currentTime)
    }

    /**
     * Each game without a record gets a new one whose stats are copied from the game item. It goes
     * into both maps, so later usage updates that same object, and it is saved even when no usage
     * arrives.
     */
    private fun addMissingPlayTimeItems(
        gameItemMap: Map<String, GameItemEntity>,
        playTimeItemMap: MutableMap<String, PlayTimeEntity>,
        updatedPlayTimeItemMap: MutableMap<String, PlayTimeEntity>,
        guid: String,
        deviceId: String
    ) {
        gameItemMap.entries.forEach { (packageName, gameItemEntity) ->
            if (!playTimeItemMap.containsKey(packageName)) {
                val newItem = PlayTimeEntity(guid, deviceId, packageName)
                newItem.apply {
                    lastTimestamp = gameItemEntity.startTime
                    lastLaunchTime = gameItemEntity.lastLaunchTime
                    installedTime = gameItemEntity.installedTime
                    launchCount = gameItemEntity.launchCount
                    totalUsage = gameItemEntity.totalUsage
                    playCountCache = gameItemEntity.playCountCache
                    isFavorite = gameItemEntity.isFavorite
                }

                playTimeItemMap[packageName] = newItem
                updatedPlayTimeItemMap[packageName] = newItem
            }
        }
    }

    private suspend fun getGuid(): String {
        val guid = saSettingRepository.guid
        if (guid.isBlank()) {
            AppLogger.warning("guid is empty")
            throw AccountNoUserInformationException()
        }
        return guid
    }

    /**
     * Groups intervals by package in first-seen order, adds each interval's end minus start to the
     * record's total and sets lastTimestamp to the latest end. Example: a total of 10000 plus
     * intervals 1000–4000 and 5000–6000 gives 14000, with lastTimestamp 6000. A package with no
     * record gets a fresh one. Each touched record is put in the updated map under its id.
     */
    internal fun updatePlayTimeItemsFromUsage(
        usageItemList: List<UsageEntity>,
        playTimeItemMap: MutableMap<String, PlayTimeEntity>,
        guid: String,
        deviceId: String,
        updatedPlayTimeItemMap: MutableMap<String, PlayTimeEntity>
    ) {
        val usageItemMap = LinkedHashMap<String, MutableList<UsageEntity>>()
        usageItemList.forEach {
            usageItemMap.getOrPut(it.packageName) {
                mutableListOf()
            }.add(it)
        }

        usageItemMap.forEach { (packageName, usageItemList) ->
            val playTimeItem =
                playTimeItemMap.getOrPut(packageName) { PlayTimeEntity(guid, deviceId, packageName) }

            val playTime = usageItemList.sumOf { it.timestamp - it.startTime }
            playTimeItem.totalPlayTime = playTimeItem.totalPlayTime + playTime
            playTimeItem.lastTimestamp = usageItemList.maxOfOrNull { it.timestamp } ?: 0
            updatedPlayTimeItemMap[playTimeItem.id] = playTimeItem
        }
    }

    /**
     * Keeps, in their original order, only tracked events for known games; createUsageEntities
     * relies on that order because it handles them as a sequence of state changes.
     */
    internal fun getUsageEventItems(
        usageStatsManager: UsageStatsManager,
        lastUpdateTime: Long,
        currentTime: Long,
        gameItemMap: Map<String, GameItemEntity>
    ): List<UsageEventItem> {
        val usageEvents = usageStatsManager.queryEvents(lastUpdateTime, currentTime)

        val usageEventItemList = mutableListOf<UsageEventItem>()
        // One Event object is reused, since getNextEvent overwrites it on each call; its fields
        // are copied into a UsageEventItem before the next call.
        val usageEvent = UsageEvents.Event()
        while (usageEvents.getNextEvent(usageEvent)) {
            val eventType = GamePlayEventType.fromEventType(usageEvent.eventType)
            if (isTrackedEvent(usageEvent.packageName, eventType, gameItemMap)) {
                AppLogger.debug(
                    "usage ${usageEvent.packageName} eventType ${usageEvent.eventType} " +
                        "timeStamp ${DateUtil.formatTime(usageEvent.timeStamp)}"
                )
                usageEventItemList.add(UsageEventItem(usageEvent.packageName, eventType, usageEvent.timeStamp))
            }
        }

        return usageEventItemList
    }

    /**
     * True only when the mapped event type is tracked and the package belongs to a non-removed
     * game.
     */
    internal fun isTrackedEvent(
        packageName: String,
        eventType: GamePlayEventType,
        gameItemMap: Map<String, GameItemEntity>
    ): Boolean =
        eventType.isTracked() && gameItemMap.containsKey(packageName)

    /**
     * Checks run in a fixed order; the first one that fails logs and returns true, and false means
     * every check passed.
     */
    internal suspend fun checkUpdatePlayTimeSkipCondition(): Boolean {
        if (!isTncAgreed()) {
            AppLogger.warning("TNC not agreed")
            return true
        }

        if (!isAutoTime(appContext)) {
            AppLogger.warning("is not autoTime")
            return true
        }

        if (!isUsagePermissionGranted()) {
            AppLogger.warning("Permission is not granted")
            return true
        }

        if (checkMbaPolicyNotShown()) {
            AppLogger.warning("Mba policy not showed")
            return true
        }

        return false
    }

    /**
     * Closes games still marked RESUME after event handling that are not the current foreground
     * app. Each gets an interval from its startTime to its last-used time in stats aggregated from
     * 0 to now, or to currentTime if it has no stats. Its state is set to NONE so the next run
     * does not count it again.
     */
    private fun addPauseUsageEventToNotForegroundApps(
        currentTime: Long,
        usageStatsManager: UsageStatsManager,
        usageItemList: MutableList<UsageEntity>,
        gameItemMap: Map<String, GameItemEntity>
    ): MutableList<UsageEntity> {
        // runCatching is inline, so the return inside it leaves the whole method. On any exception
        // it logs and returns the list with whatever was added before the failure.
        runCatching {
            val foregroundApp = SemGameManager().foregroundApp
            AppLogger.debug("foregroundApp is $foregroundApp")

            val resumeItems = gameItemMap.values.filter { it.playEventType == GamePlayEventType.RESUME }
            if (resumeItems.isEmpty()) {
                return usageItemList
            }

            // resumed items that are not in the foreground get a generated pause usage
            val notForegroundItems = resumeItems.filter { it.packageName != foregroundApp }
            val usageStats = usageStatsManager.queryAndAggregateUsageStats(0, currentTime)
            notForegroundItems.forEach { item ->
                val packageName = item.packageName
                val lastTimeStamp = usageStats[packageName]?.lastTimeStamp ?: currentTime

                val usageEntity = UsageEntity(packageName, item.startTime, lastTimeStamp)
                item.apply {
                    playEventType = GamePlayEventType.NONE
                    changed = true
                }

                usageItemList.add(usageEntity)
                AppLogger.debug("manually generate pause event to $packageName")
            }
        }.onFailure {
            AppLogger.warning("addPauseUsageEventToNotForegroundApps failed with $it")
        }

        return usageItemList
    }

    /**
     * Works as a state machine that uses each game item's playEventType and startTime as state
     * carried across runs. RESUME only warns when a resume time already exists, and PAUSE or STOP
     * close an interval from startTime to the event time. Example: resume at 1000, then pause at
     * 3000, gives the interval 1000–3000, leaving the state NONE and startTime 3000.
     */
    internal fun createUsageEntities(
        usageEventItemList: List<UsageEventItem>,
        gameItemMap: Map<String, GameItemEntity>
    ): List<UsageEntity> {
        val usageEntityList = mutableListOf<UsageEntity>()

        usageEventItemList.forEach { usageEventItem ->
            val packageName = usageEventItem.packageName
            val eventType = usageEventItem.eventType
            val timeStamp = usageEventItem.timeStamp
            // Events for packages missing from the map are skipped without changing any state.
            val gameItem = gameItemMap[packageName] ?: return@forEach

            when (eventType) {
                GamePlayEventType.RESUME -> {
                    if (gameItem.playEventType.hasResumeTime()) {
                        AppLogger.warning("$packageName item already has resume time")
                    }
                }
                GamePlayEventType.PAUSE -> {
                    if (gameItem.playEventType.isPlaying()) {
                        val diff = timeStamp - gameItem.startTime
                        AppLogger.debug("usage pause diff $diff $packageName")
                        // A zero or negative gap produces no interval, but the state is still
                        // moved to this event below.
                        if (diff > 0) {
                            usageEntityList.add(UsageEntity(packageName, gameItem.startTime, timeStamp))
                        }
                    }
                }
                GamePlayEventType.STOP -> {
                    if (gameItem.playEventType.hasResumeTime()) {
                        val diff = timeStamp - gameItem.startTime
                        AppLogger.debug("usage stop diff $diff $packageName")
                        if (diff > 0) {
                            usageEntityList.add(UsageEntity(packageName, gameItem.startTime, timeStamp))
                        }
                    }
                }
                else -> {}
            }

            updateGameItemState(gameItem, timeStamp, eventType)
        }

        return usageEntityList
    }

    /**
     * startTime always moves to the event time so the next interval starts there; PAUSE is stored
     * as NONE, and every other type is stored as it is.
     */
    private fun updateGameItemState(
        gameItem: GameItemEntity,
        timeStamp: Long,
        eventType: GamePlayEventType
    ) {
        gameItem.apply {
            startTime = timeStamp
            changed = true
            playEventType = if (eventType == GamePlayEventType.PAUSE) GamePlayEventType.NONE else eventType
        }
    }

    /**
     * Sets each game's totalPlayTime to the sum of the records of every device under this guid.
     * Example: device A 3000 plus device B 5000 gives 8000. It then moves startTime forward to the
     * updated record's lastTimestamp when that is later.
     */
    private suspend fun updateGameItemsTotalPlayTime(
        guid: String,
        deviceId: String,
        gameItemMap: Map<String, GameItemEntity>,
        updatedPlayTimeItemMap: Map<String, PlayTimeEntity>
    ) {
        val existingPlayTimeItems = playTimeItemRepository.getPlayTimeItemsByGuid(guid)

        val playTimeItemMap = LinkedHashMap<String, MutableList<PlayTimeEntity>>()
        existingPlayTimeItems.forEach {
            playTimeItemMap.getOrPut(it.packageName) {
                mutableListOf()
            }.add(it)
        }

        playTimeItemMap.forEach { (packageName, playTimeItemList) ->
            val gameItem = gameItemMap[packageName] ?: return@forEach

            val totalPlayTime = playTimeItemList.sumOf { it.totalPlayTime }
            if (gameItem.totalPlayTime != totalPlayTime) {
                gameItem.apply {
                    this.totalPlayTime = totalPlayTime
                    changed = true
                }
            }

            // Looked up under buildKey, so only records stored in the updated map under that
            // concatenated key can advance startTime.
            val updatedPlayTimeItem = updatedPlayTimeItemMap[buildKey(guid, deviceId, packageName)]
            updatedPlayTimeItem?.lastTimestamp?.let { lastTimeStamp ->
                if (gameItem.startTime < lastTimeStamp) {
                    gameItem.apply {
                        startTime = lastTimeStamp
                        changed = true
                    }
                }
            }
        }
    }

    /**
     * Joins the three values directly with no separator.
     */
    private fun buildKey(guid: String, deviceId: String, packageName: String): String =
        "$guid$deviceId$packageName"

    /**
     * Returns true when the policy has not been shown, which makes the usage update skip.
     */
    private suspend fun checkMbaPolicyNotShown() = settingRepository.isMbaPolicyNotShown()

    @VisibleForTesting
    internal fun isAutoTime(context: Context) = DeviceNameUtil.isAutoTime(context)

    @VisibleForTesting
    internal fun isTncAgreed() = !TncUtil.isTncNotAgreed(appContext, settingRepository)

    /**
     * If the op check for this package passes, the result comes from the PACKAGE_USAGE_STATS
     * permission; otherwise it comes from the legacy op check.
     */
    @VisibleForTesting
    internal fun isUsagePermissionGranted(): Boolean {
        val appOpsManager = systemServiceProvider.getAppOpsManager()
        val myUid = Process.myUid()
        val result =
            if (AppOpsUtil.isOpAllowed(
                    appOpsManager, myUid,
                    "com.samsung.android.game.gamehome"
                )
            ) {
                PermissionUtil.hasPermission(appContext, Manifest.permission.PACKAGE_USAGE_STATS)
            } else {
                AppOpsUtil.isOpAllowedLegacy(
                    appOpsManager, myUid,
                    "com.samsung.android.game.gamehome"
                )
            }

        return result
    }

    /**
     * Immutable copy of one event's package, mapped type and timestamp, needed because the
     * platform Event object is reused.
     */
    data class UsageEventItem(
        val packageName: String,
        val eventType: GamePlayEventType,
        val timeStamp: Long
    )
}
