/*
 * Seeds fake usage history: the flow reads recent games' package names, adds one UsageItem per
 * game for each of the last 28 day starts, stores them with a single insertAll call and emits
 * Unit, running on Dispatchers.IO. Each day's duration is drawn once from getRandomUsageMillis.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.test

import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import kotlin.random.Random

class GenerateFakeDataUsageItemTask(
    private val gameItemRepository: GameRepository,
    private val usageItemRepository: UsageRepository
) : UseCase<Unit, Unit>() {
    companion object {
        /**
         * 24*60*60*1000 is 86,400,000 ms, which fits in Int; it is widened to Long as the
         * exclusive upper bound of a duration.
         */
        private const val MILLS_TO_DAY = 24 * 60 * 60 * 1000
    }

    override fun createFlow(param: Unit): Flow<Unit> = doTask(param)

    fun doTask(param: Unit): Flow<Unit> = flow {
        // collect package names of games
        val gamePackageNameList =
            gameItemRepository.fetchRecentGames().map { it.packageName }

        // generate fake data
        val usageItems = mutableListOf<UsageItem>()
        getLast28DayStarts().forEach {
            // Drawn outside the game loop, so every game gets the same span for that day; with no
            // recent games nothing is added.
            val timeUsage = getRandomUsageMillis(it)
            gamePackageNameList.forEach { packageName ->
                usageItems.add(
                    UsageItem(
                        packageName,
                        it,
                        it + timeUsage
                    )
                )
            }
        }
        usageItemRepository.insertAll(usageItems)

        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun getLast28DayStarts(): List<Long> {
        val result = mutableListOf<Long>()

        val calendar = Calendar.getInstance()
        // Index 0 is today at local midnight and index 27 is 27 days earlier, so the list runs
        // newest first.
        for (i in 0 until 28) {
            // reset time
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            result.add(calendar.timeInMillis)

            // decrease one day
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }

        return result.toList()
    }

    /**
     * Seeding with the day start makes the result repeatable: the same timestamp gives the same
     * duration, from 0 to 86,399,999 ms.
     */
    fun getRandomUsageMillis(seed: Long): Long {
        val random = Random(seed)
        return random.nextLong(MILLS_TO_DAY.toLong())
    }
}
