package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.DynamicCardListData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionsListAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The promotions screen as DeepLinkRouter opens it for a promotions link without an id (no
 * "target" extra): the activity sets nav_graph_promotions and shows its start page, the events,
 * whose promotions tab lists the server's running events (the stand-in, stubs/server) as benefit cards.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsActivityTest {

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

    @Test
    fun promotionsLinkShowsTheEventsPageWithTheServersBenefitCards() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // As AppStart: the host has none of the device services the app binds, so each bind is refused.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val intent = Intent().apply {
            putExtra("internal_deeplink", true)
            setClass(app, PromotionsActivity::class.java)
        }
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertEquals(R.id.EventsFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EventsFragment)

        // The promotions tab (the pager's first page) lists the server's running events of an OP type; the one
        // that has ended is not shown. (The app's database outlives a test: an earlier test's card may stand beside them.)
        val tab = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<EventsTabFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.gmp_recycler)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }
        val cards = (list.adapter as PromotionsListAdapter).currentList.map { (it as DynamicCardListData).benefitItem.description }
        assertTrue(cards.toString(), "Free racing car" in cards && "Ended event" !in cards)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(list.childCount > 0)
    }
}
