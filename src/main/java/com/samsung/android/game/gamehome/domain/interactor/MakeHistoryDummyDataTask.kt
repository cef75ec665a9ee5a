/*
 * Generates random play-time history for every game item and stores it. doTask runs its work
 * inside onIoThread. It checks the period, builds day records for the last period days of each
 * package, and adds those days up into month totals. It then inserts both lists and posts a
 * Resource to liveData. Failures are posted to the same liveData as error Resources rather than
 * thrown, so a caller observes the outcome of each run there.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.ThreadLocalRandom

class MakeHistoryDummyDataTask(period: Int) : UseCase<Resource<Unit>, Int>(period) {

    // repository
    private val gameItemRepository by inject<GameItemRepository>()
    private val historyItemRepository by inject<HistoryItemRepository>()

    private companion object {
        // This is the exclusive upper bound for each day's random play time, so values fall from 0
        // to 4,999,999.
        const val RANDOM_RANGE = (1000000 * 5).toLong()
    }

    override fun doTask(period: Int): LiveData<Resource<Unit>> {
        onIoThread {
            // A zero or negative period would produce no day items, so it is rejected with
            // WRONG_PARAM before any repository is read.
            if (period < 1) {
                GLog.e("period must be >= 1 (" + period + ")")
                liveData.postValue(Resource.error(ErrorType.WRONG_PARAM))
                return@onIoThread
            }

            val packageNames = gameItemRepository.getList().map { item -> item.packageName }

            // With no game items nothing would be inserted, so NO_ITEMS is reported instead of an
            // empty success.
            if (packageNames.isEmpty()) {
                liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
                return@onIoThread
            }

            val historyDayItems = ArrayList<HistoryDayItem>()
            val historyMonthItems = ArrayList<HistoryMonthItem>()

            // Month items are built from the same day list, so each month's play time is the sum
            // of that package's generated days in that month.
            packageNames.forEach { packageName ->
                // Day
                val itemList = makeHistoryDayItemList(packageName, period)
                historyDayItems.addAll(itemList)

                // Month
                val monthItemList = makeHistoryMonthItemList(packageName, itemList)
                historyMonthItems.addAll(monthItemList)
            }

            // insert History Day & Month Item to repository
            historyItemRepository.insertDayItemList(historyDayItems)
            historyItemRepository.insertMonthItemList(historyMonthItems)

            liveData.postValue(Resource.success(Unit))
        }
        return liveData
    }

    private fun makeHistoryDayItemList(packageName: String, period: Int): List<HistoryDayItem> {
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentTime
        val itemList = ArrayList<HistoryDayItem>()
        // The counter i is unused, and the loop only repeats period times. The first step already
        // subtracts a day, so period 3 yields yesterday, two days ago and three days ago, newest
        // first.
        for (i in period downTo 1) {
            // step back by one day (in milliseconds)
            cal.timeInMillis = cal.timeInMillis - 86400000L
            val item = HistoryDayItem(packageName)
            // Each date is cut back to the start of its day, which keeps dates comparable across
            // packages even though currentTime is read again for each package.
            item.date = TimeUtil.getDayStartTime(cal.timeInMillis)
            item.playTime = getRandomLong()
            itemList.add(item)
        }
        return itemList
    }

    internal val currentTime: Long
        get() = System.currentTimeMillis()

    private fun getRandomLong(): Long {
        return ThreadLocalRandom.current().nextLong(RANDOM_RANGE)
    }

    private fun makeHistoryMonthItemList(packageName: String, historyDayItemList: List<HistoryDayItem>): List<HistoryMonthItem> {
        val historyMonthItemMap = HashMap<String, HistoryMonthItem>()

        historyDayItemList.map { historyDayItem ->
            val month = ConvertUtil.getMonthFromMillis(historyDayItem.date)
            // The key joins the month text with the package name. If three days span two months,
            // two entries are created, and each one receives the play times of its own days.
            val historyMonthItem = historyMonthItemMap.getOrPut(month + packageName, { HistoryMonthItem(packageName, month) })
            historyMonthItem.addPlayTime(historyDayItem.playTime)
        }

        // HashMap values come back in no set order, not sorted by month.
        return historyMonthItemMap.values.toList()
    }

}
