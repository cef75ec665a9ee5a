/*
 * Fills the usage store with made-up play logs, one record per game package for each of the last
 * period days. runDummyDataTask returns liveData at once and does the work on an IO thread. There,
 * a period below 1 posts WrongParamException and an empty game list posts NoItemsException.
 * Otherwise all records are inserted in one insertAll call before success is posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.PlayLogEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject
import java.util.Calendar
import java.util.concurrent.ThreadLocalRandom

class MakeUsageDummyDataTask(
        eventParam: Int
) : UseCase<Resource2<Unit>, Int>(eventParam) {
    private val gameRepository: GameRepository by inject()
    private val usageRepository: UsageRepository by inject()

    override fun execute(param: Int): LiveData<Resource2<Unit>> {
        return runDummyDataTask(param)
    }

    protected fun runDummyDataTask(period: Int): LiveData<Resource2<Unit>> {
        onIoThread {
            if (period < 1) {
                Logger.error("period must be >= 1 ($period)")
                postResult(Resource2.error(WrongParamException()))
                return@onIoThread
            }

            // An empty package list becomes null through takeIf, which sends it to the
            // NoItemsException branch.
            val packages = gameRepository.getGames()
                    .map { it.packageName }
                    .takeIf { it.isNotEmpty() } ?: kotlin.run {
                postResult(Resource2.error(NoItemsException()))
                return@onIoThread
            }

            val dummyRecords = packages
                    .flatMap {
                        createDummyRecords(it, period)
                    }

            usageRepository.insertAll(dummyRecords)
            postResult(Resource2.success(Unit))
        }
        return liveData
    }

    /**
     * Clock source for createDummyRecords, which counts each package's days back from the time
     * read here.
     */
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    private fun randomDurationMillis(): Long {
        // Returns 0 to 4,999,999 ms, so each fake session lasts under about 83 minutes.
        return ThreadLocalRandom.current().nextLong(5_000_000)
    }

    private fun createDummyRecords(packageName: String, period: Int): List<PlayLogEntity> {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = getCurrentTimeMillis()
        }

        // The range value is unused and only sets the count. With period 3 the calendar steps back
        // one, two, then three days, giving three records for yesterday and the two days before
        // it.
        return (period downTo 1).map {
            // Step back one day
            calendar.timeInMillis -= 86_400_000L
            val startAt = TimeUtils.toStartOfDay(calendar.timeInMillis)
            val endAt = startAt + randomDurationMillis()
            PlayLogEntity(packageName, startAt, endAt)
        }
    }
}
