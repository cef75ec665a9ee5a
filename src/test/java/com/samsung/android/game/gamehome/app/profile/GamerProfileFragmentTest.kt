package com.samsung.android.game.gamehome.app.profile

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivity
import com.samsung.android.game.gamehome.app_domain.model.profile.CommonPlayLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.EachGamePlayLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.app_domain.model.profile.MyPlayLogSummaryInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileHeaderInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileWithCommonLogInfo
import com.solvalor.sa.service.RequestService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import server.StandInServer
import java.io.File

/**
 * The profile screen: ProfileActivity's nav graph shows GamerProfileFragment, built through the
 * graph (its view model and injected loggers), listing through GamerProfileAdapter the signed-in
 * user's profile and dashboard from the app's server (its stand-in, stubs/server); its settings
 * menu item opens the profile settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class GamerProfileFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    /** Starts ProfileActivity; gives its controller and the profile fragment it shows. */
    private fun startProfile(): Pair<ActivityController<Activity>, GamerProfileFragment> {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.samsung.android.game.gamehome.app.profile.ProfileActivity") as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass)
        val shown = mutableListOf<Fragment>()
        (controller.get() as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    shown += f
                }
            },
            true
        )
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller to shown.filterIsInstance<GamerProfileFragment>().single()
    }

    /** The account app holds a signed-in account of that name, and its service is bound as the start binds it. */
    private fun signIn(name: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        shadowOf(AccountManager.get(app)).addAccount(Account(name, "com.sybebex.app.signin"))
        val bind = Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
            .setClassName("com.sybebex.app.signin", RequestService::class.java.name)
        val service = Robolectric.buildService(RequestService::class.java).create().get().onBind(bind)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service)
        // An earlier test's app may have bound from its threads before this binding was set (no component): drop what it posted.
        for (attempt in 1..10) if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) break
    }

    @Test
    fun profileShowsTheUsersDashboardFromTheServer() {
        signIn("player@example.com")
        val fragment = startProfile().second
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as GamerProfileAdapter
        val deadline = System.currentTimeMillis() + 20_000
        while (adapter.itemCount < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The header, the period's summary and each game's log, in the data file's terms: the user's
        // nickname; all time (the stored period's default) up to yesterday, the user's 12 plays of
        // 510 minutes beside the other user who played (300 minutes); the user's games by play time.
        assertEquals("Player One", fragment.requireView().findViewById<TextView>(R.id.sign_in_user_name).text.toString())
        val summary = adapter.currentList[1] as MyPlayLogSummaryInfo
        assertEquals(listOf(510L, 300L, 12L), listOf(summary.totalPlayTimes, summary.totalPlayTimesOthers, summary.totalPlayCount.toLong()))
        val games = adapter.currentList[2] as EachGamePlayLogInfo
        assertEquals(listOf("Road Racer", "Block Puzzle", "Bubble Pop"), games.mostPlayedGameLog.map { it.gameName })
    }

    @Test
    fun aGenreThatNamesNoGenreTypeShowsTheEmptyText() {
        val fragment = startProfile().second
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val holder = (list.adapter as GamerProfileAdapter).onCreateViewHolder(list, 4)
        holder.bind(MyPlayLogSummaryInfo(510L, 300L, 12, 9, "NEW_SERVER_GENRE", "PUZZLE", MostPlayedTimeType.NONE, MostPlayedTimeType.NONE, 0, 0, 0L, 0L, 0L, 0L))
        assertEquals(
            list.context.getString(R.string.dashboard_empty_text),
            holder.itemView.findViewById<TextView>(R.id.genre_you_text).text.toString()
        )
    }

    @Test
    fun aDashboardReboundWithCountsDropsTheNoDataDescription() {
        val fragment = startProfile().second
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val holder = (list.adapter as GamerProfileAdapter).onCreateViewHolder(list, 0)
        // First bound while the dashboard is updating (forced), then with today's 3 games and 10 minutes.
        holder.bind(ProfileWithCommonLogInfo(ProfileHeaderInfo(), CommonPlayLogInfo(null, 3, 600_000L).apply { forced = true }))
        holder.bind(ProfileWithCommonLogInfo(ProfileHeaderInfo(), CommonPlayLogInfo(null, 3, 600_000L)))
        assertEquals(
            listOf<CharSequence?>(null, null),
            listOf(R.id.games_played_today_count, R.id.total_play_time_today_time)
                .map { holder.itemView.findViewById<TextView>(it).contentDescription }
        )
    }

    @Test
    fun settingsMenuOpensTheProfileSettings() {
        val (controller, fragment) = startProfile()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(list.adapter is GamerProfileAdapter)
        assertTrue(list.layoutManager != null)

        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_settings)))
        assertEquals(
            GamerProfileSettingsActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component?.className
        )
    }
}
