/*
 * Saves play records through DatabaseManager, then builds PackageHistoryData and
 * PackageHistoryDataMonth and checks the per-slot and total times they report. Both objects are
 * built only after the saves, so the records they read are already stored. Each test is enclosed
 * by initialize before it and dispose after it.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog.historydata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.common.database.DatabaseManager
import com.samsung.android.game.common.database.dataunit.HistoryItem
import com.samsung.android.game.common.database.dataunit.HistoryMonthItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar

/** The play log's totals of all games, per day and per month, as its chart reads them from the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageHistoryDataTest {

    @Before
    fun setUp() {
        DatabaseManager.initialize(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() {
        DatabaseManager.dispose()
    }

    @Test
    fun weekTotalSumsEveryRecordOfToday() {
        // Setting hours 1 and 2 on today's date keeps both records on the same calendar day,
        // whatever time the test runs.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1) }
        DatabaseManager.getInstance().saveHistoryItemData(HistoryItem("a.game", today.timeInMillis, 1, 600_000, 0))
        today.set(Calendar.HOUR_OF_DAY, 2)
        DatabaseManager.getInstance().saveHistoryItemData(HistoryItem("b.game", today.timeInMillis, 1, 1_200_000, 0))

        val week = PackageHistoryData(HistoryItem.PERIOD_WEEK, "a.game")

        // Slot 6 holds only a.game's own record, 600_000, while totalData adds every game's record
        // for the period: 600_000 + 1_200_000 = 1_800_000.
        assertEquals(600_000L, week.getPackageTime(6))
        assertEquals(1_800_000L, week.totalData)
    }

    @Test
    fun allPeriodTotalsKeepTheirCalendarMonths() {
        // Month keys use the yyyyMM form, taken from this month and from two months back.
        val format = SimpleDateFormat("yyyyMM")
        val month = Calendar.getInstance()
        DatabaseManager.getInstance().saveHistoryMonthItem(HistoryMonthItem("a.game", format.format(month.time), 600_000, 0, 1))
        // Calendar.add rolls the year back when needed: in February, subtracting two months gives
        // December of the previous year.
        month.add(Calendar.MONTH, -2)
        DatabaseManager.getInstance().saveHistoryMonthItem(HistoryMonthItem("a.game", format.format(month.time), 1_200_000, 0, 1))

        val all = PackageHistoryDataMonth(HistoryItem.PERIOD_ALL, "a.game")

        // Slot 9 holds only the older month's 1_200_000, so the two months are kept apart and not
        // summed into one slot.
        assertEquals(1_200_000L, all.getPackageTime(9))
        assertEquals(1_200_000L, all.totalTime(9))
    }
}
