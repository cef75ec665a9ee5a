/*
 * Builds a per-game play-time list for a chosen period and publishes it as a success Resource.
 * doTask watches the repository's day and month history streams and, on each change, recomputes on
 * the IO thread through getHistoryDayItemByPeriod. That method picks the history rows for the
 * period, sums play time per package, and joins the totals with known game items. The result is
 * sorted by descending time, then by title, before being posted. The repositories and package
 * manager are resolved lazily from the Koin container stored in init.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.model.PlayLogItem
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import org.koin.core.Koin

class GetPlayLogItemListByPeriodTask @JvmOverloads constructor(period: Int) :
    UseCase<Resource<List<PlayLogItem>>, Int>(period) {

    /**
     * Assigned in init, and the lazy properties below read it, so none of them may be accessed
     * before init runs.
     */
    private val rootScope: Koin
    private val historyItemRepository: HistoryItemRepository by lazy {
        rootScope.get()
    }

    private val gameItemRepository: GameItemRepository by lazy {
        rootScope.get()
    }

    private val packageManager: PackageManager by lazy {
        rootScope.get()
    }

    /**
     * Joins summed play time with game metadata. Packages with no matching game item are dropped,
     * and output order follows HashMap iteration, so callers sort afterwards.
     */
    private fun makePlayLogItemListFromPlayTimeMap(playTimeMap: HashMap<String, Long>): MutableList<PlayLogItem> {
        val playLogItemList: MutableList<PlayLogItem> = mutableListOf()

        // Keeps games flagged installed only if the package manager still finds them, plus every
        // game not flagged installed; associateBy keeps the last item for each package name.
        val gameItemList = gameItemRepository.list.filter {
            (it.isInstalled && packageManager.isAppInstalled(it.packageName)) || it.isInstalled.not()
        }.associateBy { it.packageName }

        playTimeMap.forEach { playTimeEntry ->
            if (gameItemList.contains(playTimeEntry.key)) {
                gameItemList.getValue(playTimeEntry.key).let { gameItem ->
                    val isUninstalledItemInHistory = gameItem.isUninstalled || gameItem.isRemoved
                    val playLog = PlayLogItem(
                        playTimeEntry.key,
                        gameItem.gameName,
                        isUninstalledItemInHistory,
                        playTimeEntry.value
                    )
                    playLogItemList.add(playLog)
                }
            }
        }


        return playLogItemList
    }

    /**
     * Sums play time per package over the day rows, and a null list yields an empty result. For
     * rows a=30, a=20 and b=5 the map becomes a=50 and b=5.
     */
    private fun dayItemListToPlayLogItemList(historyItemList: List<HistoryDayItem>?): MutableList<PlayLogItem> {
        val playTimeMap: HashMap<String, Long> = hashMapOf()

        historyItemList?.let {
            historyItemList.forEach { historyItem ->
                playTimeMap.let {
                    if (!it.containsKey(historyItem.packageName)) {
                        it[historyItem.packageName] = historyItem.playTime
                    } else {
                        it[historyItem.packageName] = it[historyItem.packageName]!! + historyItem.playTime
                    }
                }
            }
        }

        return makePlayLogItemListFromPlayTimeMap(playTimeMap)
    }

    /**
     * Same per-package summation as for day rows, applied to monthly rows.
     */
    private fun monthItemListToPlayLogItemList(historyItemList: List<HistoryMonthItem>): MutableList<PlayLogItem> {
        val playTimeMap: HashMap<String, Long> = hashMapOf()

        historyItemList.forEach { historyItem ->
            playTimeMap.let {
                if (!it.containsKey(historyItem.packageName)) {
                    it[historyItem.packageName] = historyItem.playTime
                } else {
                    it[historyItem.packageName] = it[historyItem.packageName]!! + historyItem.playTime
                }
            }
        }

        return makePlayLogItemListFromPlayTimeMap(playTimeMap)
    }

    fun getHistoryDayItemByPeriod(period: Int): MutableList<PlayLogItem> {

        // Moves the calendar to today's midnight by zeroing hours, minutes and seconds, leaving
        // milliseconds as they are; the period offsets are subtracted from that point.
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        // 0: last seven days, 1: last month, 2: all time from the monthly totals
        val beginTime: Long = when (period) {
            0 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -7)
                calendar.timeInMillis
            }
            1 -> {
                calendar.add(Calendar.MONTH, -1)
                calendar.timeInMillis
            }
            // Returns early, because all-time totals come from the monthly rows and skip the
            // day-row query.
            2 -> {
                return monthItemListToPlayLogItemList(historyItemRepository.monthItemList)
            }
            else -> {
                // Any unrecognized period passes 0 as the begin time to the day-row query.
                0
            }
        }

        return dayItemListToPlayLogItemList(
            historyItemRepository.getDayItemListGreaterThanBeginTime(beginTime)
        )
    }

    init {
        rootScope = getKoin()
    }

    override fun doTask(eventValue: Int): LiveData<Resource<List<PlayLogItem>>> {
        // An emission from either stream triggers a full recompute; the lambda ignores its first
        // argument and takes the period from the second.
        return createSwitchMap(
            historyItemRepository.dayItemListAsLiveData.combineLatestWith(
                historyItemRepository.monthItemListAsLiveData
            )
        ) { _, period ->
            onIoThread {
                val playLogItemList: MutableList<PlayLogItem> = getHistoryDayItemByPeriod(period)
                // Sorts by descending play time, breaking ties by ascending title: entries 50 B,
                // 50 A and 10 C come out as A, B, C.
                val sortedPlayLogItemList =
                    playLogItemList.sortedWith(compareBy({ -it.time }, { it.gameTitle }))

                sortedPlayLogItemList.forEach { item ->
                    GLog.i(item.toString() + ".packageName " + " " + item.toString() + ".isDeleted")
                }

                // Uses postValue because this block runs off the main thread.
                liveData.postValue(
                    Resource.success(
                        sortedPlayLogItemList
                    )
                )
            }
        }
    }
}
