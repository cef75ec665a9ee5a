package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache
import com.samsung.android.game.gamehome.gmp.domain.model.GmpInfo
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * whose promotions tab lists the server's running events (the stand-in, stubs/server) as benefit cards; a card
 * tapped opens its link.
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

    /** Opens the promotions link on a device whose service binds are refused; its start page, the events. */
    private fun open(): androidx.fragment.app.Fragment {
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
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun promotionsLinkShowsTheEventsPageWithTheServersBenefitCards() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val page = open()

        // The promotions tab (the pager's first page) lists the server's running events of an OP type; the one
        // that has ended is not shown. (The app's database outlives a test: an earlier test's card may stand beside them.)
        val tab = page.childFragmentManager.fragments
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

        // A card tapped opens its link, its game's store page, in the app that handles it, and is read.
        val browser = android.content.ComponentName("b.browser", "b.browser.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        val card = (list.adapter as PromotionsListAdapter).currentList
            .indexOfFirst { (it as DynamicCardListData).benefitItem.description == "Free racing car" }
        // The new card's title makes room for its badge at the text's end, so a long title wraps before it.
        val title = list.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<android.widget.TextView>(R.id.promotions_list_item_title)
        assertTrue("${title.paddingLeft}/${title.paddingRight}", title.paddingLeft == 0 && title.paddingRight > 0)
        list.findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://cdn.standin.example/store/com.standin.roadracer", shadowOf(app).nextStartedActivity.dataString)
        assertFalse((list.adapter as PromotionsListAdapter).currentList[card].isNew)
    }

    /** While the promotions load again (the Loading state), the tab shows the spinner, not the error view. */
    @Test
    fun loadingStateShowsTheSpinner() {
        val page = open() as EventsFragment
        val tab = page.childFragmentManager.fragments.filterIsInstance<EventsTabFragment>().single()
        page.viewModel.benefitsVisibility.uiState.value = PromotionsUiState.Loading
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.gmp_progress).visibility)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.error).visibility)
    }

    /**
     * A stored SMP notification (as a push keeps it) is listed on the notifications tab; tapped, its url
     * action opens in the app that handles it, and it is stored as read.
     */
    @Test
    fun storedSmpNotificationIsListedAndTappedOpensItsLink() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val store = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .gmpLocalRepositoryProvider.get() as GmpLocalCache
        val info = Gson().fromJson("""{"en_US":{"ticker":"t","contentTitle":"Season pass","contentText":"Now open",
            "action":[{"type":"url","url":"https://example.test/season"}]}}""", GmpInfo::class.java)
        runBlocking { store.insertEntries(listOf(SmpNotificationData(5L, info, "", "", "", System.currentTimeMillis()))) }
        val browser = android.content.ComponentName("b.browser", "b.browser.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }

        val page = open()
        page.requireView().findViewById<ViewPager2>(R.id.promotions_viewpager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val tab = page.childFragmentManager.fragments.filterIsInstance<EventsEmptyTabFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.gmp_recycler)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (list.childCount > 0) break
            Thread.sleep(50)
        }
        assertEquals(listOf("Season pass"), (list.adapter as PromotionsListAdapter).currentList.map { it.title })
        list.getChildAt(0).performClick()

        assertEquals("https://example.test/season", shadowOf(app).nextStartedActivity.dataString)
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { store.notifications.first() }.single().readStatus != 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, runBlocking { store.notifications.first() }.single().readStatus)
    }
}
