/*
 * Fills the usage store with generated play sessions for every stored game. Each game gets one
 * session per past day for period days, starting at the day start that TimeUtils returns and
 * lasting a random length. All sessions are inserted in one call, so with 4 games and period 7 the
 * call inserts 28 entries.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import com.samsung.android.game.gamehome.data.db.app.entity.GameUsageEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.ThreadLocalRandom

class MakeUsageDummyDataUseCase(
    private val gameItemRepository: GameItemRepository,
    private val usageItemRepository: UsageItemRepository
) {

    suspend fun insertDummyUsage(period: Int): Unit = withContext(Dispatchers.IO) {
        if (period < 1) {
            Logger.error("period must be >= 1 ($period)")
            throw WrongParamException()
        }

        val packageNames = gameItemRepository.getAllGames().map { it.packageName }
        // With no games nothing could be generated, so the call fails instead of finishing with
        // nothing inserted.
        if (packageNames.isEmpty()) {
            throw NoItemsException()
        }

        val usageItemEntities = mutableListOf<GameUsageEntity>()
        packageNames.forEach { packageName ->
            val items = buildUsageEntries(packageName, period)
            usageItemEntities.addAll(items)
        }

        usageItemRepository.insertUsages(usageItemEntities)
    }

    // One entry per day, going back `period` days from now.
    private fun buildUsageEntries(packageName: String, period: Int): List<GameUsageEntity> {
        val calendar = Calendar.getInstance().apply { timeInMillis = now }

        return (period downTo 1).map {
            // The day is stepped back before it is used, so the newest entry is for yesterday:
            // with period 3 the entries fall 1, 2 and 3 days before now. Each step is a fixed 24
            // hours, not a calendar day.
            calendar.timeInMillis -= 86400000L
            val startTime = TimeUtils.getStartOfDay(calendar.timeInMillis)
            val endTime = startTime + randomDuration
            GameUsageEntity(packageName, startTime, endTime)
        }
    }

    private val now: Long
        get() = System.currentTimeMillis()

    /**
     * Read anew on each access, giving a value from 0 up to but not including 5,000,000 ms.
     */
    private val randomDuration: Long
        get() = ThreadLocalRandom.current().nextLong(5000000)
}
