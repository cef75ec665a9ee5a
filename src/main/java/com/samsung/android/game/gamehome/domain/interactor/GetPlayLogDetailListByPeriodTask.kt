/*
 * Builds chart data of play time and data usage for one package and for all apps, over the last
 * week, the last month, or all time grouped by month. doTask joins the repository's day and month
 * LiveData with combineLatestWith and, in its switch map, posts a loading state and then runs
 * getHistoryDayItemByPeriod on an IO thread. That method picks a start time counted back from
 * today's midnight and passes repository rows to one of two converters. Each converter merges rows
 * that share a key, pads the front with zero items up to a fixed chart length, and emits items in
 * ascending key order.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.model.PlayLogDetailItem
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import java.util.Calendar
import java.util.HashMap

class GetPlayLogDetailListByPeriodTask @JvmOverloads constructor(param: Param? = null) : UseCase<Resource<Pair<List<PlayLogDetailItem>, List<PlayLogDetailItem>>>,
    GetPlayLogDetailListByPeriodTask.Param>(param) {

    private val historyItemRepository: HistoryItemRepository by inject()

    /**
     * Fixed lengths of the week, month and all-time charts; the converters pad their output up to
     * these counts.
     */
    private val weekChartCount = 7
    private val monthChartCount = 30
    private val allChartCount = 12

    /**
     * Results carry a running play-time total but each date's own data usage. Example: a week with
     * play times 10, 20 and 30 on three dates gives four zero items, then totals 10, 30 and 60.
     */
    private fun dayItemListToPlayLogDetailItemList(period: Int, historyItems: List<HistoryDayItem>): List<PlayLogDetailItem> {

        val playLogDetailItemList: MutableList<PlayLogDetailItem> = mutableListOf()
        val historyItemMap: HashMap<Long, PlayLogDetailItem> = hashMapOf()

        historyItems.forEach { historyItem ->
            val date = historyItem.date
            val playTime = historyItem.playTime
            val dataUsage = historyItem.dataUsageNoMinus

            // The first row for a date is stored, and later rows with the same date add into that
            // stored item.
            if (!historyItemMap.containsKey(date)) {
                historyItemMap[date] = PlayLogDetailItem(date, playTime, dataUsage)
            } else {
                historyItemMap.getValue(date).run {
                    addPlayTime(playTime)
                    addDataUsage(dataUsage)
                }

            }
        }

        // period 0 is the weekly chart, anything else the monthly one
        val totalDataCount = if (period == 0) weekChartCount else monthChartCount
        val validDataCount = historyItemMap.entries.size
        // When there are more distinct dates than the chart length, this is negative and repeat
        // adds no padding.
        val validStartIndex = totalDataCount - validDataCount

        repeat(validStartIndex) {
            playLogDetailItemList.add(PlayLogDetailItem(0, 0, 0))
        }

        var customTotalPlayTime = 0L
        // toSortedMap orders the keys ascending, so the running total builds up in chronological
        // order.
        historyItemMap.toSortedMap().forEach { (key, value) ->
            val dataUsage = value.dataUsage
            customTotalPlayTime += value.playTime
            val date = key

            playLogDetailItemList.add(PlayLogDetailItem(date, customTotalPlayTime, dataUsage))
        }

        return playLogDetailItemList
    }

    /**
     * Works like the day converter but keys by month and pads to twelve items.
     */
    private fun monthItemListToPlayLogDetailItemList(historyItems: List<HistoryMonthItem>): List<PlayLogDetailItem> {

        val playLogDetailItemList: MutableList<PlayLogDetailItem> = mutableListOf()
        val monthItemMap: HashMap<Long, PlayLogDetailItem> = hashMapOf()

        historyItems.forEach { historyItem ->
            val month = historyItem.month.toLong()
            val playTime = historyItem.playTime
            val dataUsage = historyItem.dataUsageNoMinus

            if (!monthItemMap.containsKey(month)) {
                monthItemMap[month] = PlayLogDetailItem(month, playTime, dataUsage)
            } else {
                monthItemMap.getValue(month).run {
                    addPlayTime(playTime)
                    addDataUsage(dataUsage)
                }

            }
        }

        val totalDataCount = allChartCount
        val validDataCount = monthItemMap.entries.size
        val validStartIndex = totalDataCount - validDataCount

        // repeat already does nothing for counts of zero or below, so the result is the same
        // without this check.
        if (validStartIndex > 0) {
            repeat(validStartIndex) {
                playLogDetailItemList.add(PlayLogDetailItem(0, 0, 0))
            }
        }

        var customTotalPlayTime = 0L
        monthItemMap.toSortedMap().forEach { (key, value) ->
            val dataUsage = value.dataUsage
            customTotalPlayTime += value.playTime
            val month = key

            playLogDetailItemList.add(PlayLogDetailItem(month, customTotalPlayTime, dataUsage))
        }

        return playLogDetailItemList
    }

    internal fun getHistoryDayItemByPeriod(period: Int, packageName: String): Resource<Pair<List<PlayLogDetailItem>, List<PlayLogDetailItem>>> {

        var beginTime = 0L

        Calendar.getInstance().apply {
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            when (period) {
                // last week
                0 -> {
                    // Begins seven calendar days before today's midnight.
                    add(Calendar.DAY_OF_YEAR, -7)
                    beginTime = timeInMillis
                }
                // last month
                1 -> {
                    // Begins one calendar month back, so the span varies with month length.
                    add(Calendar.MONTH, -1)
                    beginTime = timeInMillis
                }
                // all time, grouped by month
                2 -> {
                    // apply is inline, so the return below exits getHistoryDayItemByPeriod at once
                    // and skips the day queries.
                    val singleAppDayItemList = monthItemListToPlayLogDetailItemList(
                        historyItemRepository.getMonthItemListByPackageName(packageName)
                    )
                    val allAppDayItemList = monthItemListToPlayLogDetailItemList(
                        historyItemRepository.getMonthItemList()
                    )
                    return Resource.success(Pair(singleAppDayItemList, allAppDayItemList))
                }
            }
        }

        // Any period other than 0, 1 or 2 keeps beginTime at 0 and gets padding to the monthly
        // chart length.
        val singleAppDayItemList = dayItemListToPlayLogDetailItemList(period,
            historyItemRepository.getDayItemListByPackageNameGreaterThanBeginTime(
                packageName, beginTime
            )
        )
        val allAppDayItemList = dayItemListToPlayLogDetailItemList(period,
            historyItemRepository.getDayItemListGreaterThanBeginTime(beginTime)
        )

        return Resource.success(Pair(singleAppDayItemList, allAppDayItemList))
    }

    override fun doTask(eventValue: Param): LiveData<Resource<Pair<List<PlayLogDetailItem>, List<PlayLogDetailItem>>>> {
        return historyItemRepository.getDayItemListAsLiveData().combineLatestWith(
            historyItemRepository.getMonthItemListAsLiveData()
        ).createSwitchMap { _, eventParam ->
            liveData.value = Resource.loading(null)
            // postValue is used because this runs on a background thread, while the loading state
            // above is set directly.
            onIoThread { liveData.postValue(getHistoryDayItemByPeriod(eventParam.period, eventParam.packageName)) }
        }
    }

    /**
     * period selects the range (0 week, 1 month, 2 all time); packageName filters the first list
     * of the pair.
     */
    class Param(val period: Int, val packageName: String)
}
