package com.samsung.android.game.gamehome.app.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailDailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailGamerInfo
import com.samsung.android.game.gamehome.app.detail.model.GamersInfo
import com.samsung.android.game.gamehome.app.detail.model.GraphInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailPlayTimeInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.GetGameDetailTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as ArgsGameType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The detail screen's rows: an installed game gets the play-data layout, its daily chart scaled
 * against one maximum of both series (bars 0.2..1.0); a game not installed here gets it only when
 * the server has play time for it, otherwise the store layout without play rows.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPlayDataRowsTest {
    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    @Test
    fun playRowsFollowInstallAndServerPlayTime() {
        val args = DetailActivityArgs(ArgsGameType.values()[0], app.packageName, "", "", "")
        val activity = Robolectric.buildActivity(DetailActivity::class.java,
            Intent(app, DetailActivity::class.java).putExtras(args.toBundle())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment as DetailFragment)[DetailViewModel::class.java]

        val installed = GameDetail("", app.packageName, "", "", "Game", "", "", "", "", GameType.INSTALLED, false, true, 0, "", "",
            0, "", "", emptyList(), "", "", "",
            GameDetail.StatsInfo(emptyList(), listOf(GameDetail.StatsInfo.DayData("d1", 30, 60), GameDetail.StatsInfo.DayData("d2", 0, 120))),
            emptyList(), GameDetail.EachPlayTime(0, 0))
        val rows = rowsOf(viewModel, installed)
        assertTrue(rows.any { it is DetailPlayTimeInfo })
        val daily = rows.filterIsInstance<DetailDailyPlayTimeInfo>().single()
        assertEquals(120L, daily.maxValue)
        assertEquals(listOf(0.4f, 0.6f, 0.2f, 1.0f),
            daily.list.flatMap { listOf(it.localPlayTimeRatio, it.galaxyPlayTimeRatio) }.map { Math.round(it * 100) / 100f })
        // A loaded detail without gamer graphs: its gamer row says no data, not a server error.
        assertFalse(rows.filterIsInstance<DetailGamerInfo>().single().isServerError)
        // Days without any play time: every bar at the floor.
        val unplayed = installed.copy(statsInfo = GameDetail.StatsInfo(emptyList(), listOf(GameDetail.StatsInfo.DayData("d1", 0, 0))))
        assertEquals(listOf(0.2f, 0.2f), rowsOf(viewModel, unplayed).filterIsInstance<DetailDailyPlayTimeInfo>().single()
            .list.flatMap { listOf(it.localPlayTimeRatio, it.galaxyPlayTimeRatio) })

        // An instant game never played: the store layout, no play rows.
        val instant = installed.copy(packageName = "not.installed.game", gameType = GameType.IP2)
        assertTrue(rowsOf(viewModel, instant).none { it is DetailPlayTimeInfo || it is DetailDailyPlayTimeInfo })
        // Played on another device: the server's play time is shown.
        assertTrue(DetailPlayTimeInfo("not.installed.game", 90L, 123L) in
            rowsOf(viewModel, instant.copy(eachPlayTime = GameDetail.EachPlayTime(90, 123))))
    }

    /**
     * A recycled row first bound empty (no play days, no gamer graph) and then with data shows its
     * chart again, in place of the empty message.
     */
    @Test
    fun reboundRowsShowTheirChartsAgain() {
        val args = DetailActivityArgs(ArgsGameType.values()[0], app.packageName, "", "", "")
        val activity = Robolectric.buildActivity(DetailActivity::class.java,
            Intent(app, DetailActivity::class.java).putExtras(args.toBundle())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as DetailFragment
        val list = fragment.binding.detailList

        val daily = DetailDailyPlayTimeInfo(60L, mutableListOf(DailyPlayTimeInfo("d1", 30, 0.5f, 60, 1f)))
        val dailyRow = fragment.adapter!!.createViewHolder(list, daily.viewType)
        dailyRow.bind(daily.copy(list = mutableListOf()))
        dailyRow.bind(daily)
        assertEquals(View.VISIBLE, dailyRow.itemView.findViewById<View>(R.id.recyclerview).visibility)

        val days = (1..5).map { GamersInfo("2024-03-0$it", it - 5, 100 + it) }
        val gamers = DetailGamerInfo(listOf(GraphInfo("2024-03-05", "5DAYS", "", days)), 0, false)
        val gamersRow = fragment.adapter!!.createViewHolder(list, gamers.viewType)
        gamersRow.bind(gamers.copy(graphList = emptyList()))
        gamersRow.bind(gamers)
        assertEquals(View.VISIBLE, gamersRow.itemView.findViewById<View>(R.id.chart_layout).visibility)
        assertEquals(View.GONE, gamersRow.itemView.findViewById<View>(R.id.message).visibility)
    }

    /** The rows the view model builds for the detail (off the main thread, whose looper runs here). */
    private fun rowsOf(viewModel: DetailViewModel, detail: GameDetail): List<Any> {
        val rows = GlobalScope.async(Dispatchers.IO) {
            viewModel.buildDetailList(GetGameDetailTask.Result(detail, null), detail.packageName)
        }
        val end = System.currentTimeMillis() + 10_000
        while (!rows.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return rows.getCompleted()
    }
}
