/*
 * Wraps game launcher service calls in a flow chosen by the constructor mode, and adds pure
 * helpers that turn dashboard rows into view values. The mode 0 flow waits for the first success
 * of observeFeaturedGames and emits nothing. Any other mode waits for observeGamesByCategory with
 * the period's name, then emits the result or null on failure. The companion functions never touch
 * the repository: they look up a play log by stat type, compute genre percentages against a TOTAL
 * row, bucket an hour into three-hour slots, and merge two daily lists by date.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.PlayLog
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger
import profile.playstats.GameGenre

class DashboardPlayLogUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val mode: Int
) : UseCase<Any, Any?>() {
    // Mode 0 deletes the play log; any other mode loads it for the given period.
    override fun createFlow(param: Any): Flow<Any?> {
        return when (mode) {
            0 -> {
                flow<Any?> {
                    // first() suspends until successFlow yields one element and then discards it.
                    // runCatching turns any exception from the call or the wait into a logged
                    // failure rather than a thrown one.
                    val result = runCatching { gameLauncherServiceRepository.observeFeaturedGames().successFlow().first() }
                    if (result.isFailure) {
                        AppLogger.error("playlog  delete ${result.exceptionOrNull()}")
                    }
                }.flowOn(Dispatchers.IO)
            }

            else -> {
                // The cast runs when createFlow is called, before collection, so a param that is
                // not a PeriodType throws ClassCastException to the caller.
                val periodType = param as PeriodType
                flow {
                    val result = runCatching { gameLauncherServiceRepository.observeGamesByCategory(periodType.name).successFlow().first() }

                    if (result.isSuccess) {
                        emit(result.getOrNull())
                    } else {
                        AppLogger.error("playlog ${result.exceptionOrNull()}")
                        emit(null)
                    }
                }.flowOn(Dispatchers.IO)

            }
        }
    }

    companion object {
        fun findPlayLogByStatType(
            statType: String,
            playLog: List<PlayLog>
        ): PlayLog? {
            // Returns the first log whose stat type matches, or null when none does.
            return playLog.find {
                it.statType == statType
            }
        }

        fun buildGenreRatios(dashboardItems: List<DashBoardItem>): ArrayList<GameGenre> {
            // Rows whose genre is TOTAL in any letter case go to first and all other rows to
            // second, and only the first TOTAL row is used.
            val oftenGenres = dashboardItems.partition {
                it.genre.equals("TOTAL", ignoreCase = true)
            }

            // A missing, unparsable, zero or negative total falls back to 1, so the division below
            // never divides by zero.
            val totalStatData = oftenGenres.first.firstOrNull()?.statData?.let {
                it.toFloatOrNull()?.takeIf { it > 0f } ?: 1f
            } ?: 1f

            return oftenGenres.second.mapTo(ArrayList()) {
                // A missing or unparsable genre value counts as 0, giving a 0 ratio.
                val statData = it.statData?.toFloatOrNull() ?: 0f
                GameGenre(
                    it.genre,
                    floor(statData / totalStatData * 100F * 100) / 100F,
                    false
                )
            }
        }

        fun parseMostPlayedTime(statDtime: String): MostPlayedTimeType {
            // If there is no colon, the whole string is parsed. For example, "07:30" gives 7,
            // which maps to AM_SIX_TO_NINE.
            val hour = statDtime.substringBefore(":").toIntOrNull()

            // This only logs and does not return early. An unparsable hour becomes -1 and an
            // out-of-range hour such as 25 stays as is, so both reach the else branch and give
            // NONE.
            if (hour == null || hour < 0 || hour >= 24) {
                AppLogger.error("Invalid time format for hour parsing: $statDtime")
            }
            val validHour = hour ?: -1

            return when (validHour) {
                in 0..2 -> MostPlayedTimeType.AM_ZERO_TO_THREE
                in 3..5 -> MostPlayedTimeType.AM_THREE_TO_SIX
                in 6..8 -> MostPlayedTimeType.AM_SIX_TO_NINE
                in 9..11 -> MostPlayedTimeType.AM_NINE_TO_TWELVE
                in 12..14 -> MostPlayedTimeType.PM_ZERO_TO_THREE
                in 15..17 -> MostPlayedTimeType.PM_THREE_TO_SIX
                in 18..20 -> MostPlayedTimeType.PM_SIX_TO_NINE
                in 21..23 -> MostPlayedTimeType.PM_NINE_TO_TWELVE
                else -> MostPlayedTimeType.NONE
            }
        }


        fun <T> mergeDailyItems(
            userItems: List<DashBoardItem>,
            otherItems: List<DashBoardItem>,
            mapper: (DashBoardItem?, DashBoardItem?) -> T
        ): ArrayList<T> {
            // associateBy keeps the last item for a repeated date, so duplicates within one list
            // collapse to a single entry.
            val userItemsByDate = userItems.associateBy { it.statDate }
            val otherItemsByDate = otherItems.associateBy { it.statDate }
            // The union of both date sets, sorted, gives one mapper call per distinct date, and
            // the side lacking that date gets null. For example, user dates {a, b} and other dates
            // {b, c} give three calls.
            return (userItemsByDate.keys + otherItemsByDate.keys).sortedWith(naturalOrder())
                .mapTo(ArrayList()) { mapper(userItemsByDate[it], otherItemsByDate[it]) }
        }
    }
}
