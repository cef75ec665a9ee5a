/*
 * Adds game play time from device usage events. invoke checks the preconditions, which throw on
 * failure, and validates the task type. It then loads the game items into a map keyed by package
 * and sets a time window from the last stored update time to now. Events come either from one
 * resume or pause notification or from a UsageStatsManager query, and are paired into sessions
 * using each item's last event state. The sessions are summed into AppEntity.playTime. The map's
 * entities are shared mutable state: processUsageEvents must run before updatePlayTimes, and
 * isChanged picks which items get written back.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.Manifest
import android.app.usage.UsageEvents
import android.content.Context
import android.os.Process

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import com.samsung.android.game.gamehome.data.db.app.entity.GameUsageEntity
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.data.type.GamePlayEventType
import com.samsung.android.game.gamehome.data.type.UpdatePlayTimeTaskEventType
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DateFormatter
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.TimeSettingUtil
import com.samsung.android.game.gamehome.utility.extension.isModeAllowed
import com.samsung.android.game.gamehome.utility.extension.isModeDefault
import com.samsung.android.game.gamehome.utility.resource.MbaPolicyNotShowedException
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NotUseAutoTimeException
import com.samsung.android.game.gamehome.utility.resource.TncNotAgreedException

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.t0
import kotlinx.coroutines.withContext

class UpdatePlayTimeUseCase(
    private val appContext: Context,
    private val gameItemRepository: GameItemRepository,
    private val usageItemRepository: UsageItemRepository,
    private val settingRepository: SettingRepository,
    private val systemServiceProvider: SystemServiceProvider,
    private val featureProvider: FeatureProvider,
    private val bigData: BigData
) {

    /**
     * One play event in a common form, built either from a system usage event or from the task
     * itself; timeStamp is in epoch milliseconds.
     */
    data class UsageEventItem(
        val packageName: String,
        val eventType: GamePlayEventType,
        val timeStamp: Long
    )

    /**
     * 메인 작업 실행 함수
     * 사용 기록을 조회하고 플레이타임을 업데이트하는 전체 프로세스를 조율
     */
    suspend fun invoke(
        taskName: UpdatePlayTimeTaskEventType = UpdatePlayTimeTaskEventType.FRONT_UPDATE,
        packageName: String = ""
    ) = withContext(t0.b()) {

        // 0. 플레이 타임 계산 스킵 조건 검사
        checkUpdatePlayTimeSkipCondition()

        // 1. task 유효성 확인
        if (!isTaskEventTypeValid(taskName))
            /**
             * An early return skips every write, including the last-update time, so the next
             * accepted run still starts its window at the old time.
             */
            return@withContext

        // 2. 게임 데이터 준비
        val appList = gameItemRepository.getAllGameItems()
        /**
         * If two items share a package, the later one wins. The entities are mutated in place by
         * later steps, so this map carries all state changes until step 7.
         */
        val gameItemMap = appList.associateBy { it.packageName }.toMutableMap()

        // 3. 빅데이터 로깅 준비
        val playLogEventBuilder = bigData.createPlayLogEventBuilder()

        // 4. 시간 범위 설정
        val endTimeStamp = getCurrentTime()
        /**
         * The window starts at the time stored in step 8 by the previous completed run, so
         * consecutive runs cover adjacent, non-overlapping ranges.
         */
        val startTimeStamp = settingRepository.getLastPlayTimeUpdatedTime(endTimeStamp)

        // 5. 사용 (백그라운드) 이벤트 조회 및 처리
        //  resume/pause 이벤트는 쿼리 없이 수신된 이벤트로 바로 처리
        val usageEvents =
            if (taskName.isResumeOrPause()){
                // No query is made here. The single event is stamped with the current time, and if
                // packageName is not a key of gameItemMap, processUsageEvents drops it.
                listOf(UsageEventItem(packageName, taskName.toGamePlayEventType(), endTimeStamp))
            } else {
                queryUsageEvents(startTimeStamp, endTimeStamp, gameItemMap)
            }

        /**
         * Must run before updatePlayTimes: it both builds the session list and moves each item's
         * lastEventType/lastEventTime forward.
         */
        val usageItemList = processUsageEvents(usageEvents, gameItemMap)

        // 6. 플레이타임 계산 및 업데이트
        updatePlayTimes(usageItemList, gameItemMap, playLogEventBuilder)
        /**
         * Only entities touched by processUsageEvents or accumulatePlayTime are written.
         */
        val dbItems = gameItemMap.values.filter { it.isChanged }.toMutableList()


        Logger.debug("from ${DateFormatter.format(startTimeStamp)} to ${DateFormatter.format(endTimeStamp)} packages ${dbItems.map { it.packageName }}")

        // 7. DB 업데이트
        gameItemRepository.updateGameItems(dbItems)
        /**
         * Sessions are stored as well as the totals, one row per closed pair of events.
         */
        usageItemRepository.insertUsageItems(usageItemList)

        // 8. 마지막 호출 시간 갱신
        settingRepository.setLastPlayTimeUpdatedTime(endTimeStamp)

        // 9. 빅데이터 로깅 완료
        playLogEventBuilder.flushEvents()
    }

    /**
     * 플레이타임 계산 등 계산 스킵
     */
    internal suspend fun checkUpdatePlayTimeSkipCondition() {
        // The checks run in a fixed order and the first failing one throws, so callers see at most
        // one exception and invoke stops before reading or writing anything.
        if (!isTncAgreed()) {
            Logger.warn("TNC not agreed")
            throw TncNotAgreedException()
        }

        if (!isAutoTimeUsed(appContext)) {
            Logger.warn("is not autoTime")
            throw NotUseAutoTimeException()
        }

        if (!isUsageStatsPermissionGranted()) {
            Logger.warn("Permission is not granted")
            throw NoPermissionException()
        }

        if (isMbaPolicyNotShown()) {
            Logger.warn("Mba policy not showed")
            throw MbaPolicyNotShowedException()
        }
    }

    /**
     * TNC 동의 여부 확인
     */
    internal fun isTncAgreed(): Boolean {
        return  !settingRepository.isTncNotAgreed()
    }

    /**
     * task 유효성 확인
     */
    internal suspend fun isTaskEventTypeValid(taskEventType: UpdatePlayTimeTaskEventType): Boolean {
        val isCalcUsageStatsType = isCalcUsageStatsType()

        // Usage-stats mode rejects GOS events, and the other mode rejects update events. For
        // example, with calc type 0 a GOS task returns false, while any type that is neither GOS
        // nor update passes in both modes.
        if ((isCalcUsageStatsType && taskEventType.isGosEvent()) ||
            (!isCalcUsageStatsType && taskEventType.isUpdateEvent())) {
            return false
        }

        return true
    }

    /**
     * 자동시간 사용 여부 확인
     */
    internal fun isAutoTimeUsed(context: Context): Boolean {
        return TimeSettingUtil.isAutoTimeEnabled(context)
    }

    /**
     * Usage Stats 권한 확인
     */
    internal fun isUsageStatsPermissionGranted(): Boolean {
        val appOpsManager = systemServiceProvider.getAppOpsManager()
        val uid = Process.myUid()

        // When the app-op mode is default, the result falls back to the manifest permission check;
        // otherwise the op mode itself must be allowed.
        if (appOpsManager.isModeDefault(uid, "com.samsung.android.game.gamehome")) {
            return PermissionUtil.isGranted(appContext, Manifest.permission.PACKAGE_USAGE_STATS)
        }

        return appOpsManager.isModeAllowed(uid, "com.samsung.android.game.gamehome")
    }

    /**
     * MBA 정책 미표시 여부 확인
     */
    internal suspend fun isMbaPolicyNotShown(): Boolean {
        return settingRepository.isMbaPolicyNotShown()
    }

    /**
     * 현재 시간
     */
    internal fun getCurrentTime() = System.currentTimeMillis()

    /**
     * 사용 이벤트 쿼리
     * 지정된 시간 범위 내의 게임 사용 이벤트를 조회하여 UsageEventItem 목록으로 변환
     */
    internal fun queryUsageEvents(
        startTimeStamp: Long,
        endTimeStamp: Long,
        gameItemMap: Map<String, AppEntity>
    ): List<UsageEventItem> {
        // With no service the result is empty, but invoke still stores endTimeStamp as the last
        // update time afterwards.
        val usageStatsManager = systemServiceProvider.getUsageStatsManager() ?: run {
            Logger.warn("Failed to get System Service ")
            return emptyList()
        }

        val queryEvent: UsageEvents = usageStatsManager.queryEvents(startTimeStamp, endTimeStamp)
        val usageEventItems = mutableListOf<UsageEventItem>()
        // One Event object is reused: getNextEvent overwrites it on each call, so its values are
        // copied into a new UsageEventItem before the loop advances.
        val currentEvent = UsageEvents.Event()

        while (queryEvent.getNextEvent(currentEvent)) {

            // Keeps only play-type events whose package is a known game; everything else is
            // skipped without logging.
            if (!isGameUsageEvent(currentEvent.packageName, currentEvent.eventType, gameItemMap)) {
                continue
            }

            val timestamp = DateFormatter.format(currentEvent.timeStamp)
            Logger.debug(
                "usage ${currentEvent.packageName} eventType ${currentEvent.eventType} timeStamp $timestamp"
            )
            usageEventItems.add(
                UsageEventItem(
                    currentEvent.packageName,
                    GamePlayEventType.fromUsageEventType(currentEvent.eventType),
                    currentEvent.timeStamp
                )
            )
        }

        return usageEventItems
    }

    /**
     * 사용 이벤트 처리
     * 쿼리된 사용 이벤트를 분석하여 저장할 플레이시간 목록을 구성
     */
    internal fun processUsageEvents(
        usageEventItemList: List<UsageEventItem>,
        gameItemMap: Map<String, AppEntity>
    ): List<GameUsageEntity> {
        val usageEventDataList = mutableListOf<GameUsageEntity>()

        usageEventItemList.forEach { item ->
            val packageName = item.packageName
            val currentEventType = item.eventType
            val currentTimestamp = item.timeStamp
            // Events for unknown packages are ignored entirely, so no state update happens for
            // them.
            val gameItem = gameItemMap[packageName] ?: return@forEach

            when (currentEventType) {
                GamePlayEventType.PAUSE -> {
                    // A pause closes a session opened by a resume or a stop. Example:
                    // lastEventType RESUME at 1000, PAUSE at 61000 gives a session from 1000 to
                    // 61000, i.e. 60000 ms.
                    if (gameItem.lastEventType == GamePlayEventType.RESUME || gameItem.lastEventType == GamePlayEventType.STOP) {
                        val diff = currentTimestamp - gameItem.lastEventTime
                        Logger.debug("usage pause diff $diff $packageName")
                        // A zero or negative gap, from equal or out-of-order timestamps, records
                        // nothing, but the item's state is still updated below.
                        if (diff > 0)
                            usageEventDataList.add(
                                GameUsageEntity(packageName, gameItem.lastEventTime, currentTimestamp)
                            )
                    }
                }
                GamePlayEventType.STOP -> {
                    // A stop closes only a resume-opened session. Because the state then becomes
                    // STOP, a following pause also records the time from the stop to the pause.
                    if (gameItem.lastEventType == GamePlayEventType.RESUME) {
                        val diff = currentTimestamp - gameItem.lastEventTime
                        Logger.debug("usage stop diff $diff $packageName")
                        if (diff > 0)
                            usageEventDataList.add(
                                GameUsageEntity(packageName, gameItem.lastEventTime, currentTimestamp)
                            )
                    }
                }
                GamePlayEventType.RESUME -> {
                    // A repeated resume is only logged; the state update below overwrites the
                    // earlier start time, so time since the first resume is not counted.
                    if (gameItem.lastEventType == GamePlayEventType.RESUME) {
                        Logger.warn("$packageName item already has resume time")
                    }
                }
                else -> {}
            }

            // Runs for every event of a known package, including those matched by the else branch.
            updateGameItemPlayState(gameItem, currentTimestamp, currentEventType)
        }

        return usageEventDataList
    }

    /**
     * 플레이타임 계산 및 업데이트
     * 게임별 누적 플레이타임을 계산하여 게임 아이템에 반영
     */
    internal fun updatePlayTimes(
        usageEventList: List<GameUsageEntity>,
        gameItemMap: Map<String, AppEntity>,
        playLogEventBuilder: BigData.PlayLogEventBuilder
    ) {
        val groupedByPackage = usageEventList.groupBy { it.packageName }

        groupedByPackage.forEach { (packageName, eventsForPackage) ->
            val gameItem = gameItemMap[packageName] ?: return@forEach

            // All sessions of one package are summed, so each package adds to playTime once per
            // run.
            val accumulatedPlayTime = eventsForPackage.sumOf { it.duration }
            accumulatePlayTime(gameItem, accumulatedPlayTime, playLogEventBuilder)
        }
    }

    internal fun accumulatePlayTime(
        gameItem: AppEntity,
        playDuration: Long,
        playLogEventBuilder: BigData.PlayLogEventBuilder
    ) {
        val packageName = gameItem.packageName
        val previousPlayTime = gameItem.playTime
        // playTime stays in milliseconds and grows by the summed session length.
        val newPlayTime = (previousPlayTime + playDuration)
        gameItem.playTime = newPlayTime
        gameItem.isChanged = true
        // Big data gets whole seconds, truncated: 59999 ms is logged as 59.
        val usageDiff = TimeUnit.MILLISECONDS.toSeconds(playDuration)
        playLogEventBuilder.addEvent(packageName, null, null, usageDiff, gameItem.category)
    }

    internal suspend fun isCalcUsageStatsType(): Boolean {
        // Calc type 0 always means usage-stats mode; any other value means usage-stats mode unless
        // the LABS_NEW_PLAY_TIME feature is enabled.
        return if (settingRepository.getPlayTimeCalcType() == 0) {
            true
        } else {
            // LABS_NEW_PLAY_TIME 기능이 켜져 있으면 false
            !featureProvider.isEnabled(FeatureKey.LABS_NEW_PLAY_TIME)
        }
    }

    /**
     * 게임 사용 이벤트인지 확인
     */
    internal fun isGameUsageEvent(
        packageName: String,
        eventType: Int,
        gameItemMap: Map<String, AppEntity>
    ): Boolean {
        // Both conditions must hold: a play event type and a package present in the map.
        return GamePlayEventType.isPlayEventType(eventType)
                && gameItemMap.containsKey(packageName)
    }

    /**
     * 게임 아이템 상태 업데이트
     */
    internal fun updateGameItemPlayState(
        gameItem: AppEntity,
        currentTimestamp: Long,
        eventType: GamePlayEventType
    ) {
        gameItem.lastEventTime = currentTimestamp
        gameItem.isChanged = true
        // PAUSE is stored as NONE, so a second pause in a row matches neither the RESUME nor the
        // STOP case and closes no session.
        gameItem.lastEventType = if(eventType == GamePlayEventType.PAUSE) GamePlayEventType.NONE else eventType
    }

    internal fun BigData.PlayLogEventBuilder.flushEvents() {
        // Sends only when events were added, so a run with no play time sends nothing.
        if (this.eventCount() > 0) {
            this.send()
        }
    }

    /**
     * UpdatePlayTimeTaskEventType을 GamePlayEventType으로 변환
     */
    internal fun UpdatePlayTimeTaskEventType.toGamePlayEventType(): GamePlayEventType {
        return when (this) {
            // Resume tasks from both sources become RESUME and pause tasks become PAUSE; every
            // other task type maps to NONE.
            UpdatePlayTimeTaskEventType.GOS_RESUME,
            UpdatePlayTimeTaskEventType.WEB_RESUME -> GamePlayEventType.RESUME
            UpdatePlayTimeTaskEventType.GOS_PAUSE,
            UpdatePlayTimeTaskEventType.WEB_PAUSE -> GamePlayEventType.PAUSE
            else -> GamePlayEventType.NONE
        }
    }
}
