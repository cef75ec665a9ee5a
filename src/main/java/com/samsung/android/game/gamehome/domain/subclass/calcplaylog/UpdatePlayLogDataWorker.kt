/*
 * Turns a list of usage events into per-day and per-month play time for the packages in the game
 * list, then writes the totals back. doCalcPlayLogData first pairs each resume event with a later
 * event of the same package into PlayTimePair intervals and collects the start of every day they
 * touch. For each of those days, calcAppUsageData clips the intervals to that day and adds the
 * results to day and month items held in in-memory maps. Afterwards each GameItem gets its newest
 * day time and summed month time, and the changed rows are saved. The game items and both maps are
 * loaded once at construction and mutated in place, and GameItem.foregroundTimeStamp carries an
 * open session from one run into the next.
 */
package com.samsung.android.game.gamehome.domain.subclass.calcplaylog

import android.app.usage.UsageEvents
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.extension.toHashMap
import java.util.Calendar
import java.util.concurrent.TimeUnit

class UpdatePlayLogDataWorker(
    private val gameItemRepository: GameItemRepository,
    private val historyItemRepository: HistoryItemRepository,
    private val settingProvider: GameLauncherSettingProvider,
    private val dayItemQueryBeginTime: Long
) {
    /**
     * The game list is read once when the worker is built; every later step mutates these same
     * GameItem objects and saves them at the end.
     */
    private val gameItemList = gameItemRepository.getList()
    private val gameItemPackageNameMap = gameItemList.associateBy { it.packageName }

    /**
     * Preloaded day items start from dayItemQueryBeginTime. New entries are added by
     * getDayItemFromDayItemMap under the day start string followed by the package name.
     */
    private var dayItemMap: HashMap<String, HistoryDayItem> = historyItemRepository.getDayItemListGreaterThanBeginTime(dayItemQueryBeginTime).orEmpty()
        .associateBy { it.getKey() }
        .toHashMap()

    /**
     * Every month item is loaded, not just recent ones, so the per-package sums in
     * calcGameItemPlayTimeSeries cover all months.
     */
    private var monthItemMap: HashMap<String, HistoryMonthItem> = historyItemRepository.getMonthItemList()
        .associateBy { it.getKey() }
        .toHashMap()

    companion object {
        // Written to foregroundTimeStamp when a pause closes a session, marking that no resume is
        // still open.
        private const val IDLE_STATUS = -1L
        // Resume and pause map to ACTIVITY_RESUMED and ACTIVITY_PAUSED when PlatformUtil.overQ()
        // is true, and otherwise to MOVE_TO_FOREGROUND and MOVE_TO_BACKGROUND.
        val EVENT_RESUME = if (PlatformUtil.overQ()) UsageEvents.Event.ACTIVITY_RESUMED else UsageEvents.Event.MOVE_TO_FOREGROUND
        val EVENT_PAUSE = if (PlatformUtil.overQ()) UsageEvents.Event.ACTIVITY_PAUSED else UsageEvents.Event.MOVE_TO_BACKGROUND
        const val EVENT_STOP = UsageEvents.Event.ACTIVITY_STOPPED

        const val EVENT_NONE = -1
        // These are app-defined web game codes, which isResumeEvent and isPauseEvent accept next
        // to the platform types.
        const val EVENT_WEB_GAME_RESUME = 7000
        const val EVENT_WEB_GAME_PAUSE = 7001

        fun isWebGameEventType(eventType: Int): Boolean = eventType == EVENT_WEB_GAME_RESUME || eventType == EVENT_WEB_GAME_PAUSE
    }

    /**
     * Returns the cached item, or creates one with zero play time. It is marked updated so that it
     * is inserted even if no play is added later.
     */
    private fun getDayItemFromDayItemMap(packageName: String, dayStartTime: Long, dayStartTimeStr: String): HistoryDayItem {
        val key = dayStartTimeStr + packageName
        if (!dayItemMap.containsKey(key)) {
            val dayItem = HistoryDayItem(packageName)
            dayItem.apply {
                date = dayStartTime
                playTime = 0L
                updated = true
            }
            dayItemMap[key] = dayItem
        }
        // This is non-null because a missing key was filled just above.
        return dayItemMap[key]!!
    }

    /**
     * Works like the day lookup, keyed by the month string followed by the package name.
     */
    private fun getMonthItemFromMonthItemMap(packageName: String, monthDate: String): HistoryMonthItem {
        val key = monthDate + packageName

        if (!monthItemMap.containsKey(key)) {
            val monthItem = HistoryMonthItem(packageName, monthDate)
            monthItem.apply {
                playTime = 0L
                updated = true
            }
            monthItemMap[key] = monthItem
        }
        return monthItemMap[key]!!
    }

    /**
     * Gives every game a day and month item for this day, so that the getValue calls in
     * calcGameItemPlayTimeSeries find an entry for each package.
     */
    private fun generateRemainPackagesDayMonthMap(dayStartTime: Long, dayStartTimeStr: String, monthDate: String) {
        gameItemPackageNameMap.entries.forEach {
            getDayItemFromDayItemMap(it.key, dayStartTime, dayStartTimeStr)
            getMonthItemFromMonthItemMap(it.key, monthDate)
        }
    }

    /**
     * Handles one day window: startTime and endTime fall on the same day, so all added time goes
     * into that day's and month's items.
     */
    private fun calcAppUsageData(validPairTimeList: List<PlayTimePair>, startTime: Long, endTime: Long, playLogEventBuilder: BigData.PlayLogEventBuilder) {
        val dayStartTime = TimeUtil.getDayStartTime(startTime)
        val dayStartTimeStr = dayStartTime.toString()
        val monthDate = ConvertUtil.getMonthFromMillis(dayStartTime)
        generateRemainPackagesDayMonthMap(dayStartTime, dayStartTimeStr, monthDate)

        val foregroundTimeMap = getForegroundTimeMap(validPairTimeList, gameItemPackageNameMap, startTime, endTime, playLogEventBuilder)
        for (entry in foregroundTimeMap.entries) {
            val packageName = entry.key
            val playTime = entry.value

            val dayItem = getDayItemFromDayItemMap(packageName, dayStartTime, dayStartTimeStr)
            dayItem.addPlayTime(playTime)

            val monthItem = getMonthItemFromMonthItemMap(packageName, monthDate)
            monthItem.addPlayTime(playTime)
        }
    }

    /**
     * Synchronized because the method mutates the shared maps and GameItem objects and then
     * persists them.
     */
    @Synchronized
    fun doCalcPlayLogData(usageItemList: List<UsageItem>, eventStartTime: Long, eventEndTime: Long, playLogEventBuilder: BigData.PlayLogEventBuilder) {
        printUsageLog("UpdatePlayLogData period : ", "", eventStartTime, eventEndTime)

        val appUsagePairList = mutableListOf<PlayTimePair>()
        val validDayStartTimeList =
            getAppUsageValidDayStartTimeList(usageItemList, appUsagePairList, eventStartTime, eventEndTime)
        // Days were collected in event order; sorting makes them processed from earliest to
        // latest.
        validDayStartTimeList.sort()
        // Resume times are already clamped into the event window, so this is the earliest session
        // start, or eventStartTime when there are no pairs.
        val firstUsageStartTime = if (appUsagePairList.isNotEmpty()) appUsagePairList.minByOrNull { it.resumeTime }!!.resumeTime else eventStartTime

        validDayStartTimeList.forEach { validStartTime ->
            val startTimeToCalc = if (firstUsageStartTime > validStartTime) firstUsageStartTime else validStartTime
            if (startTimeToCalc > TimeUtil.getDayEndTime(validStartTime)) return@forEach
            // Each window ends at the end of its day, or at eventEndTime on the last day.
            var endTimeToCalc = TimeUtil.getDayEndTime(startTimeToCalc)
            if (endTimeToCalc > eventEndTime) endTimeToCalc = eventEndTime
            printUsageLog("appUsage validStartTime $validStartTime period", "", startTimeToCalc, endTimeToCalc)
            calcAppUsageData(appUsagePairList, startTimeToCalc, endTimeToCalc, playLogEventBuilder)
        }

        // These lists include items loaded at construction as well as those created in this run.
        val historyDayItemList = dayItemMap.values.toList()
        val historyMonthItemList = monthItemMap.values.toList()
        calcGameItemPlayTimeSeries(gameItemList, historyDayItemList, historyMonthItemList)
        saveDbData(gameItemList, historyDayItemList, historyMonthItemList)
        // The check time only advances after the database write, so a failure before this point
        // leaves the same period to be processed again.
        settingProvider.setPlayLogDataLastCheckTime(eventEndTime)
        GLog.i("UpdatePlayLogData last check time update")
    }

    private fun calcGameItemPlayTimeSeries(
        gameItemList: List<GameItem>,
        historyDayItemList: List<HistoryDayItem>,
        historyMonthItemList: List<HistoryMonthItem>
    ) {
        // Keeps the newest-dated day item per package; its play time becomes todayPlayTime.
        val tempTodayPlayTimeMapByPackageName = HashMap<String, HistoryDayItem>()
        historyDayItemList.forEach {
            val packageName = it.packageName
            if (tempTodayPlayTimeMapByPackageName.containsKey(packageName)) {
                if (tempTodayPlayTimeMapByPackageName.getValue(packageName).date < it.date) {
                    tempTodayPlayTimeMapByPackageName[packageName] = it
                }
            } else {
                tempTodayPlayTimeMapByPackageName[packageName] = it
            }
        }

        // Adds up every month item's play time per package to give totalPlayTime.
        val tempTotalPlayTimeMapByPackageName = HashMap<String, Long>()
        historyMonthItemList.forEach {
            val packageName = it.packageName
            if (tempTotalPlayTimeMapByPackageName.containsKey(packageName)) {
                tempTotalPlayTimeMapByPackageName[packageName] =
                    tempTotalPlayTimeMapByPackageName.getValue(packageName) + it.playTime
            } else {
                tempTotalPlayTimeMapByPackageName[packageName] = it.playTime
            }
        }

        gameItemList.forEach {
            val packageName = it.packageName
            // getValue throws when a package has no entry; generateRemainPackagesDayMonthMap is
            // what gives each game one.
            it.todayPlayTime = tempTodayPlayTimeMapByPackageName.getValue(packageName).playTime
            it.totalPlayTime = tempTotalPlayTimeMapByPackageName.getValue(packageName)
        }
    }

    private fun saveDbData(
        gameItemList: List<GameItem>,
        historyDayItemList: List<HistoryDayItem>,
        historyMonthItemList: List<HistoryMonthItem>
    ) {
        gameItemRepository.update(gameItemList)
        // Only items created or changed in this run are inserted.
        historyItemRepository.insertDayItemList(historyDayItemList.filter { it.updated })
        historyItemRepository.insertMonthItemList(historyMonthItemList.filter { it.updated })
    }

    /**
     * Normalizes a timestamp to the start of its day and adds it once, so the list holds each day
     * at most once.
     */
    private fun putTimeToValidDateStartTimeList(dayStartTimeList: MutableList<Long>, dayTimeMillisecond: Long) {
        val validDayStartTime = TimeUtil.getDayStartTime(dayTimeMillisecond)
        if (!dayStartTimeList.contains(validDayStartTime)) dayStartTimeList.add(validDayStartTime)
    }

    /**
     * Fills in the days between two timestamps. For start on Mar 1 and end on Mar 3, only Mar 2 is
     * added; the caller adds the endpoint days itself.
     */
    private fun getDateTimeListFromPeriod(startTime: Long,
                                          endTime: Long,
                                          outDayStartTimeList: MutableList<Long>) {
        if (startTime > endTime) return

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = endTime
        // Only DAY_OF_YEAR values are compared, and the loop stops at the first day whose
        // day-of-year matches the end.
        val endPeriodDateOfYear = calendar[Calendar.DAY_OF_YEAR]

        calendar.timeInMillis = startTime
        val startPeriodTimeOfYear = calendar[Calendar.DAY_OF_YEAR]
        if (endPeriodDateOfYear != startPeriodTimeOfYear) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            // Adds every day strictly between the start day and the end day
            while (endPeriodDateOfYear != calendar[Calendar.DAY_OF_YEAR]) {
                putTimeToValidDateStartTimeList(outDayStartTimeList, calendar.timeInMillis)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
    }

    private fun getAppUsageValidDayStartTimeList(usageItemList: List<UsageItem>,
                                                 appUsagePairList: MutableList<PlayTimePair>,
                                                 startTime: Long,
                                                 endTime: Long): MutableList<Long> {

        val validDayStartTimeList = mutableListOf<Long>()
        // Without games there is nothing to pair, so no days are returned.
        if (gameItemPackageNameMap.isEmpty()) {
            return validDayStartTimeList
        }

        // Open sessions saved on game items from an earlier run are seeded here, so that a pause
        // in this batch can close them.
        val tempForegroundTimeMap = hashMapOf<String, Long>()
        gameItemPackageNameMap.entries.forEach {
            val gameItem = it.value
            val packageName = gameItem.packageName
            if (gameItem.hasForegroundTimeStamp()) {
                val foregroundTimeStamp = gameItem.foregroundTimeStamp
                tempForegroundTimeMap[packageName] = foregroundTimeStamp
                printUsageLog("already has foregroundTime", packageName, foregroundTimeStamp)
            }
        }

        for (appUsageEvent in usageItemList) {
            val appUsageEventType = appUsageEvent.eventType
            val packageName = appUsageEvent.packageName
            GLog.i("usage event $packageName : $appUsageEventType")

            if (gameItemPackageNameMap.containsKey(packageName)) {
                var curTime = appUsageEvent.timeStamp

                // Clamps the event time into [startTime, endTime], so an old carried-over resume
                // counts only from the window start.
                if (curTime < startTime) {
                    curTime = startTime
                } else if (curTime > endTime) {
                    curTime = endTime
                }

                val gameItem = gameItemPackageNameMap.getValue(packageName)
                val savedForegroundTimestamp = gameItem.foregroundTimeStamp
                // A resume overwrites any open start. If the previous pause was missed, that
                // earlier interval is dropped and only logged.
                if (isResumeEvent(appUsageEventType)) {
                    tempForegroundTimeMap[packageName] = curTime
                    if (gameItem.hasForegroundTimeStamp()) {
                        printUsageLog("missed pauseTime then foregroundTime", packageName, savedForegroundTimestamp)
                    }
                    gameItem.foregroundTimeStamp = curTime
                    printUsageLog("set foregroundTime", packageName, curTime)
                    putTimeToValidDateStartTimeList(validDayStartTimeList, curTime)
                } else if (tempForegroundTimeMap.containsKey(packageName)) {
                    val foregroundTimeStamp: Long
                    if (isPauseEvent(appUsageEventType)) {
                        gameItem.foregroundTimeStamp = IDLE_STATUS
                        foregroundTimeStamp = tempForegroundTimeMap.remove(packageName)!!
                    } else {
                        foregroundTimeStamp = tempForegroundTimeMap[packageName]!!
                        tempForegroundTimeMap[packageName] = curTime
                        gameItem.foregroundTimeStamp = curTime
                    }
                    // Each pair is recorded whole here; it is clipped to day windows later in
                    // getForegroundTimeMap.
                    appUsagePairList.add(PlayTimePair(packageName, foregroundTimeStamp, curTime))
                    printUsageLog("make pair", packageName, curTime, foregroundTimeStamp)
                    putTimeToValidDateStartTimeList(validDayStartTimeList, foregroundTimeStamp)
                    getDateTimeListFromPeriod(foregroundTimeStamp, curTime, validDayStartTimeList)
                }
            }
        }
        // The window's start and end days are always included, so at least the last day gets a
        // calculation pass.
        putTimeToValidDateStartTimeList(validDayStartTimeList, startTime)
        if (tempForegroundTimeMap.isNotEmpty()) {
            tempForegroundTimeMap.forEach {
                GLog.i("remainForeground ${it.key}")
            }
        }
        putTimeToValidDateStartTimeList(validDayStartTimeList, endTime)
        return validDayStartTimeList
    }

    private fun printUsageLog(text: String, packageName: String, timeStamp: Long, timeStampRef: Long? = null) {
        GLog.i("$text $packageName ${ConvertUtil.getDateFromMillis2(timeStamp)} ${timeStampRef?.let { ConvertUtil.getDateFromMillis2(it) }}")
    }

    private fun getForegroundTimeMap(
        validPairTimeList: List<PlayTimePair>, gameItemPackageNameMap: Map<String, GameItem>,
        startTime: Long, endTime: Long, playLogEventBuilder: BigData.PlayLogEventBuilder
    ): HashMap<String, Long> {
        // Maps each package name to the milliseconds it was played inside this window.
        val tempForegroundTimeMap = hashMapOf<String, Long>()
        if (gameItemPackageNameMap.isEmpty()) {
            return tempForegroundTimeMap
        }

        validPairTimeList.forEach {
            val packageName = it.packageName
            val gameItem = gameItemPackageNameMap.getValue(packageName)
            // Skips pairs that end at or before the window or start at or after it. For example, a
            // 09:00–11:00 pair with a 10:00–23:59 window clips to 10:00–11:00, which is 3,600,000
            // ms.
            if (!(it.pauseTime <= startTime || it.resumeTime >= endTime)) {
                val validResumeTime = if (startTime > it.resumeTime) startTime else it.resumeTime
                val validPauseTime = if (endTime < it.pauseTime) endTime else it.pauseTime
                val calcElapsedTime = validPauseTime - validResumeTime
                printUsageLog("calcPair $calcElapsedTime period ", packageName, validResumeTime, validPauseTime)
                // A zero-length overlap adds no time and no play count, but it still moves
                // lastPlayTime.
                if (calcElapsedTime > 0) {
                    accumulateElapsedData(
                        tempForegroundTimeMap,
                        gameItem,
                        calcElapsedTime,
                        playLogEventBuilder
                    )
                    // The count is per clipped pair per day, so a session crossing midnight adds
                    // one play on each day.
                    gameItem.playCount = gameItem.playCount + 1L
                }
                gameItem.lastPlayTime = validPauseTime
            }
        }
        return tempForegroundTimeMap
    }

    /**
     * Creates a zero entry first, so the package appears in the map even when the time is
     * rejected.
     */
    private fun accumulateElapsedData(
        timeMap: HashMap<String, Long>,
        gameItem: GameItem, time: Long, playLogEventBuilder: BigData.PlayLogEventBuilder
    ) {
        val packageName = gameItem.packageName
        if (!timeMap.containsKey(packageName)) {
            timeMap[packageName] = 0L
        }

        if (time < 0) {
            GLog.e("minus Time? ${gameItem.packageName} $time")
            return
        }

        timeMap[packageName] = timeMap.getValue(packageName) + time
        // The event is reported in whole seconds; TimeUnit truncates, so 1999 ms is sent as 1.
        playLogEventBuilder.addEvent(
            packageName,
            null,
            null,
            TimeUnit.MILLISECONDS.toSeconds(time),
            gameItem.gameId
        )
    }

    private fun isResumeEvent(eventType: Int): Boolean = eventType == EVENT_RESUME || eventType == EVENT_WEB_GAME_RESUME
    private fun isPauseEvent(eventType: Int): Boolean = eventType == EVENT_PAUSE || eventType == EVENT_WEB_GAME_PAUSE

    /**
     * Resume and pause times are already clamped into the event window and may span several days.
     */
    private class PlayTimePair(val packageName: String, val resumeTime: Long, val pauseTime: Long)
}
