/*
 * Takes one snapshot of all stored usage items, groups them by package, and for each package
 * builds a map from a yyyyMMdd date to milliseconds played on each of the 28 days before today.
 * Packages with no play in that window are dropped. The rest go to the game launcher service
 * repository in one call. The flow emits true on success and false otherwise, and runs on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DailyPlayTimeLog
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UploadDailyPlayTimeLogTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val usageItemRepository: UsageRepository
) :
    UseCase<Any?, Boolean>() {

    /**
     * No time zone is set, so dates are formatted in the device's default zone, the same one the
     * day start times are presumably based on.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    override fun createFlow(param: Any?): Flow<Boolean> {
        // Callers must pass Unit; any other value fails the cast with a ClassCastException.
        return doTask(param as Unit)
    }

    fun doTask(param: Unit): Flow<Boolean> {
        return flow {

            // first() reads only the current contents once instead of observing later changes.
            val map = usageItemRepository.observeAll().first().groupBy { it.packageName }
            val dateStartTimeList = getDateStartTimeList()

            val dailyPlayTimeLogList = map.map { DailyPlayTimeLog(
                it.key,
                buildDailyPlayTimeMap(dateStartTimeList, it.value))
            }.filter {
                it.dailyTimeMap.isNotEmpty()
            }

            when (gameLauncherServiceRepository.observeGameStatus(dailyPlayTimeLogList).awaitFirstNonLoading()) {
                is LoadState.Success -> emit(true)
                else -> emit(false) // an Error: awaitFirstNonLoading never returns Loading
            }
        }.flowOn(Dispatchers.IO)
    }

    // Start times of each of the previous 28 days, excluding today
    fun getDateStartTimeList(): List<Long> {
        val currentDayStartTime = DateUtil.getStartOfDay(System.currentTimeMillis())
        // Offsets start at 1, so today is left out; with today starting at T, the list runs from T
        // - 86400000 down to T - 28 * 86400000.
        return (1..28).map { dayOffset ->
            currentDayStartTime - ONE_DAY * dayOffset
        }
    }

    fun buildDailyPair(
        dayStartTime: Long,
        usageItemList: List<UsageItem>
    ): Pair<String, Long> {
        val date = formatDate(dayStartTime)
        val cycleTime = sumPlayTime(usageItemList, dayStartTime)
        return Pair(date, cycleTime)
    }

    fun formatDate(dayStartTime: Long): String {
        return dateFormat.format(Date().apply {
            time = dayStartTime
        })
    }

    fun sumPlayTime(
        usageItemList: List<UsageItem>,
        dayStartTime: Long
    ): Long {
        // The end is inclusive and one millisecond before the next day's start, so the window
        // covers exactly one day.
        val dayEndTime = dayStartTime + ONE_DAY - 1
        val cycleTime = usageItemList.sumOf {
            it.getOverlapDuration(
                dayStartTime,
                dayEndTime
            )
        }
        return cycleTime
    }

    fun buildDailyPlayTimeMap(
        dateStartTimeList: List<Long>,
        usageItemList: List<UsageItem>
    ): Map<String, Long> {
        // Days with a zero total are dropped, so a package with no play in any of the 28 days gets
        // an empty map and is filtered out by the caller.
        return dateStartTimeList
            .map { buildDailyPair(it, usageItemList) }
            .filter { it.second > 0L }
            .associate { it }
    }

    companion object {
        /**
         * Milliseconds in one day, 24 * 60 * 60 * 1000.
         */
        private const val ONE_DAY = 86400000L
    }

}
