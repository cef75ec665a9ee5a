/*
 * Calls UpdatePlayLogDataTask.doCalcPlayLogData directly on a background thread, with a registered
 * game and a resume/pause pair of UsageItems. It then reads the game's day items from
 * HistoryItemRepository as date and play-time pairs. One test splits a day into two windows with a
 * session in each, and the other opens its window before midnight with a session after it. Both
 * expect a single day item dated at yesterday's start that holds 900,000 ms, fifteen minutes.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UpdatePlayLogDataWorker.Companion.EVENT_PAUSE
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UpdatePlayLogDataWorker.Companion.EVENT_RESUME
import com.samsung.android.game.gamehome.domain.subclass.calcplaylog.UsageItem
import com.samsung.android.game.gamehome.utility.TimeUtil
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The detail page's play-log refresh stores a registered game's sessions as that day's play time in the history tables. */
@RunWith(RobolectricTestRunner::class)
class UpdatePlayLogDataTaskTest {

    @Test
    fun sessionsOfOneDayAddUpInOneStoredDayItem() {
        ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val koin = GlobalContext.get()
        val games = koin.get<GameItemRepository>()
        val history = koin.get<HistoryItemRepository>()
        val pkg = "com.example.game"
        // Start of yesterday: today's day start minus 86,400,000 ms, one day, so every time used
        // here is already in the past.
        val dayStart = TimeUtil.getDayStartTime(System.currentTimeMillis()) - 86_400_000L
        // 12 hours, 43,200,000 ms, after dayStart.
        val noon = dayStart + 43_200_000L

        fun refresh(resume: Long, pause: Long, from: Long, to: Long) = UpdatePlayLogDataTask().doCalcPlayLogData(
            games, history, koin.get(), 0L,
            listOf(UsageItem(pkg, EVENT_RESUME, resume), UsageItem(pkg, EVENT_PAUSE, pause)),
            from, to, BigData.createPlayEventBuilder()
        )

        // The app database refuses the main thread, as on a device: the task's IO thread does this work.
        val stored = Executors.newSingleThreadExecutor().submit<List<Pair<Long, Long>>> {
            games.insert(GameItem(pkg))
            // Morning window: a session from one hour to one hour ten minutes after dayStart,
            // 600,000 ms.
            refresh(dayStart + 3_600_000L, dayStart + 4_200_000L, dayStart, noon)
            // Afternoon window up to the day's last millisecond: a session from 13:00 to 13:05,
            // 300,000 ms. Added to the morning's 600,000, the day totals 900,000.
            refresh(noon + 3_600_000L, noon + 3_900_000L, noon, dayStart + 86_399_999L)
            history.getDayItemListByPackageName(pkg).map { it.date to it.playTime }
        }.get()

        assertEquals(listOf(dayStart to 900_000L), stored)
    }

    @Test
    fun playOnlyAfterMidnightCountsOnceOnItsDay() {
        ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val koin = GlobalContext.get()
        val games = koin.get<GameItemRepository>()
        val history = koin.get<HistoryItemRepository>()
        val pkg = "com.example.nightgame"
        val dayStart = TimeUtil.getDayStartTime(System.currentTimeMillis()) - 86_400_000L

        // The window opens at noon the day before; the only session starts after midnight.
        val stored = Executors.newSingleThreadExecutor().submit<List<Pair<Long, Long>>> {
            games.insert(GameItem(pkg))
            // The window runs from noon of the day before dayStart to noon of dayStart. The
            // session runs from one hour to one hour fifteen minutes after dayStart, 900,000 ms,
            // so none of it falls on the earlier day.
            UpdatePlayLogDataTask().doCalcPlayLogData(
                games, history, koin.get(), 0L,
                listOf(UsageItem(pkg, EVENT_RESUME, dayStart + 3_600_000L), UsageItem(pkg, EVENT_PAUSE, dayStart + 4_500_000L)),
                dayStart - 43_200_000L, dayStart + 43_200_000L, BigData.createPlayEventBuilder()
            )
            history.getDayItemListByPackageName(pkg).map { it.date to it.playTime }
        }.get()

        assertEquals(listOf(dayStart to 900_000L), stored)
    }
}
