/*
 * Turns Android usage events and network statistics into per-day and per-month play history for
 * the known games, and refreshes each game's play counters. doCalcPlayLogData drives one run over
 * the window from the stored last check time to now. It pairs foreground and background events
 * into sessions, works out which day starts the window touches, and credits clipped session time
 * and network growth into shared day and month maps. saveDbData then writes those maps and the
 * game items. The GameItem objects loaded at the start are changed throughout the run and saved
 * together at the end, and the last check time moves forward only when a run reaches its end.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.util.Log

import com.samsung.android.game.gamehome.bigdata.BigData.PlayLogEventBuilder
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.ConvertUtil.getDateFromMillis2
import com.samsung.android.game.gamehome.utility.ConvertUtil.getMonthFromMillis
import com.samsung.android.game.gamehome.utility.PlatformUtil.overQ
import com.samsung.android.game.gamehome.utility.TimeUtil.getDayCount
import com.samsung.android.game.gamehome.utility.TimeUtil.getDayEndTime
import com.samsung.android.game.gamehome.utility.TimeUtil.getDayStartTime
import com.samsung.android.game.gamehome.utility.TimeUtil.isYesterday
import com.samsung.android.game.gamehome.utility.extension.getApplicationUid
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Keeps no state of its own between runs; everything carried over lives in the settings provider
 * and in the stored GameItem and history rows.
 */
class UpdatePlayLogDataWorker(
    private val packageManager: PackageManager,
    private val gameItemRepository: GameItemRepository,
    private val historyItemRepository: HistoryItemRepository,
    private val settingProvider: GameLauncherSettingProvider
) {
    /**
     * One foreground session of a game, from its clamped or carried-over resume time to the time
     * it left the foreground; built in getAppUsageValidDayStartTimeList and clipped per day by
     * getForegroundTimeMap.
     */
    private class PlayTimePair(val packageName: String, val resumeTime: Long, val pauseTime: Long)
    /**
     * Returns, for every game in the list, its received plus transmitted bytes over mobile and
     * Wi-Fi up to currentTime, or -1 for all of them if a query fails. Only installed games can
     * gain bytes, and games that are not installed keep their 0 entry. The result is a running
     * total, not a per-day amount; calcNetworkUsageData turns it into growth through
     * getAllDataUsageTimeDiff.
     */
    private fun getNetworkUsageMap(
        telephonyManager: TelephonyManager,
        networkStatsManager: NetworkStatsManager,
        gameItemList: List<GameItem>,
        currentTime: Long
    ): HashMap<String, Long> {
        val installedAppList = gameItemList.filter {
            packageManager.isAppInstalled(it.packageName)
        }
        /**
         * Buckets are reported by uid, so this maps each installed game's uid back to its package;
         * if two packages resolve to the same uid, the later one in the list wins.
         */
        val installedAppUIdMap = installedAppList.associate {
            packageManager.getApplicationUid(it.packageName) to it.packageName
        }
        val usageMap = HashMap<String, Long>()
        /**
         * Every game, installed or not, starts at 0 so it still gets a day and month item. A
         * failed query sets every total to -1.
         */
        usageMap.putAll(gameItemList.associate { it.packageName to 0L })
        var mobileStats: NetworkStats? = null
        var wifiStats: NetworkStats? = null
        try {
            val subId: String? = telephonyManager.subscriberId
            // Querying from 0 asks for everything recorded up to currentTime, which is what makes
            // each result a cumulative total.
            mobileStats =
                networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_MOBILE, subId, 0,
                    currentTime
                )
            wifiStats = networkStatsManager.querySummary(
                ConnectivityManager.TYPE_WIFI, subId, 0,
                currentTime
            )
            val bucket = NetworkStats.Bucket()

            // Each summary bucket is one uid's traffic; only uids of installed games are counted,
            // and a uid that appears in several buckets adds up into one total.
            do {
                mobileStats.getNextBucket(bucket)
                if (installedAppUIdMap.containsKey(bucket.uid)) {
                    // Negative byte sums count as zero, so a bucket can never lower a total.
                    val usageBytes = (bucket.rxBytes + bucket.txBytes).let {
                        if (it < 0) 0L else it
                    }
                    usageSumIfContainKey(usageMap, installedAppUIdMap.getValue(bucket.uid), usageBytes)
                }
            } while (mobileStats.hasNextBucket())

            do {
                wifiStats.getNextBucket(bucket)
                if (installedAppUIdMap.containsKey(bucket.uid)) {
                    val usageBytes = (bucket.rxBytes + bucket.txBytes).let {
                        if (it < 0) 0L else it
                    }
                    usageSumIfContainKey(usageMap, installedAppUIdMap.getValue(bucket.uid), usageBytes)
                }
            } while (wifiStats.hasNextBucket())
        } catch (e: RemoteException) {
            GLog.e(Log.getStackTraceString(e))
            // Setting every entry to -1 tells getAllDataUsageTimeDiff to credit nothing and keep
            // the stored baseline, rather than treat a partial total as real growth.
            usageMap.keys.forEach { usageMap[it] = -1L }
        } catch (e: NullPointerException) {
            GLog.e(Log.getStackTraceString(e))
            usageMap.keys.forEach { usageMap[it] = -1L }
        } finally {
            // Either summary may still be null here if the failure came before it was assigned,
            // hence the safe calls.
            mobileStats?.close()
            wifiStats?.close()
        }
        return usageMap
    }

    /**
     * Adds addUsage to the stored value for key, or stores it as the first value, so several
     * buckets for the same package add up.
     */
    private fun usageSumIfContainKey(usageMap: HashMap<String, Long>, key: String, addUsage: Long) {
        if (usageMap.containsKey(key)) {
            usageMap[key] = usageMap.getValue(key) + addUsage
        } else {
            usageMap[key] = addUsage
        }
    }

    /**
     * Fills in addedTime for games that have none, using the date of the first history day item
     * found for that package in repository order. Each package leaves the map after its first
     * match, so later day items cannot overwrite it. The change is made only on the GameItem
     * objects; saveDbData saves it.
     */
    private fun checkAddedTime(gameItemList: List<GameItem>) {
        val addedTimeZero = gameItemList.filter {
            it.noAddedTime()
        }
        val noAddedTimeMap = HashMap<String, GameItem>()
        val noAddedTimeLinkedMap = LinkedHashMap<String, GameItem>().apply {
            for (gameItem in addedTimeZero) {
                put(gameItem.packageName, gameItem)
            }
        }
        // When the list holds the same package twice, the later GameItem is the one kept and
        // updated.
        noAddedTimeMap.putAll(noAddedTimeLinkedMap)

        if (noAddedTimeMap.isNotEmpty()) {
            for (dayItem in historyItemRepository.dayItemList) {
                if (noAddedTimeMap.containsKey(dayItem.packageName)) {
                    noAddedTimeMap.getValue(dayItem.packageName).addedTime = dayItem.date
                    noAddedTimeMap.remove(dayItem.packageName)
                }
            }
        }
    }

    /**
     * Copies loaded day items into the map only when their key is not already present. An item
     * already in the map may hold time added earlier in this run, so loading the same day again
     * for the network pass keeps those in-memory totals instead of replacing them with the stored
     * row.
     */
    private fun putDayItemListToMap(
        dayItemList: List<HistoryDayItem>,
        dayItemMap: HashMap<String, HistoryDayItem>
    ) {
        for (dayItem in dayItemList) {
            val key = dayItem.key
            if (!dayItemMap.containsKey(key)) {
                dayItemMap[key] = dayItem
            }
        }
    }

    /**
     * Same first-wins rule as putDayItemListToMap, for month items.
     */
    private fun putMonthItemListToMap(
        monthItemList: List<HistoryMonthItem>,
        monthItemMap: HashMap<String, HistoryMonthItem>
    ) {
        for (monthItem in monthItemList) {
            val key = monthItem.key
            if (!monthItemMap.containsKey(key)) {
                monthItemMap[key] = monthItem
            }
        }
    }

    /**
     * Credits the session time inside the window from validStartTime to endTime to that day's item
     * and to its month item, creating either one when the map has no entry under its key. Stored
     * rows are loaded first, so the time adds onto what is already recorded for that day and
     * month. Every game that gets time also has its play-day counters updated.
     */
    private fun calcAppUsageData(
        gameItemPackageNameMap: Map<String, GameItem>,
        validPairTimeList: MutableList<PlayTimePair>,
        dayItemMap: HashMap<String, HistoryDayItem>,
        monthItemMap: HashMap<String, HistoryMonthItem>,
        validStartTime: Long,
        endTime: Long,
        playLogEventBuilder: PlayLogEventBuilder
    ) {
        val dayStartTime = getDayStartTime(validStartTime)
        val day = dayStartTime.toString()
        putDayItemListToMap(
            historyItemRepository
                .getDayItemListByTime(dayStartTime, getDayEndTime(validStartTime)),
            dayItemMap
        )

        var month = getMonthFromMillis(dayStartTime)
        putMonthItemListToMap(
            historyItemRepository.getMonthItemListByMonthDate(month),
            monthItemMap
        )

        // Gives each game's total overlap with the window, and each overlap is also added to
        // playLogEventBuilder; games with no overlap are absent.
        val playTimeMap = getForegroundTimeMap(
            validPairTimeList,
            gameItemPackageNameMap, validStartTime, endTime, playLogEventBuilder
        )
        for (playTimeData in playTimeMap) {
            val packageName = playTimeData.key
            val playTime = playTimeData.value
            val dayKey = day + packageName
            val monthKey = month + packageName
            // Keys are the day start in milliseconds as text followed by the package name, so one
            // day item holds one game's day and one month item holds one game's month.
            if (dayItemMap.containsKey(dayKey)) {
                dayItemMap.getValue(dayKey).addPlayTime(playTime)
            } else {
                HistoryDayItem(packageName).apply {
                    date = dayStartTime
                    this.playTime = playTime
                    this.dataUsage = 0L
                }.also {
                    dayItemMap[dayKey] = it
                }
            }

            if (monthItemMap.containsKey(monthKey)) {
                monthItemMap.getValue(monthKey).addPlayTime(playTime)
            } else {
                HistoryMonthItem(packageName, month).apply {
                    this.playTime = playTime
                    this.dataUsage = 0L
                }.also {
                    monthItemMap[monthKey] = it
                }
            }

            // getValue finds the game here because play time is only produced for packages taken
            // from gameItemPackageNameMap.
            checkGameItemPlayDayCombo(
                gameItemPackageNameMap.getValue(packageName),
                dayStartTime,
                playTime
            )
        }
    }

    /**
     * Credits each game's network growth since its stored baseline to the day of validStartTime
     * and to that day's month, loading and creating items by the same keys as calcAppUsageData.
     * The query runs up to endTime, so a call for the last check day and then one for today book
     * growth up to the end of the earlier day, then the rest. Example: baseline 5,000 bytes, 7,000
     * at the end of yesterday and 7,500 now credit 2,000 to yesterday and 500 to today.
     */
    private fun calcNetworkUsageData(
        telephonyManager: TelephonyManager,
        networkStatsManager: NetworkStatsManager,
        gameItemList: List<GameItem>,
        gameItemPackageNameMap: Map<String, GameItem>,
        dayItemMap: HashMap<String, HistoryDayItem>,
        monthItemMap: HashMap<String, HistoryMonthItem>,
        validStartTime: Long,
        endTime: Long
    ) {
        val dayStartTime = getDayStartTime(validStartTime)
        val day = dayStartTime.toString()
        putDayItemListToMap(
            historyItemRepository
                .getDayItemListByTime(dayStartTime, getDayEndTime(validStartTime)),
            dayItemMap
        )

        var month = getMonthFromMillis(dayStartTime)
        putMonthItemListToMap(
            historyItemRepository.getMonthItemListByMonthDate(month),
            monthItemMap
        )

        val pureDataUsageMap = getNetworkUsageMap(
            telephonyManager,
            networkStatsManager,
            gameItemList,
            endTime
        )
        for (pureDataUsage in pureDataUsageMap) {
            val packageName = pureDataUsage.key
            val pureDataUsageTime = pureDataUsage.value

            val dayKey = day + packageName
            val monthKey = month + packageName

            // getAllDataUsageTimeDiff also moves the game's stored baseline to the new total, so
            // the next window measures from here.
            val dataUsageTime = if (gameItemPackageNameMap.containsKey(packageName)) {
                getAllDataUsageTimeDiff(
                    gameItemPackageNameMap.getValue(packageName),
                    pureDataUsageTime
                )
            } else {
                0L
            }

            if (dayItemMap.containsKey(dayKey)) {
                dayItemMap.getValue(dayKey).addDataUsage(dataUsageTime)
            } else {
                HistoryDayItem(packageName).apply {
                    date = dayStartTime
                    this.playTime = 0L
                    this.dataUsage = dataUsageTime
                }.also {
                    dayItemMap[dayKey] = it
                }
            }

            if (monthItemMap.containsKey(monthKey)) {
                monthItemMap.getValue(monthKey).addDataUsage(dataUsageTime)
            } else {
                HistoryMonthItem(packageName, month).apply {
                    this.playTime = 0L
                    this.dataUsage = dataUsageTime
                }.also {
                    monthItemMap[monthKey] = it
                }
            }
        }
    }

    /**
     * This returns the growth of a running total since the last stored total, then stores the new
     * total unless it is negative. Example: stored 5,000 and new total 7,500 gives 2,500. A stored -1 gives 0 and only
     * sets the baseline. A total that shrank also gives 0.
     */
    private fun getAllDataUsageTimeDiff(gameItem: GameItem, pureDataTotalUsageTime: Long): Long {
        var elapsedTime = gameItem.dataUsageAllTimes.run {
            if (this == -1L || pureDataTotalUsageTime < 0L) {
                0L
            } else {
                pureDataTotalUsageTime - this
            }
        }
        if (pureDataTotalUsageTime >= 0L) {
            gameItem.dataUsageAllTimes = pureDataTotalUsageTime
        }
        return if (elapsedTime < 0L) {
            0L
        } else {
            elapsedTime
        }
    }

    @Synchronized
    fun doCalcPlayLogData(
        systemServiceProvider: SystemServiceProvider,
        playLogEventBuilder: PlayLogEventBuilder
    ): Boolean {
        if (settingProvider.needToShowWelcomePage()) {
            GLog.e("Game Launcher not agreed")
            return false
        }

        val networkStatsManager = systemServiceProvider.networkStatsManager
        val usageStatsManager = systemServiceProvider.usageStatsManager
        val telephonyManager = systemServiceProvider.telephonyManager
        if (networkStatsManager == null || usageStatsManager == null || telephonyManager == null) {
            GLog.e("Failed to get System Service ")
            return false
        }

        val currentTime = System.currentTimeMillis()
        // On the very first run the last check time becomes now, so the window starts empty
        // instead of reaching back over all earlier usage.
        initBaseLastCheckTime(currentTime)
        val playLogDataLastCheckTime = settingProvider.getPlayLogDataLastCheckTime(currentTime)

        val gameItemList = gameItemRepository.list
        // A later duplicate of a package replaces an earlier one. The list and this map share the
        // same GameItem instances, so changes made through either are saved by saveDbData.
        val gameItemPackageNameMap = LinkedHashMap<String, GameItem>().apply {
            for (gameItem in gameItemList) {
                put(gameItem.packageName, gameItem)
            }
        }
        // Runs before any history is written in this run, so added times come only from rows
        // already stored.
        checkAddedTime(gameItemList)

        GLog.i(
            "UpdatePlayLogData begin : " + getDateFromMillis2(playLogDataLastCheckTime) +
                    ", end : " + getDateFromMillis2(currentTime)
        )

        val validPairTimeList = ArrayList<PlayTimePair>()
        // Fills validPairTimeList with sessions and returns the day starts they touch, plus the
        // days of the last check and of now.
        val appUsageTimeList: MutableList<Long> = getAppUsageValidDayStartTimeList(
            usageStatsManager,
            validPairTimeList, gameItemPackageNameMap, playLogDataLastCheckTime, currentTime
        )
        // Holds the day start of the last check and of now, a single entry when both fall on the
        // same day.
        val networkUsageTimeList = getNetworkUsageValidDayStartTimeList(
            playLogDataLastCheckTime,
            currentTime
        )

        val newDayHistoryItemMap = HashMap<String, HistoryDayItem>()
        val newMonthHistoryItemMap = HashMap<String, HistoryMonthItem>()

        // Sorting makes days run oldest first. The network pass needs this so each day's growth is
        // measured from the end of the previous day, and the play-day streak then moves forward
        // one day at a time.
        appUsageTimeList.sort()
        networkUsageTimeList.sort()

        GLog.i(
            "appUsageTimeList size " + appUsageTimeList.size
                    + " , networkTimeList " + networkUsageTimeList.size
        )

        // Play time is computed only when at least one session ended in this window; otherwise no
        // day gets play time and the streak counters stay as they are.
        if (validPairTimeList.size > 0) {
            val earliestResumeTime = validPairTimeList.minByOrNull { it.resumeTime }
            val resumeTime = earliestResumeTime!!.resumeTime
            for (validStartTime in appUsageTimeList) {
                // Days that end before the earliest session began cannot overlap any session and
                // are skipped, and the window starts at that resume time when it falls inside the
                // day. Example: days D0 and D1 with the earliest resume at 14:00 on D0 give D0 a
                // window from 14:00 to D0's end and give D1 its whole day up to now.
                if (getDayEndTime(validStartTime) < resumeTime) continue
                val startTime = if (resumeTime > validStartTime) resumeTime else validStartTime
                // The window never reaches past now, so today's window ends at currentTime.
                val endTime = getDayEndTime(startTime).run {
                    if (this > currentTime) currentTime else this
                }
                GLog.i(
                    "appUsage validStartTime " + validStartTime + " startTime " +
                            getDateFromMillis2(startTime) + " endTime " + getDateFromMillis2(endTime)
                )
                calcAppUsageData(
                    gameItemPackageNameMap,
                    validPairTimeList,
                    newDayHistoryItemMap, newMonthHistoryItemMap,
                    startTime, endTime, playLogEventBuilder
                )
            }
        }

        for (validStartTime in networkUsageTimeList) {
            // For the network pass only the day of startTime and the end bound matter, since the
            // statistics query itself always starts at 0.
            val startTime =
                if (playLogDataLastCheckTime > validStartTime) playLogDataLastCheckTime else validStartTime
            val endTime = getDayEndTime(startTime).run {
                if (this > currentTime) currentTime else this
            }

            GLog.i(
                "network validStartTime " + validStartTime + " startTime " +
                        getDateFromMillis2(startTime) + " endTime " + getDateFromMillis2(endTime)
            )
            calcNetworkUsageData(
                telephonyManager,
                networkStatsManager,
                gameItemList,
                gameItemPackageNameMap, newDayHistoryItemMap, newMonthHistoryItemMap,
                startTime, endTime
            )
        }

        // Both passes wrote into the same two maps, so each day and month item holds its combined
        // play time and data usage when stored.
        saveDbData(
            gameItemList, newDayHistoryItemMap.values.toList(),
            newMonthHistoryItemMap.values.toList()
        )

        // Moved forward only after saving; an early return or a thrown exception leaves it
        // unchanged, so the same window is processed again next time.
        settingProvider.setPlayLogDataLastCheckTime(currentTime)
        GLog.i("UpdatePlayLogData last check time update")
        return true
    }

    /**
     * Writes only when no last check time has been stored yet; later runs keep the stored value.
     */
    private fun initBaseLastCheckTime(currentTime: Long) {
        if (!settingProvider.existsPlayLogDataLastCheckTime()) {
            settingProvider.setPlayLogDataLastCheckTime(currentTime)
            GLog.i("base last check time: %s", getDateFromMillis2(currentTime))
        }
    }

    /**
     * Stores the new day and month items, then recomputes each game's today, total and average
     * play time from them and from all stored month items. It then saves every GameItem, including
     * the counters and baselines changed earlier in the run.
     */
    private fun saveDbData(
        gameItemList: List<GameItem>,
        newDayHistoryItemList: List<HistoryDayItem>,
        newMonthHistoryItemList: List<HistoryMonthItem>
    ) {
        historyItemRepository.insertDayItemList(newDayHistoryItemList)
        historyItemRepository.insertMonthItemList(newMonthHistoryItemList)

        // Read back after the inserts so the totals include the months just written.
        val monthHistoryItemList = historyItemRepository.monthItemList
        // Maps each package to the play time of a day item written in this run. If a package has
        // items for two days, the later day is kept.
        val todayDayItemMap = newDayHistoryItemList.sortedBy { it.date }.associate { it.packageName to it.playTime }

        val monthItemPackageName = monthHistoryItemList.toList()
        // A game's total play time is the sum of playTime over all of its stored month items; a
        // game with none gets 0.
        val totalPlayTimeMap: LinkedHashMap<String, Long> =
            LinkedHashMap<String, Long>().apply {
                for (packageName in gameItemList) {
                    put(packageName.packageName,
                        monthItemPackageName.filter {
                            it.packageName == packageName.packageName
                        }.sumOf {
                            it.playTime
                        }
                    )
                }
            }

        for (gameItem in gameItemList) {
            val packageName = gameItem.packageName
            // todayPlayTime stays as it was for games with no day item written in this run.
            if (todayDayItemMap.containsKey(packageName)) {
                gameItem.todayPlayTime = todayDayItemMap.getValue(packageName)
            }

            gameItem.totalPlayTime = totalPlayTimeMap[packageName] ?: 0L

            // The average spreads the total over the days since the game was added, or since
            // install when no added time is known, and a count of 0 or less counts as 1. Example:
            // a total of 3,600,000 ms and a day count of 3 give 1,200,000 ms. Games with no total
            // play time keep their earlier average.
            if (gameItem.totalPlayTime > 0L) {
                val startTime = if (gameItem.noAddedTime()) {
                    gameItem.installTime
                } else {
                    gameItem.addedTime
                }

                var playCount =
                    getDayCount(System.currentTimeMillis() - startTime)
                gameItem.averagePlayTime =
                    gameItem.totalPlayTime / if (playCount <= 0L) 1L else playCount
            }
        }
        gameItemRepository.update(gameItemList)
    }

    /**
     * Turns time into its day start and adds it only once, so the list holds distinct days.
     */
    private fun putTimeToValidDateStartTimeList(
        validDateStartTimeList: MutableList<Long>,
        time: Long
    ) {
        val startTime = getDayStartTime(time)
        if (!validDateStartTimeList.contains(startTime)) {
            validDateStartTimeList.add(startTime)
        }
    }

    /**
     * Adds the day starts strictly between the day of startTime and the day of endTime, in the
     * default time zone; neither end day is added. Example: Monday 22:00 to Thursday 01:00 adds
     * Tuesday and Wednesday, each turned into its day start. Days are matched by DAY_OF_YEAR, so a
     * span across New Year still stops at the end day.
     */
    private fun getDateTimeListFromPeriod(
        startTime: Long, endTime: Long,
        outDayStartTimeList: MutableList<Long>
    ) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = endTime
        val endDay = cal[Calendar.DAY_OF_YEAR]
        cal.timeInMillis = startTime

        if (endDay != cal[Calendar.DAY_OF_YEAR]) {
            cal.add(Calendar.DAY_OF_YEAR, 1)
            while (endDay != cal[Calendar.DAY_OF_YEAR]) {
                putTimeToValidDateStartTimeList(outDayStartTimeList, cal.timeInMillis)
                cal.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
    }

    /**
     * Returns the day start of the last check and of now; days in between get no network item in
     * this run.
     */
    private fun getNetworkUsageValidDayStartTimeList(
        lastCheckTime: Long,
        currentTime: Long
    ): MutableList<Long> {
        val validDateStartTimeList = ArrayList<Long>()

        putTimeToValidDateStartTimeList(validDateStartTimeList, lastCheckTime)
        putTimeToValidDateStartTimeList(validDateStartTimeList, currentTime)
        return validDateStartTimeList
    }

    /**
     * Reads usage events from lastCheckTime to currentTime and turns each
     * foreground-then-background sequence of a known game into a PlayTimePair. It returns the
     * distinct day starts those sessions touch plus the days of the last check and of now. A
     * session still open at the end stays in the game's foregroundTimeStamp and seeds
     * remainForegrounds next run, so a session spanning a check is counted once, from its real
     * start, when it ends.
     */
    private fun getAppUsageValidDayStartTimeList(
        usageStatsManager: UsageStatsManager,
        appUsagePairList: MutableList<PlayTimePair>,
        gameItemPackageNameMap: Map<String, GameItem>,
        lastCheckTime: Long,
        currentTime: Long
    ): MutableList<Long> {

        val validDayStartTimeList: MutableList<Long> = ArrayList()

        // With no games there is nothing to pair, and the list comes back empty rather than
        // holding the last check and current days.
        if (gameItemPackageNameMap.isEmpty()) {
            return validDayStartTimeList
        }
        val usageEvents = usageStatsManager.queryEvents(lastCheckTime, currentTime)
        val remainForegrounds = HashMap<String, Long>()
        gameItemPackageNameMap.apply {
            for (mutableEntry in entries) {
                val gameItem = mutableEntry.value
                val packageName = gameItem.packageName
                // Open sessions from earlier runs keep their stored start time, which may lie
                // before lastCheckTime.
                if (gameItem.hasForegroundTimeStamp()) {
                    remainForegrounds[packageName] = gameItem.foregroundTimeStamp
                    GLog.i(
                        "already has foregroundTime " + packageName + " " +
                                getDateFromMillis2(gameItem.foregroundTimeStamp)
                    )
                }
            }
        }

        val event = UsageEvents.Event()
        while (usageEvents.getNextEvent(event)) {
            val eventType = event.eventType
            if (!isTransitionUsageEvent(eventType)) {
                continue
            }
            val packageName = event.packageName

            GLog.i("usage event $packageName : $eventType")

            if (gameItemPackageNameMap.containsKey(packageName)) {
                // Event times are clamped into the query window.
                val timeStamp = when {
                    event.timeStamp < lastCheckTime -> lastCheckTime
                    event.timeStamp > currentTime -> currentTime
                    else -> event.timeStamp
                }

                val gameItem = gameItemPackageNameMap.getValue(packageName)
                // On Q and later the filter accepts ACTIVITY_RESUMED and ACTIVITY_PAUSED, which
                // share their values with MOVE_TO_FOREGROUND and MOVE_TO_BACKGROUND, so this test
                // works on both platforms.
                if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    // A second foreground event with no background event in between replaces the
                    // open session's start, so the time before it is dropped.
                    remainForegrounds[packageName] = timeStamp
                    if (gameItem.hasForegroundTimeStamp()) {
                        GLog.i(
                            "missed pauseTime then foregroundTimeStamp " +
                                    gameItem.packageName + " : " + gameItem.foregroundTimeStamp
                        )
                    }
                    gameItem.foregroundTimeStamp = timeStamp
                    GLog.i(
                        "set foregroundTime " + gameItem.packageName + " " +
                                getDateFromMillis2(timeStamp)
                    )
                    putTimeToValidDateStartTimeList(validDayStartTimeList, timeStamp)
                } else {
                    // A background event with no open session for that game is ignored.
                    if (remainForegrounds.containsKey(packageName)) {
                        val foregroundTimeStamp = remainForegrounds.remove(packageName) ?: continue
                        appUsagePairList.add(
                            PlayTimePair(
                                packageName,
                                foregroundTimeStamp, timeStamp
                            )
                        )
                        // Clearing the stored start closes the session, so the next run does not
                        // pair it again.
                        gameItem.foregroundTimeStamp = -1L
                        GLog.i(
                            "make pair " + gameItem.packageName + " " + getDateFromMillis2(timeStamp) +
                                    " " + getDateFromMillis2(foregroundTimeStamp)
                        )
                        // Records the session's start day and every full day between its start and
                        // its end.
                        putTimeToValidDateStartTimeList(
                            validDayStartTimeList,
                            foregroundTimeStamp
                        )
                        getDateTimeListFromPeriod(
                            foregroundTimeStamp, timeStamp,
                            validDayStartTimeList
                        )
                    }
                }
            }
        }
        // The last check day and today are added even when there were no sessions, so the caller
        // always gets the days at both ends of the window.
        putTimeToValidDateStartTimeList(validDayStartTimeList, lastCheckTime)
        if (remainForegrounds.isNotEmpty()) {
            for (remainKey in remainForegrounds) {
                GLog.i("remainForeground " + remainKey.key)
            }
        }
        putTimeToValidDateStartTimeList(validDayStartTimeList, currentTime)
        return validDayStartTimeList
    }

    /**
     * Updates a game's play-day counters for one processed day. The day counts toward
     * numberOfPlayDays only when the stored previous play time lies on another day. The streak
     * grows by one when that time falls on the day before, and otherwise restarts at 1.
     * getForegroundTimeMap has just set lastPlayTime, and it becomes previousLastPlayTime for the
     * next processed day.
     */
    private fun checkGameItemPlayDayCombo(
        gameItem: GameItem,
        dayStartTime: Long,
        dayPlayTime: Long
    ) {
        // Zero play time for the day resets the streak.
        if (dayPlayTime == 0L) {
            gameItem.playDayCombo = 0
        } else {
            val lastPlayTime = gameItem.previousLastPlayTime
            if (getDayStartTime(lastPlayTime) != dayStartTime) {
                ++gameItem.numberOfPlayDays
            }

            if (gameItem.previousLastPlayTime > 0 &&
                isYesterday(gameItem.previousLastPlayTime, dayStartTime)
            ) {
                gameItem.previousPlayDayCombo = gameItem.playDayCombo
                gameItem.playDayCombo = gameItem.previousPlayDayCombo + 1
            } else {
                gameItem.previousPlayDayCombo = 0L
                gameItem.playDayCombo = 1L
            }

            gameItem.previousLastPlayTime = gameItem.lastPlayTime

            if (gameItem.playDayCombo > gameItem.maxPlayDayCombo) {
                gameItem.maxPlayDayCombo = gameItem.playDayCombo
            }
        }
    }

    /**
     * Sums, per game, how much of each session overlaps the window from startTime to endTime,
     * recording each overlap in playLogEventBuilder. Example: a session from 23:00 to 01:00 the
     * next day counts one hour, 00:00 to 01:00, against the next day's window, and counts from
     * 23:00 to the day's end against the first day's window.
     */
    private fun getForegroundTimeMap(
        validPairTimeList: MutableList<PlayTimePair>,
        gameItemPackageNameMap: Map<String, GameItem>,
        startTime: Long,
        endTime: Long,
        playLogEventBuilder: PlayLogEventBuilder
    ): HashMap<String, Long> {
        val foregroundTimeMap: HashMap<String, Long> = HashMap()

        if (gameItemPackageNameMap.isEmpty()) {
            return foregroundTimeMap
        }
        for (gamePair in validPairTimeList) {
            // Sessions are created only for packages in this map, so getValue finds the game.
            val gameItem = gameItemPackageNameMap.getValue(gamePair.packageName)

            // A session overlaps when it ends after the window starts and begins before the window
            // ends; the overlap is then clipped to both bounds.
            if (gamePair.pauseTime > startTime && gamePair.resumeTime < endTime) {
                val playStartTime =
                    if (startTime > gamePair.resumeTime) startTime else gamePair.resumeTime
                val playEndTime =
                    if (endTime < gamePair.pauseTime) endTime else gamePair.pauseTime
                val elapsedTime = playEndTime - playStartTime
                GLog.i(
                    "calc pair List " + getDateFromMillis2(playEndTime) + " " +
                            getDateFromMillis2(playStartTime) + " elapsedTime " + elapsedTime
                )
                if (elapsedTime > 0L) {
                    accumulateElapsedData(
                        foregroundTimeMap,
                        gameItem, elapsedTime, playLogEventBuilder
                    )
                }
                // lastPlayTime ends up at the end of the last overlapping session in list order,
                // and checkGameItemPlayDayCombo reads it next.
                gameItem.lastPlayTime = playEndTime
            }
        }
        return foregroundTimeMap
    }

    /**
     * Adds time to the game's entry in timeMap and reports it to playLogEventBuilder along with
     * the game id; a negative time is logged and only leaves a 0 entry.
     */
    private fun accumulateElapsedData(
        timeMap: HashMap<String, Long>,
        gameItem: GameItem,
        time: Long,
        playLogEventBuilder: PlayLogEventBuilder
    ) {
        val packageName = gameItem.packageName
        if (!timeMap.containsKey(packageName)) {
            timeMap[packageName] = 0L
        }
        if (time < 0L) {
            GLog.e("minus Time? " + gameItem.packageName + " " + time)
            return
        }
        timeMap[packageName] = timeMap.getValue(packageName) + time
        // toSeconds truncates, so 1,999 ms is reported as 1 second while the map keeps the full
        // milliseconds.
        playLogEventBuilder.addEvent(packageName, null, null,
            TimeUnit.MILLISECONDS.toSeconds(time), gameItem.gameId)
    }

    /**
     * Picks the foreground and background transition event types for the running platform, since
     * their names changed at Android Q.
     */
    private fun isTransitionUsageEvent(eventType: Int): Boolean =
        if (overQ()) {
            eventType == UsageEvents.Event.ACTIVITY_RESUMED ||
                    eventType == UsageEvents.Event.ACTIVITY_PAUSED
        } else {
            eventType == UsageEvents.Event.MOVE_TO_FOREGROUND || eventType == UsageEvents.Event.MOVE_TO_BACKGROUND
        }
}
