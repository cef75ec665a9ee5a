package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.UsageItem as PlayLogEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository as GameRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository as UsageRepository
import com.samsung.android.game.gamehome.model.PlayGameInformation as GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Builds a GameDetail with one entry per day for the last 28 days, joining local play logs with
 * the per-date stats carried in gameInfo.
 */
class GetGameDetailInfoDataTaskByGameInfoTask(param: EventParam?) : UseCase<@JvmSuppressWildcards Resource<GameDetail>, GetGameDetailInfoDataTaskByGameInfoTask.EventParam>(param) {

    private val gameRepo: GameRepository by inject()
    private val gameRepository: GameRepository
        get() = gameRepo

    private val usageRepo: UsageRepository by inject()
    private val usageRepository: UsageRepository
        get() = usageRepo

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun doTask(eventValue: EventParam): LiveData<Resource<GameDetail>> {
        // The game list value is ignored; the latest event gives the package and gameInfo. Each
        // game DB emission rereads the game and usage data and rebuilds the whole result.
        return createSwitchMap(gameRepository.getListExceptRemovedAsLiveData()) { _, param ->
            onIoThread {
                val packageName = param.packageName
                val gameEntity = gameRepository.getItemByPackageName(packageName)
                val gameInfo = param.gameInfo

                // An unknown package posts only an error. No daily entries are built.
                if (gameEntity == null) {
                    liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
                    return@onIoThread
                }

                // Entries follow dayStarts order, so index 0 is today and index 27 is the oldest
                // day.
                val dayStarts = getRecentDayStarts()
                val usageLogs = usageRepository.getListByPackageName(packageName)
                val galaxyMap = mapPlayTimeByDate(gameInfo)

                val entries = dayStarts.map { dayStart ->
                    buildDailyEntry(dayStart, usageLogs, galaxyMap)
                }

                val detail = GameDetail(gameItem = gameEntity, historyDayItemList = mutableListOf()).apply {
                    this.gameInfo = gameInfo
                    dayDataList.addAll(entries)
                }

                liveData.postValue(Resource.success(detail))
            }
        }
    }

    /**
     * 최근 28개 날짜(오늘 + 이전 27일)의 자정(00:00) 시작 타임스탬프 리스트를 생성.
     */
    fun getRecentDayStarts(): List<Long> {
        val todayStart = TimeUtils.startOfDay(System.currentTimeMillis())
        return buildList {
            add(todayStart)
            // Steps back one calendar day at a time in the default time zone, so each entry stays
            // at local midnight even when the window spans a daylight-saving change.
            val cal = Calendar.getInstance().apply { timeInMillis = todayStart }
            for (i in 1 until 28) add(cal.apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis)
        }
    }

    /**
     * Builds a daily entry for the given day start.
     */
    fun buildDailyEntry(
        dayStart: Long,
        usageItemList: List<PlayLogEntity>,
        galaxyDateMap: Map<String, StatsInfo.Data>
    ): GameDetail.DayData {
        val dateString = formatDate(dayStart)
        val usageMs = sumUsageTime(usageItemList, dayStart)
        // A date with no stats record counts as 0 ms.
        val galaxyMs = galaxyDateMap[dateString]?.getPlayTimeAsMillisecond() ?: 0L
        return GameDetail.DayData(dateString, usageMs, galaxyMs)
    }

    /**
     * Sums the usage time of [usageItemList] within the local day that starts at [dayStart].
     */
    fun sumUsageTime(usageItemList: List<PlayLogEntity>, dayStart: Long): Long {
        val dayStartMillis = dayStart
        // The end is inclusive, so the range stops at the day's last millisecond, one before the
        // next local midnight (a 23- or 25-hour day on a daylight-saving change).
        val dayEndMillis = TimeUtils.getDayEndTime(dayStart)
        return usageItemList.sumOf { it.getElapsedTime(dayStartMillis, dayEndMillis) }
    }

    /**
     * Only the first graph is read. A null gameInfo, list or data gives an empty map, and every
     * day then reads 0. If two records share a date, associateBy keeps the last one.
     */
    fun mapPlayTimeByDate(info: GameInfo?): Map<String, StatsInfo.Data> =
        info?.playTimeGraphList
            ?.firstOrNull()
            ?.data
            ?.associateBy { it.date } ?: emptyMap()

    /**
     * Uses the "yyyy-MM-dd" pattern with US digits and the default time zone. These strings must
     * match the stats date keys or lookups miss.
     */
    fun formatDate(timestamp: Long): String = dateFormat.format(Date(timestamp))

    /**
     * Value equality over both fields, so two params for the same package and gameInfo compare
     * equal.
     */
    class EventParam (val packageName: String, val gameInfo: GameInfo?){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventParam) return false

            if (packageName != other.packageName) return false
            if (gameInfo != other.gameInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = packageName.hashCode()
            result = 31 * result + (gameInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "EventParam(packageName=$packageName, gameInfo=$gameInfo)"
    }
}
