/*
 * Builds a day-by-day play-time summary for one game over the last 28 days, combining local usage
 * records with the per-date stats carried in the given GameInfo. The flow first tries to refresh
 * account play time, then reads the stored game item and usage rows and indexes the first
 * play-time graph's data by date string. It emits a single PlayGameData holding one entry per day,
 * newest first, and runs its work on the IO dispatcher. Local and remote figures are matched only
 * through the yyyy-MM-dd string, so the remote dates must use that same form.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.UsageEntity
import com.samsung.android.game.gamehome.data.model.PlayGameData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.domain.usecase.playtime.UpdateAccountPlayTimeUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.utility.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetPlayGameDataUseCase(
    private val updateAccountPlayTimeUseCase: UpdateAccountPlayTimeUseCase,
    private val gameItemRepository: GameItemRepository,
    private val usageItemRepository: UsageItemRepository
) {
    /**
     * Locale.US keeps the digits ASCII so the strings can match the remote date keys; the default
     * time zone decides which calendar day a timestamp falls on.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    operator fun invoke(gameInfo: GameInfo, packageName: String): Flow<PlayGameData> = flow {
        // Any failure of the refresh is dropped, so the summary is still emitted with whatever
        // data is already stored.
        runCatching { updateAccountPlayTimeUseCase() }
        val localEntity = gameItemRepository.getGameItem(packageName)
        val recentDates = createRecentDates()
        val localUsageData = usageItemRepository.getUsageItems(packageName)
        val galaxyDateMap = buildGalaxyDateMap(gameInfo)
        val dailyUsage = recentDates.map { time ->
            buildDailyEntry(time, localUsageData, galaxyDateMap)
        }
        emit(PlayGameData(localEntity, gameInfo, dailyUsage))
    }.flowOn(Dispatchers.IO)

    /** Returns the start of today followed by the starts of the previous 27 days. */
    fun createRecentDates(): List<Long> {
        val today = TimeUtils.getStartOfDay(System.currentTimeMillis())
        return buildList {
            add(today)
            // The index runs from 0 to 26, giving offsets of 1 to 27 days; for example, a start of
            // today T yields T, T-1d, down to T-27d, which is 28 entries.
            repeat(27) { add(today - TimeUnit.DAYS.toMillis(it + 1L)) }
        }
    }

    fun buildDailyEntry(
        time: Long,
        usageItemList: List<UsageEntity>,
        galaxyDateMap: Map<String, StatsInfo.Data?>
    ): PlayGameData.DailyUsageEntry {
        val dateString = formatDate(time)
        val localPlayTime = sumUsageTime(usageItemList, time)
        // A date missing from the map, or mapped to null data, counts as 0 ms of remote play.
        val galaxyPlayTime = galaxyDateMap[dateString]?.playTimeAsMillisecond ?: 0L

        return PlayGameData.DailyUsageEntry(
            date = dateString,
            localPlayTimeAsMs = localPlayTime,
            galaxyPlayTimeAsMs = galaxyPlayTime
        )
    }

    fun formatDate(time: Long): String = dateFormat.format(Date().apply {
        this.time = time
    })

    fun buildGalaxyDateMap(gameInfo: GameInfo?): Map<String, StatsInfo.Data?> =
        gameInfo?.playTimeGraphList?.firstOrNull()?.data?.associateBy { it.date } ?: emptyMap()

    fun sumUsageTime(usageItemList: List<UsageEntity>, startTime: Long): Long {
        // The window is inclusive at both ends and covers 86,400,000 ms in total, from startTime
        // to startTime + 86,399,999.
        val endTime = startTime + TimeUnit.DAYS.toMillis(1) - 1
        return usageItemList.sumOf { it.getUsageTime(startTime, endTime) }
    }

    companion object
}
